package ui.fragments

import com.prinelio.client.data.model.db.physician.Physician

interface MiviTorLandingView {
    fun showFavoritePhysicians(favoritePhysicians: List<Physician>)

    /**
     * A null specialty or location means no filter is chosen yet.
     */
    fun updateFilters(
        specialty: String?,
        location: String?,
        canSearch: Boolean,
        showSpecialty: Boolean
    )

    fun trackButtonClick(buttonName: String, screen: String?)

    /**
     * Opens the physician search; with [openKeyboard] the query field takes focus for typing.
     */
    fun openSearch(openKeyboard: Boolean)

    fun openSpecialtyFilter()

    fun openLocationFilter()
}
