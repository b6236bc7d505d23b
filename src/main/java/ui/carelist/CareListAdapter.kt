/*
 * Fills recycler rows with care places. Each bind draws the thumbnail, a wait-time indicator and
 * the base place fields, then wires a click listener that reports the view, position, care group
 * and place ids. setPlaces swaps the list and the wait-time error flag together and redraws only
 * when either one changed. While the flag is set, every row shows the error wait-time state
 * whatever its own data.
 */
package ui.carelist

import android.annotation.SuppressLint
import android.view.View
import analytics.loadImageWithOptions
import app.concurrency.AppEntryPoints
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.places.PlaceListAdapter
import com.prinelio.client.data.model.api.waittime.WaitTimeState
import com.prinelio.client.data.model.local.place.CareListPlace
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.jhu.findmyway2.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import qe.AddressFormatter

/**
 * [RecyclerView.Adapter] for displaying list of Care Places.
 *
 */

class CareListAdapter(
  private val groupId: Int? = null,
  val onPlaceClick: (View, Int, Int, Int) -> Unit
) : PlaceListAdapter<CareListPlace>(false) {

  /**
   * Starts true, so rows show the error state until setPlaces passes false.
   */
  private var waitTimeError: Boolean = true

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val place = items[position]
    bindPlace(holder as PlaceViewHolder, position, place.placeDetail)

    // Joins the shared string, group id and position, e.g. suffix "-3-5" for group 3 row 5; a null
    // groupId gives "-null-5".
    holder.binding.placeCell.transitionName = holder.binding.placeCell.context.getString(
        R.string.shared_element_care_place
    ) + "-" + groupId + "-" + position
    holder.binding.placeCell.setOnClickListener(CarePlaceClickListener(this, position, place))
  }

  override fun bindPlace(holder: PlaceViewHolder, position: Int, placeDetail: ExtendedPlaceDetail) {
    holder.binding.placeDivider.visibility = View.GONE

    holder.binding.locationThumbnail.loadImageWithOptions(
        placeDetail.place.imageUrl,
        CenterCrop(),
        shadowsId = R.dimen.place_thumbnail_elevation,
        placeholder = R.drawable.ic_place_placeholder_thumbnail
    )

    // With no error flag, a place lacking wait time yields a null state.
    val waitTimeState = if (waitTimeError) WaitTimeState.ERROR else items[position].waitTime?.state
    val context = holder.binding.openIndicator.root.context
    val triple = AddressFormatter.formatWaitTime(
        context = context,
        placeWaitTimeState = waitTimeState,
        waitTimeMinutes = items[position].waitTime?.waitMinutes
    )

    val text = triple.first
    val showWaitTimeMinutesIcon = triple.second
    val color = triple.third

    holder.binding.openIndicator.openText.text = text

    holder.binding.openIndicator.clockIcon.isVisible = showWaitTimeMinutesIcon
    AppEntryPoints.colorManager(holder.binding.openIndicator.root.context)
        .tintImageView(holder.binding.openIndicator.openIcon, color)

    // A null state hides the open icon while keeping its layout space.
    holder.binding.openIndicator.openIcon.isInvisible = waitTimeState == null
    holder.binding.openIndicator.root.visibility = View.VISIBLE
    super.bindPlace(holder, position, placeDetail)
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setPlaces(places: List<CareListPlace>, waitTimeError: Boolean) {
    // Lists are compared by equality, so an equal list with the same flag triggers no redraw.
    if (places != this.items || this.waitTimeError != waitTimeError) {
      this.waitTimeError = waitTimeError
      this.items = places
      notifyDataSetChanged()
    }
  }

}
