/*
 * Supplies RecentsAdapter with a recent physician's name, its specialties joined by ", " (empty
 * when null) and its thumbnail. Items arrive as Any and are cast to RecentPhysician, so an item of
 * any other type throws ClassCastException.
 */
package physician.ui

import android.view.View
import android.widget.ImageView
import app.recents.ui.RecentsAdapter
import analytics.ImageLoading
import com.prinelio.client.data.model.local.physician.RecentPhysician

class RecentPhysiciansAdapter(
    physicians: List<Any>,
    itemClickListener: (View, Int, Any) -> Unit
) :
    RecentsAdapter<Any>(physicians, itemClickListener) {

    override fun getInfo(item: Any): String =
        (item as RecentPhysician).specialties?.joinToString(", ") ?: ""

    override fun getName(item: Any): String =
        (item as RecentPhysician).name

    override fun loadThumbnail(imageView: ImageView, item: Any) {
        ImageLoading.loadPersonImage(
            imageView, (item as RecentPhysician).imageUrl, null
        )
    }
}
