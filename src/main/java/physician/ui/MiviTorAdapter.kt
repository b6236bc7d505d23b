/*
 * Shows physician search results in a RecyclerView, binding each row from a MiviTorResult in
 * searchResults. updateResults swaps in a new list only when it differs from the current one. It
 * then refreshes every row and logs the new count with its source. onBindViewHolder shows or hides
 * the specialties, locations, distance and rating for each row. It also wires a
 * ResultClickListener that forwards taps to onPhysicianClicked.
 */
package physician.ui

import formatting.DistanceFormatter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsManager
import analytics.ImageLoading
import app.view.PhysicianResultBinding
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.data.model.local.physician.MiviTorResult
import com.prinelio.client.data.model.local.search.SearchListSource
import com.jhu.findmyway2.R
import androidx.appcompat.content.res.AppCompatResources

/**
 * Displays a list of physician search results.
 */
class MiviTorAdapter(
    var onPhysicianClicked: (View, Int, Physician) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ResultViewHolder(val binding: PhysicianResultBinding) :
        RecyclerView.ViewHolder(binding.root)

    var searchResults = emptyList<MiviTorResult>()

    /**
     * Updates the search results, if they are different than what is currently being shown
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateResults(searchResults: List<MiviTorResult>, source: SearchListSource): Boolean {
        /**
         * List equality compares elements in order, so an equal list changes nothing and returns
         * false, telling the caller that nothing was redrawn.
         */
        if (searchResults != this.searchResults) {
            this.searchResults = searchResults
            notifyDataSetChanged()
            // itemCount is read after the swap, so the logged count is the new list's size.
            AnalyticsManager.trackSearchListUpdate(source, itemCount)
            return true
        }
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only creates ResultViewHolder.
        val physicianResultViewHolder = holder as ResultViewHolder

        val miviTorResult = searchResults[position]

        val physician = miviTorResult.physician

        val binding = physicianResultViewHolder.binding

        ImageLoading.loadPersonImage(binding.resultImage, physician.imageUrl, null)

        binding.placeName.text = physician.name

        // Null and empty lists both hide the line. For example, ["Cardiology", "Surgery"] shows as
        // "Cardiology, Surgery".
        if (!physician.specialties.isNullOrEmpty()) {
            binding.physicianSpecialitiesText.visibility = VISIBLE
            binding.physicianSpecialitiesText.text =
                physician.specialties?.joinToString(", ")
        } else {
            binding.physicianSpecialitiesText.visibility = GONE
        }

        binding.physicianLocations.text = miviTorResult.locations
        // A null, empty or whitespace-only locations string hides the view.
        binding.physicianLocations.visibility =
            if (miviTorResult.locations.isNullOrBlank()) GONE else VISIBLE

        // display the distance to the nearest location if we have it
        val distanceMeters = miviTorResult.nearestPracticeDistanceFeet
        if (distanceMeters != null) {
            binding.nearestPracticeDistance.text =
                DistanceFormatter.format(distanceMeters, binding.root.context)

            // if we have an icon resource to display, use that
            val drawable = miviTorResult.travelIcon?.let {
                // travelIcon is converted to Int and used as a drawable resource id.
                AppCompatResources.getDrawable(binding.root.context, it.toInt())
            }

            // A null drawable clears any left icon a recycled row still carried.
            binding.nearestPracticeDistance.setCompoundDrawablesWithIntrinsicBounds(
                drawable, null, null, null
            )

            binding.nearestPracticeDistance.visibility = VISIBLE
        } else {
            binding.nearestPracticeDistance.visibility = GONE
        }

        val totalRating = physician.rating
        // A rating of 0 or less counts as no rating and hides both the bar and the text.
        if (totalRating != null && totalRating > 0) {
            AppEntryPoints.colorManager(binding.root.context).tintRatingBar(binding.physicianRating)
            binding.physicianRating.visibility = VISIBLE
            binding.physicianRating.rating = totalRating
            binding.physicianRatingText.visibility = VISIBLE
            // The format string gets the raw rating and ratingCount as its arguments.
            binding.physicianRatingText.text =
                holder.binding.root.context.getString(
                    R.string.provider_search_ratings,
                    physician.rating,
                    physician.ratingCount
                )
        } else {
            binding.physicianRating.visibility = GONE
            binding.physicianRatingText.visibility = GONE
        }

        // Each bind installs a fresh listener, so a recycled row reports its current position and
        // physician.
        binding.root.setOnClickListener(
            ResultClickListener(
                this,
                position,
                physician
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ResultViewHolder(
            PhysicianResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int = searchResults.size
}
