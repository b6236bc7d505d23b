package app.availability

import com.prinelio.client.data.model.api.availability.Provider

object MaxComparator {
    /**
     * Orders providers so that the one with the soonest open slot is the greatest: maxWith picks
     * it. Providers without a slot are the least.
     */
    val comparator: Comparator<Provider> =
        compareBy(nullsFirst(reverseOrder())) { it.soonestAvailabilityDate }
}
