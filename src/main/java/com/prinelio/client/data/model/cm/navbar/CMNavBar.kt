/*
 * Jackson reads the "bottom_navigation_bar" key into the bottom bar and skips any other key of the
 * object.
 */
package com.prinelio.client.data.model.cm.navbar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMNavBar(
    @JsonProperty("bottom_navigation_bar") val bottomNavigationBar: CMBottomNavigationBar,
)
