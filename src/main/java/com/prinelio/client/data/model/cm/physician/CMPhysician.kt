/*
 * Models one physician record parsed from JSON, covering names, credentials, languages,
 * specialties, ratings, media and practice locations, plus separate action links for detail and
 * list views.
 */
package com.prinelio.client.data.model.cm.physician

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.cm.brand.CMMedia

/**
 * Unknown JSON keys are skipped; only the three action lists have defaults, and badges is a var
 * that can be reassigned after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMPhysician(
    val id: Int,
    val actions: List<CMActionLink> = emptyList(),
    @JsonProperty("actions_list")
    val actionsInListView: List<CMActionLink> = emptyList(),
    var badges: List<CMActionLink> = emptyList(),
    val credentials: String?,
    val description: String?,
    val group: String?,
    val languages: List<String>,
    val media: List<CMMedia>,
    @JsonProperty("name_first")
    val firstName: String,
    @JsonProperty("name_last")
    val lastName: String,
    @JsonProperty("name_suffix")
    val nameSuffix: String?,
    @JsonProperty("name_title")
    val nameTitle: String?,
    val locations: List<CMPracticeLocation>,
    val rating: Float?,
    @JsonProperty("rating_count")
    val ratingCount: Int?,
    val specialties: List<String>?
) {
    // Helper method to get the image URL
    fun getImageUrl(): String? {
        // Reads only the first media entry, and an empty media list gives null instead of an index
        // error.
        return if (media.isNotEmpty()) media[0].imageUrl else null
    }
}
