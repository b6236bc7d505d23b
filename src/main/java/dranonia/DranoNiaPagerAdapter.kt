/*
 * Pages one card per level POI of a single building. Each card is inflated on demand and shows the
 * building name, the level name and image. It also shows a parking badge when the level's
 * mapLocation equals selectedLocation.
 */
package dranonia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Poi
import com.jhu.findmyway2.R

class DranoNiaPagerAdapter(var buildingName: String,
                               var levels: List<Poi>,
                               var selectedLocation: MapLocation?) : PagerAdapter() {

    override fun getCount(): Int = levels.size
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the card view itself as the page key, so identity with the view
        // is enough here.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        // Inflated without attaching so that the card is added exactly once, explicitly, below.
        val cardView = layoutInflater.inflate(R.layout.view_parking_level_card, container, false) as CardView
        val buildingNameView = cardView.requireView<TextView>(R.id.buildingNameText)
        val currentLocationImageView = cardView.requireView<ImageView>(R.id.currentLocationIcon)
        val levelImageView = cardView.requireView<ImageView>(R.id.levelImage)
        val levelNameTextView = cardView.requireView<TextView>(R.id.levelNameText)
        val parkingBadgeView = cardView.requireView<ImageView>(R.id.parkingBadgeIcon)
        // The position tag lets a caller find which level a card shows.
        cardView.tag = position

        val poi = levels[position]
        // INVISIBLE rather than GONE keeps the badge's space, so cards keep the same layout
        // whether or not they are selected.
        parkingBadgeView.visibility = if(selectedLocation == poi.mapLocation) View.VISIBLE else View.INVISIBLE
        levelNameTextView.text = poi.displayName
        buildingNameView.text = buildingName
        analytics.ImageLoading.ImageLoader.loadImage(levelImageView, poi.imageUrl, R.drawable.ic_place_placeholder_header)
        container.addView(cardView)
        return cardView
    }

    // Finds a child view that the card layout must contain, failing with its resource name otherwise
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged. As a
     * result, changes to the mutable levels, buildingName or selectedLocation reach cards already
     * on screen.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    override fun getPageWidth(position: Int): Float {
        // Each page takes 90% of the pager width, leaving part of the next card visible.
        return 0.9f
    }
}
