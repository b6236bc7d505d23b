/*
 * Observes the view model's markers for the fragment view's lifetime and hands each emission to
 * ActivityObserver with kind 1.
 */
package app.care.map

import app.observers.ActivityObserver

class ViewModelObserverSetup(private val fragment: CareNearYouMapFragment) : Function0<Unit> {
    override fun invoke() {
        val markersObserver = ActivityObserver(fragment, 1)

        fragment.viewModel.markers.observe(fragment.viewLifecycleOwner, markersObserver)
    }
}
