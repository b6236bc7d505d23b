/*
 * Handles a tap on a care-group filter. It first clears the selected marker, then toggles the
 * tapped group id among the selected filters, republishes the filters and rebuilds the markers and
 * the place list.
 */
package app.care.map

import com.prinelio.client.ui.care.map.CareNearYouMapViewModel

class SiteSelectionToggle(private val fragment: CareNearYouMapFragment) : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        val model = fragment.viewModel
        var selectedIds: MutableSet<Int> = mutableSetOf()
        model.hasSelectedMarker = false
        model.selectedMarker = null
        model.selectedPlaceInfo = null
        model.publishSelectedPlace()
        // A null id leaves the set empty, so only the filter without a group id ends up selected.
        if (p1 != null) {
            // Start from the groups that are currently selected and toggle the tapped one
            model.careFilters.value?.filter { it.selected }?.mapNotNull { it.careGroupId }?.toMutableSet()?.also { selectedIds = it }
            if (selectedIds.contains(p1)) {
                selectedIds.remove(p1)
            } else {
                selectedIds.add(p1)
            }
        }

        // The filter with no group id is selected only when no group is, so deselecting the last
        // group turns that filter back on.
        model.careFilters.setValue(model.careFilters.value
            ?.map { CareNearYouMapViewModel.CareFilter(it.careGroup, (it.careGroupId == null && selectedIds.isEmpty()) || selectedIds.contains(it.careGroupId)) })
        model.buildMarkers()
        model.buildPlaceList()
    }
}
