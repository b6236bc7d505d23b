/*
 * Holds one opening and closing time pair, both kept as strings.
 */
package com.prinelio.client.data.model.db.place

data class HoursRange(
    val open: String,
    val close: String
)
