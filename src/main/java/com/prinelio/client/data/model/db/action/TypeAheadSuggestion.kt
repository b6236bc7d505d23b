/*
 * Pairs an id with an action link, converted from a CMTypeAheadSuggestion or built from typed
 * text.
 */
package com.prinelio.client.data.model.db.action

import com.prinelio.client.data.model.cm.action.CMTypeAheadSuggestion

data class TypeAheadSuggestion(
    val id: Int,
    val actionLink: ActionLink,
) {
    constructor(link: CMTypeAheadSuggestion) : this(
        link.id,
        ActionLink(link.actionLink)
    )

    companion object {
        // Typed text gets id -1 and a link carrying only the label.
        fun fromSearchTerm(searchTerm: String) =
            TypeAheadSuggestion(-1, ActionLink(label = searchTerm))
    }
}
