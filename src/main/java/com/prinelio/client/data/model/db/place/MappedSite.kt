/*
 * Pairs a site with its map site id; displayName prefers a non-blank shortName, else name.
 */
package com.prinelio.client.data.model.db.place

data class MappedSite(val id: Int,
                      val mapSiteId: Int,
                      val name: String,
                      val shortName: String? = null) {

    val displayName get() = shortName?.takeIf { it.isNotBlank() } ?: name
}
