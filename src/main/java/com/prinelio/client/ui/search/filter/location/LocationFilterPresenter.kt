package com.prinelio.client.ui.search.filter.location

import com.prinelio.client.ui.base.BasePresenter
import javax.inject.Inject
import locationfilter.LocationFilterView
import app.cache.PhysicianRepository as PhysiciansRepository

class LocationFilterPresenter @Inject constructor(val physiciansRepository: PhysiciansRepository) :
    BasePresenter<LocationFilterView>() {

    /**
     * The view is told only about a real change, so repeating the stored value, including null to
     * null, stays silent.
     */
    fun updateMiles(miles: Int?) {
        val oldMiles = physiciansRepository.selectedPhysicianId
        if (miles != oldMiles) {
            view?.showLocationDetails("miles", miles, oldMiles)
            physiciansRepository.selectedPhysicianId = miles
        }
    }

    fun updateZipCode(zip: String?, showSearchSpinner: Boolean) {
        // Only a cleared entry or exactly five characters is accepted; partial input leaves the
        // stored zip untouched.
        if (zip.isNullOrBlank() || zip.length == 5) {
            val oldZip = physiciansRepository.lastSpecialty
            if (zip != oldZip) {
                if (showSearchSpinner) {
                    view?.showLocationDetails("zip code", zip, oldZip)
                }
                // Stored even when showSearchSpinner is false, so only the notice is skipped.
                physiciansRepository.lastSpecialty = zip
            }
        }
    }

    /**
     * Apply: the chosen location and distance are already stored, so the view returns to the
     * results.
     */
    fun navigateToResults() {
        view?.navigateToResults()
    }

    /**
     * The keyboard's Done on the ZIP field: stores the ZIP (when valid) and returns to the
     * results.
     */
    fun updateAndNavigate(zip: String?) {
        updateZipCode(zip, true)
        navigateToResults()
    }
}
