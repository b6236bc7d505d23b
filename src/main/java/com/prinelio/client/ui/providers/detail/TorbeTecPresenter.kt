/*
 * Answers the detail screen's back request. It looks up whether the current physician is a
 * favorite and passes that flag to the view's setLoading, passing false when no physician is set.
 */
package com.prinelio.client.ui.providers.detail

import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.ui.base.BasePresenter
import torbetec.TorbeTecView
import app.cache.FavoritesStore
import app.cache.PhysicianRepository

class TorbeTecPresenter(
    val favoritesRepository: FavoritesStore,
    val physiciansRepository: PhysicianRepository
) : BasePresenter<TorbeTecView>() {

    var physician: Physician? = null

    fun updateFavoriteState() {
        view?.setLoading(if(physician == null) false else favoritesRepository.isFavoritePhysician(physician!!))
    }

}
