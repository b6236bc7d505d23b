/*
 * Applies place and panel data emitted by LiveData to the map screens and the settings screens,
 * with the integer kind picking the handler and the cast types. Kind 0 fills a text field once.
 * Kind 1 shows or animates out the place panel depending on whether a place is present. Kind 2
 * adds a selected site marker and opens the panel. The fallback branch stores channel labels on
 * the data screen. Casts are checked only when a value arrives, so a kind that does not match its
 * target fails at runtime.
 */
package app.observers

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.lifecycle.Observer
import app.animation.ViewAnimationEndListener
import app.care.map.CareNearYouMapFragment
import app.care.map.FindCareMapFragment
import app.care.map.SiteMarkerObserver
import app.debug.ChangeDataFragment
import app.map.MarkerMapFragment
import app.map.marker.PlaceType
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.about.ClientSettingsActivity
import com.prinelio.client.ui.care.map.FindCareMapViewModel
import com.jhu.findmyway2.R

/**
 * Observer for Fragment Panels that are managed by a map Fragment.
 *
 * [kind] selects which handler runs against [target].
 */
class PlacePanelObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val that = target as ClientSettingsActivity
                val uuid = value as String?
                that.viewModel.username.removeObservers(that)
                val editText = that.binding.uuidEditText as EditText
                editText.setText(uuid)
            }
            1 -> {
                val that = target as CareNearYouMapFragment
                val place = value as Place?
                if(place != null) {
                    that.placePanelFragment?.selectPlace(place)
                    val panel = that.binding.placePanelContainer
                    that.showPanel(panel)
                    that.placePanelFragment?.updateSheetState(true)
                    that.updatePadding()
                } else {
                    val panel = that.binding.placePanelContainer
                    // A null place slides the container out with push_out_down.
                    // ViewAnimationEndListener is attached to the end of the animation, and the
                    // sheet state is set to collapsed.
                    val animation = AnimationUtils.loadAnimation(panel.context, R.anim.push_out_down)
                    animation.setAnimationListener(ViewAnimationEndListener(panel, null))
                    panel.startAnimation(animation)
                    that.placePanelFragment?.updateSheetState(false)
                }
            }
            2 -> {
                val that = target as FindCareMapFragment
                val placeData = value as FindCareMapViewModel.PlaceData
                // Without display coordinates, no marker is created and no marker observer is
                // registered. The panel is still filled below.
                placeData.displayCoordinates?.also { coordinates ->
                    val icon = that.mapMarkerManager.get().createIcon(
                        PlaceType.SITE,
                        selected = true
                    )
                    // let yields null when mapFragment is null. Otherwise it yields the result of
                    // addIconMarker, so the also block registers SiteMarkerObserver only when a
                    // marker object came back.
                    that.mapFragment?.let {
                        it.addIconMarker(icon, coordinates)
                    }.also {
                        if(it != null) {
                            // Each emission that has coordinates adds another SiteMarkerObserver,
                            // tied to the view lifecycle.
                            that.viewModel.selectedPlaceId.observe(
                                that.viewLifecycleOwner, SiteMarkerObserver(it, that)
                            )
                        }
                    }
                }
                that.placePanelFragment?.selectPlace(placeData.place)
                // Unlike kind 1, the panel is made visible directly, with no enter animation.
                that.binding.placePanelContainer.visibility = View.VISIBLE
                that.updatePadding()
                that.placePanelFragment?.updateSheetState(true)
            }
            else -> {
                val that = target as ChangeDataFragment
                val labels = value as List<String>
                // The cast to List<String> is unchecked, so elements of another type would fail
                // only when they are read.
                that.channelNames = labels
            }
        }
    }

}
