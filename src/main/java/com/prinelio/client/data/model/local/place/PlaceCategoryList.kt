/*
 * Groups distinct place category ids under one title string.
 */
package com.prinelio.client.data.model.local.place

data class PlaceCategoryList(
    val ids: Set<Int>,
    val title: String = "",
)
