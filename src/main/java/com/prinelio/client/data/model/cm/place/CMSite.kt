package com.prinelio.client.data.model.cm.place

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.cm.brand.CMMedia
import com.prinelio.client.data.model.cm.map.CMGeoCoordinate
import com.prinelio.client.data.model.cm.map.CMMapLocation
import com.prinelio.client.data.model.cm.map.CMSiteGeofence
import com.prinelio.client.data.model.cm.navigation.CMGeoTranslation
import com.prinelio.client.data.model.cm.place.detail.CMStreetAddress
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.cm.place.detail.SiteType
import com.prinelio.client.data.model.cm.place.hours.CMWeeklySchedule
import com.prinelio.client.data.model.local.parking.ParkingType

/**
 * A site place as read by Jackson.
 *
 * Extra fields in JSON are ignored with @JsonIgnoreProperties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMSite(

    // Same meaning as in CMPlace.id
    override val id: Int,

    // Same meaning as in CMPlace.type
    override val type: String,

    // Optional short name property from CMPlace
    @param:JsonProperty("short_name")
    override val shortName: String?,

    override val name: String,

    override val description: String,

    // Visible info
    override val visible: PlacePresence,

    // Search-related info
    override val searchable: PlacePresence,

    override val actions: List<CMActionLink>?,

    @param:JsonProperty("actions_dashboard")
    override val actionsDashboard: List<CMActionLink>?,

    // IDs of the buildings that belong to this site
    @param:JsonProperty("building_place_ids")
    val buildingPlaceIds: List<Int>,

    @param:JsonProperty("default_destination_place_id")
    val defaultDestinationPlaceId: Int?,

    @param:JsonProperty("department_ids")
    override val departmentIds: List<String>?,

    // Coordinate of this site's destination
    @param:JsonProperty("destination_geo")
    val destinationGeo: CMGeoCoordinate?,

    // The address as it is displayed in the app
    @param:JsonProperty("display_address")
    val displayAddress: CMStreetAddress,

    // Geographical location as it is displayed in the app
    @param:JsonProperty("display_geo")
    val displayGeo: CMGeoCoordinate,

    // The address as a single text field
    @param:JsonProperty("formatted_display_address")
    val formattedDisplayAddress: String,

    // The geographical boundaries of the site
    val geofence: CMSiteGeofence?,

    override val hours: CMWeeklySchedule,

    @param:JsonProperty("map_enabled")
    val mapEnabled: Boolean,

    @param:JsonProperty("map_location")
    override val mapLocation: CMMapLocation?,

    override val media: List<CMMedia>,

    @param:JsonProperty("navigation_enabled")
    val navigationEnabled: Boolean,

    @param:JsonProperty("navigation_fallback_enabled")
    val navigationFallbackEnabled: Boolean?,

    @param:JsonProperty("outdoor_navigation_enabled")
    val outdoorNavigationEnabled: Boolean,

    /**
     * Geo translation settings of the site.
     */
    @param:JsonProperty("geo_translation")
    val geoTranslation: CMGeoTranslation,

    /**
     * IDs of the parking places associated with this site; empty when not given.
     */
    @param:JsonProperty("parking_place_ids")
    val parkingPlaceIds: List<Int> = emptyList(),

    /**
     * Strict arrival setting for parking.
     */
    @param:JsonProperty("parking_strict_arrival")
    val parkingStrictArrival: Boolean?,

    /**
     * What type of parking it is.
     */
    @param:JsonProperty("parking_type")
    val parkingType: ParkingType,

    @param:JsonProperty("site_type")
    val siteType: SiteType?
) : CMPlace()
