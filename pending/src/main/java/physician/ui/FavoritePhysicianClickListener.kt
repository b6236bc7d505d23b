package physician.ui

import analytics.AnalyticsManager
import android.view.View
import com.prinelio.client.data.model.db.physician.Physician

/**
 * Handles a click for a given favorited physician.
 */
class FavoritePhysicianClickListener(
    val name: String,
    val physician: Physician,
    val index: Int,
    val adapter: FavoritePhysiciansAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tracks the selection before passing the click to the adapter's callback; index is the
        // position captured when the row was bound.
        AnalyticsManager.track(
            "SearchFavoriteSelected",
            mapOf(
                "resultName" to name,
                "resultId" to physician.id,
                "index" to index
            )
        )
        adapter.itemClickListener(view, physician)
    }
}
