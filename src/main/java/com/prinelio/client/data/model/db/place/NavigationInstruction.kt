/*
 * Stores a POI's arrival instruction, copied field for field from the content model.
 */
package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.navigation.CMNavigationInstruction

/**
 * The nav_instruction_ columns of a POI.
 */
data class NavigationInstruction(
    val acceptOnly: Boolean,
    val imageUrl: String?,
    val message: String?,
    val redirectPlaceId: Int?,
) {
    /**
     * Arguments are positional, so they must follow the declared field order.
     */
    constructor(cm: CMNavigationInstruction) : this(cm.acceptOnly, cm.imageUrl, cm.message, cm.redirectPlaceId)
}
