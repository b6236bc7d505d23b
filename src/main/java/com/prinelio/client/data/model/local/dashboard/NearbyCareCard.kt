/*
 * Mutable state for a nearby-care card: two location lists that allow concurrent reads, a loading
 * flag starting true and an out-of-range flag.
 */
package com.prinelio.client.data.model.local.dashboard

import com.prinelio.client.data.model.api.availability.Location
import java.util.concurrent.CopyOnWriteArrayList

data class NearbyCareCard(
    var outsideCareRange: Boolean = false,
    var fullLocationList: CopyOnWriteArrayList<Location>,
    var locationList: CopyOnWriteArrayList<Location>,
    var loadingData: Boolean = true
)
