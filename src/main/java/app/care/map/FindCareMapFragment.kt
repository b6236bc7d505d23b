/*
 * Shows the find-care map screen: at attach it sets transitionEnded and viewReady, either right
 * away or when the shared-element enter transition ends. In onViewCreated it then observes the
 * view model's care card and camera position for the view's lifetime. The first camera position,
 * handled by LiveDataObserver kind 0, sets up the map.
 */
package app.care.map

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.transition.Transition
import app.navigation.ActivityObserver
import app.navigation.TransitionEndListener
import com.prinelio.client.ui.care.map.FindCareMapViewModel

class FindCareMapFragment : CareMapFragment() {
    /**
     * The component passed in must be a CareMapInjector; any other type fails the cast with
     * ClassCastException.
     */
    override fun inject(component: Any) = (component as CareMapInjector).injectFindCareMap(this)

    val viewModel: FindCareMapViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Mark the transition as finished right away when there is none to wait for; the map is
        // added once the view is ready (CareMapFragment.setupMap waits for viewReady).
        val onTransitionEnd = { transitionEnded = true; viewReady = true }
        val transition = sharedElementEnterTransition as? Transition
        if (transition == null) {
            onTransitionEnd()
        } else {
            transition.addListener(TransitionEndListener(onTransitionEnd))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.careCard.observe(viewLifecycleOwner, ActivityObserver(this, 2))

        viewModel.cameraPosition.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 0)
        )
    }

    override val screenName: String = "FindCareMap"
}
