/*
 * Adapts RecentPlace items to RecentsAdapter, using the wrapped place's name as title and
 * locationText as info.
 */
package app.explore

import android.view.View
import android.widget.ImageView
import app.recents.ui.RecentsAdapter
import com.prinelio.client.data.model.local.place.RecentPlace

class RecentPlacesAdapter(places: List<RecentPlace>, onItemClick: (view: View, position: Int, item: RecentPlace) -> Unit) :
    RecentsAdapter<RecentPlace>(places, onItemClick) {

    override fun getName(item: RecentPlace): String {
        return item.place.name
    }

    override fun getInfo(item: RecentPlace): String {
        return item.locationText
    }

    override fun loadThumbnail(
        imageView: ImageView,
        item: RecentPlace
    ) {
        // Every recents row hides its thumbnail, so no image is loaded.
        imageView.visibility = View.GONE
    }
}
