/*
 * Feeds a RecyclerView with favorite physicians. onCreateViewHolder inflates a
 * FavoritePhysicianBinding for each row. onBindViewHolder fills the thumbnail, name and
 * specialties from the physicians list and attaches a FavoritePhysicianClickListener, which logs
 * analytics before calling itemClickListener. updatePhysicians replaces the whole list at once.
 */
package physician.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.ImageLoading
import com.prinelio.client.data.model.db.physician.Physician
import databinding.FavoritePhysicianBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop as ImagePlaceholder

/**
 * An adapter for a recycler view to show a list of favorite physicians.
 */
class FavoritePhysiciansAdapter(
    var physicians: List<Physician>,
    val itemClickListener: (View, Physician) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FavoriteViewHolder(binding: FavoritePhysicianBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val thumbnail = binding.favoriteThumbnail
        val nameView = binding.favoriteName
        val specialtiesView = binding.favoriteSpecialties
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates FavoriteViewHolder.
        val favoriteViewHolder = holder as FavoriteViewHolder

        val physician = physicians[position]

        ImageLoading.loadPersonImage(
            favoriteViewHolder.thumbnail,
            physician.imageUrl,
            ImagePlaceholder()
        )

        val name = physician.name
        favoriteViewHolder.nameView.text = name
        // joinToString with no arguments separates items with ", ", and null specialties set null
        // text.
        favoriteViewHolder.specialtiesView.text =
            physician.specialties?.joinToString()

        // A new listener is made on each bind, so a recycled row reports the physician and
        // position it now shows.
        holder.itemView.setOnClickListener(
            FavoritePhysicianClickListener(
                name,
                physician,
                position,
                this
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FavoriteViewHolder(
            FavoritePhysicianBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int = physicians.size

    /** Shows [physicians] in place of the current list. */
    fun updatePhysicians(physicians: List<Physician>) {
        this.physicians = physicians
        // Every row is rebound, because no per-item change is worked out.
        notifyDataSetChanged()
    }
}
