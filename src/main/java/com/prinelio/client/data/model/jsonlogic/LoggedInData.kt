package com.prinelio.client.data.model.jsonlogic

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Whether the user is logged in to an outside service, for visibility rules.
 */
data class LoggedInData(
    @get:JsonProperty("logged_in") val loggedIn: Boolean,
)
