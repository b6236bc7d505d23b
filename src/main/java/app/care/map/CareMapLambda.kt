/*
 * When invoked, it observes the fragment's selectedPlace for the lifetime of its view, using a
 * PlacePanelObserver built with argument 2.
 */
package app.care.map

import app.observers.PlacePanelObserver

class CareMapLambda(private val fragment: FindCareMapFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.selectedPlace.observe(fragment.viewLifecycleOwner,
        PlacePanelObserver(fragment, 2)
    )
}
