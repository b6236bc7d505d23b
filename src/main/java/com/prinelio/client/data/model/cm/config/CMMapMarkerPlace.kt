/*
 * Holds one integer id. With no Jackson annotations, it is matched to the JSON key by its name,
 * id.
 */
package com.prinelio.client.data.model.cm.config

data class CMMapMarkerPlace(
    val id: Int
)
