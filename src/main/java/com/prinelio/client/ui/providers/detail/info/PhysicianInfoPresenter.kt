/*
 * Loads a physician's full detail and pushes its parts to the attached view, and keeps the
 * favorites list in step with the save toggle. load runs in uiScope. It fetches the detail, keeps
 * it in torbeTec, splits the actions into badges and links, and then calls the view's callbacks in
 * a fixed order, with languages resolved by updateLanguages. onSaveToggled works on the physician
 * stored by load and does nothing before load has set it.
 */
package com.prinelio.client.ui.providers.detail.info

import app.cache.FavoritesStore
import app.cache.PhysicianRepository as PhysiciansRepository
import com.prinelio.client.data.model.db.physician.FullTorbeTec
import com.prinelio.client.ui.base.BasePresenter
import com.prinelio.client.data.model.db.physician.PhysicianActionType
import kotlinx.coroutines.launch
import javax.inject.Inject
import app.physician.ProviderActionListener

class PhysicianInfoPresenter @Inject constructor(
    private val favoritesRepository: FavoritesStore,
    private val physiciansRepository: PhysiciansRepository
) : BasePresenter<ProviderActionListener>() {

    private var languageCount: Int? = null

//------------------------------------------------------------- Public Implementation Section -----------------------------------------------------

    suspend fun updateLanguages(torbeTec: FullTorbeTec) {
        val languages = mutableListOf<String>()
        val allLanguages = physiciansRepository.getLanguages()
        // Each code is matched to its label in the full list, in the physician's order; codes with
        // no match or a null label are dropped.
        torbeTec.physician.languages.forEach { code ->
            allLanguages.find { it.code == code }?.label?.let {
                languages.add(it)
            }
        }

         // Example: labels A, B, C give "A, B", the full list, and true, because there are more
         // than two.
         view?.onEmailRequested(
             languages.take(2).joinToString(), languages,  languages.size > 2)
    }

    /**
     * Null until load finishes its fetch.
     */
    private var torbeTec: FullTorbeTec? = null

    /**
     * Loads the physician and hands the view its action links (with the saved state), badges,
     * languages, biography and media.
     */
    fun load(physicianId: Int) {
        uiScope.launch {
            val detail = physiciansRepository.getFullDetail(physicianId)
            torbeTec = detail
            val physician = detail.physician
            // Actions of type BADGE go to badges, and every other action goes to links.
            val (badges, links) = detail.actions.partition { it.type == PhysicianActionType.BADGE }
            view?.onPhysicianChanged(physician, links.map { it.actionLink }, favoritesRepository.isFavoritePhysician(physician))
            view?.onActionsChanged(badges.map { it.actionLink })
            updateLanguages(detail)
            view?.onShareClicked(physician.description)
            view?.onMediaChanged(physician, detail.media.map { it.media })
        }
    }

    /**
     * Adds the loaded physician to the favorites or removes it, then shows the new state.
     */
    fun onSaveToggled(isSaved: Boolean) {
        val physician = torbeTec?.physician ?: return
        // Removing before adding keeps repeated "saved" toggles from adding the id twice. Example:
        // [3, 7] with physician 7 stays [3, 7] when saved and becomes [3] when not.
        val ids = favoritesRepository.getFavoritePhysicianIds().toMutableList().apply {
            remove(physician.id)
            if (isSaved) add(physician.id)
        }
        favoritesRepository.saveFavoritePhysicianIds(ids)
        view?.onSaveToggled(isSaved)
    }
}
