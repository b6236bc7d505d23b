/*
 * Asks the physicians repository for its language list and shows it in the language filter view,
 * with the repository's selectedLanguage passed along as the current choice.
 */
package com.prinelio.client.ui.search.filter.language

import com.prinelio.client.ui.base.BasePresenter
import ui.filter.FilterSource
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.prinelio.client.data.model.db.physician.PhysicianLanguage
import filter.language.LanguageFilterView
import app.cache.PhysicianRepository as PhysiciansRepository

class LanguageFilterPresenter @Inject constructor(
  val physiciansRepository: PhysiciansRepository
) : BasePresenter<LanguageFilterView>(), FilterSource<PhysicianLanguage> {

  override fun getFilters() {
    // The list is fetched inside uiScope, so if the view has been detached by then, the null check
    // on view means nothing is shown.
    uiScope.launch {
      view?.showFilters(
          physiciansRepository.getLanguages(),
          physiciansRepository.selectedLanguage
      )
    }
  }
}
