/*
 * Dispatches a click to one of eleven actions picked by index, casting the shared target to the
 * type the chosen action needs. Indices 0 to 9 match exactly and all others reach the final web
 * view branch. Actions open the privacy page, forward to presenters, show or swap fragments, clear
 * a search field, toggle a sheet, or show the sort sheet after reporting the current sort.
 */
package app.observers

import android.os.Bundle
import android.view.View
import android.widget.EditText
import java.util.Locale
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.about.AboutViewModel
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.webview.WebViewActivity
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.jhu.findmyway2.R
import debug.ui.DebugFragment
import minotro.MinoTroFragment
import minotro.ColorCatalogMainFragment as ColorCatalogFragment
import app.norbevik.NorbeVikFragment
import app.view.PcapListBinding
import app.mapsearch.MapSearchFragment
import ui.fragments.MiviTorLandingFragment
import app.mivitor.MiviTorFragment
import ui.sort.SortSheetFragment
import app.navigation.NavigationEvent

/**
 * A target whose type does not suit the branch for index fails with ClassCastException only when
 * the view is clicked.
 */
public class ClickRouter(
  val target: Any,
  val index: Int,
) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    when (index) {
      // The privacy page is requested as a web view event titled by the privacy_policy string;
      // nothing happens until content with an about section has loaded.
      0 -> run {
        val activity = target as AboutActivity
        val defaultIndex = AboutActivity.DEFAULT_INDEX
        val model = activity.viewModel
        val content: AboutViewModel.AboutPageContent? = model.aboutContent.value
        if (content != null) {
          val about = content.about
          if (about != null) {
            model.navigationEvents.setValue(NavigationEvent.WebViewEvent(about.privacyUrl,
              R.string.privacy_policy, false))
          }
        }
      }
      1 -> run {
        val activity = target as AvailabilityDetailActivity
        val defaultFlag = AvailabilityDetailActivity.DEFAULT_FLAG
        activity.presenter.onActionClicked()
      }
      2 -> run {
        val activity = target as AvailabilityActivity
        val defaultMode = AvailabilityActivity.DEFAULT_MODE
        // URGENT is always passed, so this button toggles only that one location type.
        activity.presenter.toggleLocationType(LocationTypeEnum.URGENT)
      }
      3 -> run {
        val fragment = target as DebugFragment
        val propertyDelegates = DebugFragment.propertyDelegates
        fragment.showFragment(MinoTroFragment())
      }
      4 -> run {
        val fragment = target as MinoTroFragment
        val propertyDelegates = MinoTroFragment.propertyDelegates
        fragment.showFragment(ColorCatalogFragment())
      }
      5 -> run {
        // setText(null) on an EditText leaves it empty, so this clears the search input.
        val binding = target as PcapListBinding
        val bindingDelegates = PcapListFragment.bindingDelegates
        (binding.searchLayout.searchInput as EditText).setText(null)
      }
      6 -> run {
        var behavior: AnchorSheetBehavior<*>? = null
        val fragment = target as NorbeVikFragment
        val propertys = NorbeVikFragment.bindingProperties
        val sheet = fragment.bottomSheetBehavior
        // The sheet is toggled only while it is draggable; with dragging turned off the click is
        // ignored.
        if (sheet.isDraggable) {
          behavior = fragment.bottomSheetBehavior
          behavior.toggleSheetState(false)
        }
      }
      7 -> run {
        val fragment = target as MapSearchFragment
        val noState = MapSearchFragment.NO_STATE
        val presenter = fragment.presenter
        val searchView = presenter.view
        if (searchView != null) {
          // The current sort is reported before the sheet opens, and the sheet is shown on the
          // child fragment manager under the tag sortSheet.
          searchView.showDetail("sort", presenter.placeSearchOrchestrator.sortType)
        }
        val sortSheet: SortSheetFragment = fragment.sortSheet
        sortSheet.show(fragment.childFragmentManager, "sortSheet")
      }
      8 -> run {
        val fragment = target as MiviTorLandingFragment
        val bindingProperties = MiviTorLandingFragment.bindingProperties
        val sheetFragment = MiviTorFragment()
        val bundle = Bundle()
        // The bundle carries openKeyboard set to true and is attached before the fragment goes to
        // replaceTabFragment together with the clicked view.
        bundle.putBoolean("openKeyboard", true)
        sheetFragment.arguments = bundle
        fragment.replaceTabFragment(sheetFragment, view)
      }
      9 -> run {
        val fragment = target as MiviTorFragment
        val propertys = MiviTorFragment.delegatedProperties
        val presenter = fragment.searchPresenter
        val resultsView = presenter.view
        if (resultsView != null) {
          val sortName = presenter.physiciansRepository.sortType.name.lowercase(Locale.ROOT)
          resultsView.onQueryChanged(
            "sort", sortName)
        }
        val sortSheet: SortSheetFragment = fragment.sortSheet
        sortSheet.show(fragment.childFragmentManager, "sortSheet")
      }
      else -> run {
        // Reached by any index outside 0 to 9. The title and page change only in debug mode with a
        // known url, and presenter.view is null-checked separately before each call.
        val activity = target as WebViewActivity
        val noFlags = WebViewActivity.NO_FLAGS
        val presenter = activity.webViewPresenter
        if (presenter.sharedPreferences.isDebugMode) {
          val url = presenter.url
          if (url != null) {
            val titleView = presenter.view
            if (titleView != null) {
              titleView.setTitle2(url)
            }
            val pageView = presenter.view
            if (pageView != null) {
              pageView.loadUrl2(url)
            }
          }
        }
      }
    }
  }
}
