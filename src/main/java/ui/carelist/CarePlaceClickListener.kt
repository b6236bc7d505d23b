/*
 * Holds the row position and place captured at bind time, and on click passes the view, position,
 * care group id and place id to the adapter callback.
 */
package ui.carelist

import android.view.View
import com.prinelio.client.data.model.local.place.CareListPlace

/**
 * OnClick [View.OnClickListener] for Care Place
 *
 */

class CarePlaceClickListener(
  private val adapter: CareListAdapter,
  private val position: Int,
  private val place: CareListPlace
) : View.OnClickListener {
  override fun onClick(view: View) {
    adapter.onPlaceClick.invoke(view, position, place.careGroupId, place.placeId)
  }
}
