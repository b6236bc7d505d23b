/*
 * Holds a text label paired with an Int value, compared by content.
 */
package com.prinelio.client.data.model.db.brand

data class BrandColor(
    val label: String,
    val value: Int
)
