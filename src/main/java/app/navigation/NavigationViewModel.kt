/*
 * Base view model holding the LiveData that NavigationObserver watches for navigation events.
 */
package app.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class NavigationViewModel : ViewModel() {
    val navigationEvents = MutableLiveData<NavigationEvent>()
}
