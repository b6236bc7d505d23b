package com.prinelio.client.data.model.local.physician

import com.prinelio.client.data.model.db.physician.Physician

/** A recently viewed physician and whether it is also a favorite. */
data class RecentPhysician(
    val physician: Physician,
    val isFavorite: Boolean
) {
    val id: Int get() = physician.id
    val name: String get() = physician.name
    val specialties: List<String>? get() = physician.specialties
    val imageUrl: String? get() = physician.imageUrl
}
