package com.prinelio.client.ui.providers.detail.info

import app.cache.FavoritesStore
import app.cache.PhysicianRepository as PhysiciansRepository
import com.prinelio.client.data.model.db.physician.FullTorbeTec
import com.prinelio.client.ui.base.BasePresenter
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
        // Codes with no matching entry are dropped; labels keep the physician's code order,
        // duplicates included.
        torbeTec.physician.languages.forEach { code ->
            allLanguages.find { it.code == code }?.label?.let {
                languages.add(it)
            }
        }

         // Three labels A, B, C send "A, B", all three, and true for more than two.
         view?.onEmailRequested(
             languages.take(2).joinToString(), languages,  languages.size > 2)
    }
}
