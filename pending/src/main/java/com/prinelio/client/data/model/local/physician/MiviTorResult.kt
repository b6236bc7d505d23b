package com.prinelio.client.data.model.local.physician

import com.prinelio.client.data.model.db.physician.Physician

/**
 * One physician search result: the physician, the names of their practice locations joined for
 * display, the route distance in feet to the nearest practice and the icon of its travel mode
 * (both null when no user position is known).
 */
data class MiviTorResult(
    val physician: Physician,
    val locations: String? = null,
    val nearestPracticeDistanceFeet: Double? = null,
    val travelIcon: Int? = null
)
