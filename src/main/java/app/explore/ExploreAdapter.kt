/*
 * Builds the explore panel as a vertical list of sections: an actions grid, a horizontal favorites
 * strip and a vertical recents list. Each section type maps to a view type number, which picks the
 * holder, and each bind gives the holder a fresh inner adapter whose clicks are logged to
 * analytics before the matching callback runs. exploreSections is shared with
 * ClearRecentsClickListener, which removes the recents row from it, so positions read against it
 * must be current. The actions row reports its measured heights through actionSectionInflated
 * after layout.
 */
package app.explore

import analytics.AnalyticsManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ExploreActionsBinding
import app.view.FavoritesListBinding
import app.widget.configure
import com.prinelio.client.data.model.db.map.ExploreAction
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.explore.ExploreSection
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.ViewRecentsListBinding

/**
 * title labels the actions row and tags analytics events; actionSectionInflated receives the
 * actions row height and then its title height, in pixels.
 */
class ExploreAdapter(
    val title: String,
    val exploreSections: MutableList<ExploreSection>,
    val actionSectionInflated: (
        Int, Int
    ) -> Unit,
    val clickHeader: () -> Unit,
    val clickAction: (ExploreAction) -> Unit,
    val clickPlace: (Place) -> Unit,
    val clearRecents: () -> Unit,
    val belowTheFoldAccessibilityDelegate: View.AccessibilityDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = exploreSections.size

    /**
     * These numbers must match onCreateViewHolder: 1 is favorites, 2 is recents, and 0 or any
     * other value builds an actions holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (exploreSections[position]) {
            is ExploreSection.Actions -> 0
            is ExploreSection.Favorites -> 1
            is ExploreSection.Recents -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> {
                FavoritesHolder(
                    FavoritesListBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            2 -> {
                RecentsHolder(
                    ViewRecentsListBinding.bind(
                        layoutInflater.inflate(
                            R.layout.view_recents_list,
                            parent,
                            false
                        )
                    )
                )
            }

            else -> {
                ActionsHolder(
                    ExploreActionsBinding.inflate(
                        layoutInflater,
                        parent
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActionsHolder -> {
                // The cast holds because this holder was created from the view type of the same
                // section class.
                val actions = exploreSections[position] as ExploreSection.Actions
                holder.binding.apply {
                    root.setOnClickListener {
                        clickHeader()
                    }
                    titleText.text = title

                    // Setup recycler view with grid layout
                    (exploreActionsGrid as RecyclerView).layoutManager = GridLayoutManager(root.context, 4)
                    (exploreActionsGrid as RecyclerView).adapter = ExploreActionAdapter(actions.actions) { action ->

                        AnalyticsManager.track(
                            "ExploreAction",
                            mapOf(
                                "panelTitle" to title,
                                "actionUrl" to action.url
                            )
                        )
                        clickAction(action)
                    }

                    // Report the section's size once it has been laid out
                    root.post {
                        // Reading the heights directly in onBindViewHolder would give zero for a
                        // view not yet measured.
                        actionSectionInflated(root.height, titleText.height)
                    }
                }
            }

            is FavoritesHolder -> {
                val favorites = exploreSections[position] as ExploreSection.Favorites
                // Favorites scroll sideways; as with the actions grid, the layout manager and
                // adapter are replaced on each bind.
                holder.favoritesList.layoutManager = LinearLayoutManager(
                    holder.itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                holder.favoritesList.adapter = FavoritePlacesAdapter(favorites.places) { place ->
                    AnalyticsManager.track(
                        "ExplorePlaceClick",
                        mapOf(
                            "panelTitle" to title,
                            "exploreSection" to "favorites",
                            "placeId" to place.id
                        )
                    )

                    clickPlace(place)
                }
            }

            is RecentsHolder -> {
                val recents = exploreSections[position] as ExploreSection.Recents
                holder.recentsList.layoutManager = LinearLayoutManager(
                    holder.itemView.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )

                // The view and position arguments are ignored; the click reports the wrapped
                // place's id and passes that place on.
                holder.recentsList.adapter = RecentPlacesAdapter(recents.places) { _, _, place ->

                    AnalyticsManager.track(
                        "ExplorePlaceClick",
                        mapOf(
                            "panelTitle" to title,
                            "exploreSection" to "recents",
                            "placeId" to place.place.id
                        )
                    )

                    clickPlace(place.place)
                }
                holder.recentsList.configure()
                // The listener reads the holder's position at click time; clearing removes the
                // row at that index.
                holder.clearRecentsButton.setOnClickListener { v ->
                    val currentPosition = holder.adapterPosition
                    // NO_POSITION means the row is being removed or the data changed without a new
                    // layout yet, so the tap is dropped rather than removing a wrong index.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        // Built and invoked inline, so each tap uses the position read just now;
                        // for example 2 becomes 1 if an earlier section was removed.
                        ClearRecentsClickListener(
                            this,
                            currentPosition
                        ).onClick(v)
                    }
                }
            }
        }

        // Every section after the first gets the below-the-fold accessibility delegate
        if (position > 0) {
            // With sections Actions, Favorites, Recents, positions 1 and 2 get the delegate and
            // the actions row at 0 does not.
            holder.itemView.accessibilityDelegate = belowTheFoldAccessibilityDelegate
        }
    }

    /**
     * Exposes the whole binding because the actions row uses its root, title and grid.
     */
    class ActionsHolder(val binding: ExploreActionsBinding) : RecyclerView.ViewHolder(binding.root)

    class FavoritesHolder(binding: FavoritesListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The list view is pulled out of the binding once, when the holder is created.
         */
        val favoritesList: RecyclerView = binding.favoritesList
    }

    /**
     * Holds the recents row: the header's clear button and the list.
     */
    class RecentsHolder(binding: ViewRecentsListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The clear button sits inside the included header binding, not at the row's top level.
         */
        val clearRecentsButton: TextView = binding.recentsHeader.clearRecentsButton
        val recentsList: RecyclerView = binding.recentsList
    }
}
