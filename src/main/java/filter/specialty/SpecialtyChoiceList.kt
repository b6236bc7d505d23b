package filter.specialty

import ui.filter.FilterAdapter

/**
 * Options are plain strings, so each label is the string unchanged.
 */
class SpecialtyChoiceList(
    options: List<String>,
    selected: String?,
    onSelected: (selection:String?) -> Unit
) : FilterAdapter<String>(options, selected, onSelected) {
    /**
     * Function to process filters into something that can be displayed
     */
    override fun String.toLabel() = this
}
