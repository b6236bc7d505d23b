/*
 * Shows favorite places as a strip of thumbnail-and-name cells, loading each image through
 * loadImageWithOptions and reporting taps through onPlaceClick.
 */
package app.explore

import analytics.loadImageWithOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import app.view.FavoritePlaceBinding
import com.prinelio.client.data.model.db.place.Place
import com.jhu.findmyway2.R

class FavoritePlacesAdapter(
    val places: List<Place>,
    val onPlaceClick: (Place) -> Unit
) : RecyclerView.Adapter<FavoritePlacesAdapter.FavoritePlaceHolder>() {
    override fun getItemCount(): Int = places.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritePlaceHolder {
        return FavoritePlaceHolder(
            FavoritePlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: FavoritePlaceHolder, position: Int) {
        // Each bind reloads the thumbnail for this place: a URL gets a circle crop followed by
        // rounded corners sized by the dimension resolved to pixels, with the placeholder shown
        // meanwhile.
        val place = places[position]
        // With no image URL the thumbnail shows the placeholder, not a recycled row's image.
        place.imageUrl?.let { imageUrl ->
            holder.thumbnail.loadImageWithOptions(
                imageUrl,
                CircleCropTransformation(),
                RoundedCornersTransformation(
                    holder.thumbnail.context.resources.getDimensionPixelSize(
                        R.dimen.explore_favorite_thumbnail_corner_radius
                    )
                ),
                placeholder = R.drawable.ic_place_placeholder_thumbnail
            )
        } ?: holder.thumbnail.loadImageWithOptions(null, placeholder = R.drawable.ic_place_placeholder_thumbnail)
        // The name is set on every bind so recycled cells never show a previous place's name.
        holder.nameText.text = place.name

        // Each bind replaces the listener, so a tap reports the place bound most recently.
        holder.itemView.setOnClickListener {
            onPlaceClick(place)
        }
    }

    /**
     * Looks up the thumbnail and name views once when the holder is created.
     */
    class FavoritePlaceHolder(binding: FavoritePlaceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val thumbnail: ImageView = binding.favoriteThumbnail
        val nameText: TextView = binding.favoriteNameText
    }
}
