/*
 * Declares the properties shared by every kind of place, so code can read id, names, presence
 * rules, actions, hours, map location and media without knowing the subclass. The four known type
 * strings map to CMSite, CMBuilding, CMPoi and CMLandmark, and getImageUrl returns null when media
 * is empty.
 */
package com.prinelio.client.data.model.cm.place

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.cm.brand.CMMedia
import com.prinelio.client.data.model.cm.map.CMMapLocation
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.cm.place.hours.CMWeeklySchedule

/**
 * A place of the places file. Jackson picks the subclass from the "type" key; an unknown type
 * becomes a [CMUnknownPlace].
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "type",
    visible = true,
    defaultImpl = CMUnknownPlace::class,
)
@JsonSubTypes(
    JsonSubTypes.Type(value = CMSite::class, name = "site"),
    JsonSubTypes.Type(value = CMBuilding::class, name = "building"),
    JsonSubTypes.Type(value = CMPoi::class, name = "poi"),
    JsonSubTypes.Type(value = CMLandmark::class, name = "landmark"),
)
abstract class CMPlace {
    abstract val id: Int
    /**
     * The type key is an existing property and is marked visible, so Jackson also passes it to the
     * subclass, and this keeps the raw string even for a CMUnknownPlace.
     */
    abstract val type: String
    abstract val shortName: String?
    abstract val name: String
    abstract val description: String
    abstract val visible: PlacePresence
    abstract val searchable: PlacePresence
    abstract val actions: List<CMActionLink>?
    abstract val actionsDashboard: List<CMActionLink>?
    abstract val departmentIds: List<String>?
    abstract val hours: CMWeeklySchedule
    /**
     * Nullable: a place may have no map location.
     */
    abstract val mapLocation: CMMapLocation?
    abstract val media: List<CMMedia>

    /**
     * The first media item is the place's image.
     */
    fun getImageUrl(): String? = media.firstOrNull()?.imageUrl
}
