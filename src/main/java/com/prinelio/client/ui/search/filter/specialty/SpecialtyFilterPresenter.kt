/*
 * Fetches specialty names from the physicians repository and shows them in the specialty filter
 * view, with the repository's lastSearchText passed as the current selection.
 */
package com.prinelio.client.ui.search.filter.specialty

import com.prinelio.client.ui.base.BasePresenter
import ui.filter.FilterSource
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.cache.PhysicianRepository as PhysiciansRepository
import filter.specialty.SpecialtyFilterView

class SpecialtyFilterPresenter @Inject constructor(
  val physiciansRepository: PhysiciansRepository
) : BasePresenter<SpecialtyFilterView>(), FilterSource<String> {

  override fun getFilters() {
    // If the view has detached by the time the names arrive, nothing is shown.
    uiScope.launch {
      view?.showFilters(
          physiciansRepository.getSpecialtyNames(),
          physiciansRepository.lastSearchText
      )
    }
  }
}
