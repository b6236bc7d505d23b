/*
 * Runs a landing screen for searching physicians. On each resume it reads the last search text and
 * specialty from the physicians repository inside uiScope. It passes both to the view with a flag
 * that is set when either is present, then shows the stored favorite physicians. The click
 * handlers forward to the view, opening search or a filter, and the filter clicks also log one of
 * the repository values.
 */
package com.prinelio.client.ui.providers.landing

import androidx.lifecycle.LifecycleOwner
import app.cache.FavoritesStore
import app.cache.PhysicianRepository as PhysiciansRepository
import com.prinelio.client.ui.base.BasePresenter
import kotlinx.coroutines.launch
import ui.fragments.MiviTorLandingView

class MiviTorLandingPresenter(
    private val favoritesRepository: FavoritesStore,
    val physiciansRepository: PhysiciansRepository
) : BasePresenter<MiviTorLandingView>() {
    override fun onResume(owner: LifecycleOwner) {
        uiScope.launch {
            val title: String? = physiciansRepository.lastSearchText
            val specialty: String? = physiciansRepository.lastSpecialty
            // True when at least one saved value exists, so a null title with a non-null specialty
            // still gives true.
            val tag = title != null || specialty != null
            view?.updateFilters(title, specialty, tag, physiciansRepository.hasSpecialties())
            view?.showFavoritePhysicians(favoritesRepository.getFavoritePhysicians())
        }
    }

    fun keywordSearchClicked() {
        view?.openSearch(true)
    }

    fun searchClicked() {
        view?.openSearch(false)
    }

    /**
     * The repository keeps the chosen specialty under lastSearchText and the location under
     * lastSpecialty, as [onResume] reads them.
     */
    fun specialtyFilterClicked() {
        view?.trackButtonClick("specialty", physiciansRepository.lastSearchText)
        view?.openSpecialtyFilter()
    }

    fun locationFilterClicked() {
        view?.trackButtonClick("location", physiciansRepository.lastSpecialty)
        view?.openLocationFilter()
    }
}
