package com.prinelio.client.data.model.cm.place

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.cm.brand.CMMedia
import com.prinelio.client.data.model.cm.map.CMGeoCoordinate
import com.prinelio.client.data.model.cm.map.CMMapLocation
import com.prinelio.client.data.model.cm.navigation.CMNavigationInstruction
import com.prinelio.client.data.model.cm.place.detail.CMStreetAddress
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.cm.place.hours.CMWeeklySchedule

/**
 * Model for a Point of Interest.
 */



@JsonIgnoreProperties(ignoreUnknown = true)
data class CMPoi(
    override val id: Int,
    override val type: String,
    @JsonProperty("short_name") override val shortName: String?,
    override val name: String,
    override val description: String,
    override val visible: PlacePresence,
    override val searchable: PlacePresence,
    override val actions: List<CMActionLink>?,
    @JsonProperty("actions_dashboard") override val actionsDashboard: List<CMActionLink>?,
    @JsonProperty("parent_id") val parentId: Int,
    @JsonProperty("department_ids") override val departmentIds: List<String>?,
    @JsonProperty("display_geo") val displayGeo: CMGeoCoordinate,
    @JsonProperty("display_address") val displayAddress: CMStreetAddress?,
    override val hours: CMWeeklySchedule,
    @JsonProperty("map_location") override val mapLocation: CMMapLocation?,
    override val media: List<CMMedia>,
    @JsonProperty("disclaimer_text") val disclaimerText: String?,
    @JsonProperty("arrival_image_url") val arrivalImageUrl: String,
    val priority: Int,
    @JsonProperty("nav_instruction") val navInstruction: CMNavigationInstruction?,
) : CMPlace()
