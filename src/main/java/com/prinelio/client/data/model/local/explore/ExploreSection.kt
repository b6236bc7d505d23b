package com.prinelio.client.data.model.local.explore

import com.prinelio.client.data.model.db.map.ExploreAction
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.RecentPlace

/** One section of the explore panel, shown in the order Actions, Favorites, Recents. */
sealed class ExploreSection {
    data class Actions(val actions: List<ExploreAction>) : ExploreSection()
    data class Favorites(val places: List<Place>) : ExploreSection()
    data class Recents(val places: List<RecentPlace>) : ExploreSection()
}
