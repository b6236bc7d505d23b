/*
 * Loads the care card named by the saved "cardId" and publishes it. It also publishes the index of
 * the group whose id matches the saved "careGroupId", so a tabbed view can show the card's groups
 * and preselect one.
 */
package com.prinelio.client.ui.care.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cache.DashboardCardRepository
import app.navigation.NavigationViewModel
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import dagger.Lazy
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class FindCareTabViewModel(
        state: SavedStateHandle,
        private val dashboardRepository: Lazy<DashboardCardRepository>
) : NavigationViewModel() {

    val cardLiveData = MutableLiveData<CareCardWithGroups>()
    val groupIndexLiveData = MutableLiveData<Int>()

    init {
        state.get<String>("cardId")?.let { cardId ->
            viewModelScope.launch {
                // A missing card publishes nothing to either LiveData.
                dashboardRepository.get().findCareCard(cardId)?.let { card ->
                    ensureActive()
                    cardLiveData.value = card
                    // -1 is the fallback when "careGroupId" is missing.
                    val groupId = state.get<Int>("careGroupId") ?: -1
                    val groupIndex = card.groups.indexOfFirst { it.id == groupId }
                    // When no group matches, groupIndexLiveData is left unset rather than given
                    // -1.
                    if (groupIndex >= 0) groupIndexLiveData.value = groupIndex
                }
            }
        }
    }

}
