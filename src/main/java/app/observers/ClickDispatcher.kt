/*
 * Routes a view click to one of thirteen actions chosen by index, each of which casts the shared
 * target to the type that action expects. Indices 0 to 11 are matched exactly and every other
 * index falls through to the final branch. Branches forward to a presenter or view model, dismiss
 * a dialog, show or replace a fragment, toggle a bottom sheet, request location permission or
 * press another button, and several record an analytics event first. The listener keeps no state
 * beyond its two constructor values.
 */
package app.observers

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.about.AboutViewModel
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.places.detail.PlacePanelFragment
import com.prinelio.client.ui.providers.detail.TorbeTecActivity
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.jhu.findmyway2.R
import debug.ui.DebugFragment
import app.norvizo.NorviZoFragment
import minotro.MinoTroFragment
import minotro.ShapeCatalogFragment
import app.norbevik.NorbeVikFragment
import app.view.LocationFilterBinding
import ui.fragments.MiviTorLandingFragment
import app.mivitor.MiviTorFragment
import app.mivitor.MapLoadedHandler
import app.mapsearch.MapSearchFragment
import locationfilter.LocationFilterFragment
import analytics.AnalyticsManager
import app.navigation.NavigationEvent

/**
 * The index must suit the runtime type of target for its branch; a mismatch makes the as cast
 * throw ClassCastException when the click arrives, not at construction.
 */
public class ClickDispatcher(
  val target: Any,
  val index: Int,
) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    when (index) {
      // Nothing is emitted while the content is still null or has no about section, so an early
      // tap does nothing.
      0 -> run {
        val activity = target as AboutActivity
        val defaultIndex = AboutActivity.DEFAULT_INDEX
        val model = activity.viewModel
        val content: AboutViewModel.AboutPageContent? = model.aboutContent.value
        if (content != null) {
          val about = content.about
          if (about != null) {
            model.navigationEvents.setValue(
              NavigationEvent.ChromeTabEvent(about.gozioWebsiteUrl)
            )
          }
        }
      }
      1 -> run {
        val activity = target as AvailabilityDetailActivity
        val defaultFlag = AvailabilityDetailActivity.DEFAULT_FLAG
        activity.presenter.onActionClicked()
      }
      2 -> run {
        val dialog = target as Dialog
        val requestCode = BaseActivity.REQUEST_CODE
        dialog.dismiss()
      }
      3 -> run {
        val fragment = target as DebugFragment
        val propertyDelegates = DebugFragment.propertyDelegates
        val manager = fragment.parentFragmentManager
        val transaction = manager.beginTransaction()
        // In FragmentTransaction order the four animations are enter, exit, pop enter and pop
        // exit, so going back plays the reverse slide.
        transaction.setCustomAnimations(
          R.anim.pull_in_right,
          R.anim.push_out_left,
          R.anim.pull_in_left,
          R.anim.push_out_right
        )
        transaction.replace(R.id.fragmentContainer, NorviZoFragment())
        // Adding to the back stack lets the back button undo the replace and restore the previous
        // fragment in the container.
        transaction.addToBackStack(null)
        transaction.commit()
      }
      4 -> run {
        val fragment = target as MinoTroFragment
        val propertyDelegates = MinoTroFragment.propertyDelegates
        fragment.showFragment(ShapeCatalogFragment())
      }
      5 -> run {
        // The target is any no-argument function; the analytics event is recorded before it runs,
        // so it is logged even if the callback throws.
        val buildingButtonPressed = target as Function0<*>

        AnalyticsManager.track("BuildingButtonClick")
        buildingButtonPressed()
      }
      6 -> run {
        val fragment = target as NorbeVikFragment
        val propertys = NorbeVikFragment.bindingProperties
        fragment.trackSelfGuidedDismiss("modal", "cancel", null)
        fragment.showEmpty()
      }
      7 -> run {
        val fragment = target as PlacePanelFragment
        val propertys = PlacePanelFragment.delegatedProperties
        val presenter = fragment.placePanelPresenter
        val place: Place? = presenter.place
        // Selection is dispatched only when a place is loaded and the presenter still has a view.
        if (place != null) {
          val view = presenter.view
          if (view != null) {
            view.dispatchPlaceSelected(place)
          }
        }
      }
      8 -> run {
        var behavior: AnchorSheetBehavior<*>? = null
        val fragment = target as MapSearchFragment
        val noState = MapSearchFragment.NO_STATE
        behavior = fragment.mainSheetBehavior
        // The sheet is toggled only when the fragment has a behavior; otherwise the click does
        // nothing.
        if (behavior != null) {
          behavior.toggleSheetState(true)
        }
      }
      9 -> run {
        val activity = target as TorbeTecActivity
        val defaultTabIndex = TorbeTecActivity.defaultTabIndex
        activity.torbeTecPresenter.updateFavoriteState()
      }
      10 -> run {
        val fragment = target as MiviTorLandingFragment
        val bindingProperties = MiviTorLandingFragment.bindingProperties
        val presenter = fragment.presenter
        val view2 = presenter.view
        if (view2 != null) {
          view2.trackButtonClick("location",
            presenter.physiciansRepository.lastSpecialty)
        }
        val filter = LocationFilterFragment()
        // Here view is the clicked View parameter, not the presenter's view held in view2, and it
        // is passed along with the new filter fragment.
        fragment.replaceTabFragment(filter, view)
      }
      11 -> run {
        val fragment = target as MiviTorFragment
        val propertys = MiviTorFragment.delegatedProperties

        AnalyticsManager.track("FindMeButtonClick")

        val activity: FragmentActivity? = fragment.activity
        // The first argument keeps its default value
        (activity as BaseActivity).requestLocationPermissionDefault(
          onGranted = MapLoadedHandler(fragment))
      }
      else -> run {
        // Reached by any index outside 0 to 11, negative ones included.
        val binding = target as LocationFilterBinding
        val propertys = LocationFilterFragment.bindingProperties
        // callOnClick runs the apply button's own listener directly, so this branch reuses that
        // logic.
        binding.applyButton.callOnClick()
      }
    }
  }
}
