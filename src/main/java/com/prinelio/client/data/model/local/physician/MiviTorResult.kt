package com.prinelio.client.data.model.local.physician

import androidx.annotation.DrawableRes
import com.prinelio.client.data.model.db.physician.Physician

/**
 * A physician in the search results: the names of the practice locations, and the route distance
 * to the nearest one in feet with its travel icon (null when the user's position is unknown).
 */
data class MiviTorResult(
    val physician: Physician,
    val locations: String? = null,
    val nearestPracticeDistanceFeet: Double? = null,
    @DrawableRes val travelIcon: Int? = null
)
