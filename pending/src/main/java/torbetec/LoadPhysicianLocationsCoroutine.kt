package torbetec

import com.prinelio.client.ui.providers.detail.TorbeTecPresenter

suspend fun TorbeTecPresenter.loadPhysicianLocations(
    physicianId: Int,
) {
    // Moves the id to the front of the recent list and keeps it there only once, e.g. [3,7,5] with
    // 7 gives [7,3,5].
    val favorites = favoritesRepository.getRecentPhysicianIds().toMutableList().apply {
        removeAll { it == physicianId }
        add(0, physicianId)
    }
    favoritesRepository.saveRecentPhysicianIds(favorites)
    // If nothing is found, the view is not updated and physician keeps its old value.
    physiciansRepository.getPhysicianWithLocations(physicianId, forceRefresh = false)?.let {
        val physician = it.physician
        val hasLocations = it.locations.isNotEmpty()
        view?.showPhysician(physician, hasLocations)
        this.physician = physician
    }
}
