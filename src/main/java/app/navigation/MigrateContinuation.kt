package app.navigation

import analytics.DateUtils
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.base.BaseActivityPresenter

/**
 * Reads the stored routing place ID and outdoor navigation timestamp from the shared preferences.
 * If both are set and the timestamp has not expired, and the user is on site for that place,
 * shows the parking-type dialog for the place and marks the user as on site.
 * The continuation keys are removed at the end, unless the on-site check fails.
 */
internal suspend fun BaseActivityPresenter.migrateContinuation() {
    // Returning to this label falls through to the key removal below, so a missing, zero or stale
    // entry is always cleared.
    run restore@{
        val placeId = sharedPreferences.getInt("routingPlaceId", 0)
        if (placeId <= 0) {
            return@restore
        }

        val timestamp = sharedPreferences.getLong("outdoorNavTimestamp", 0)
        if (timestamp <= 0) {
            return@restore
        }

        // A stale continuation is cleared without showing anything.
        if (DateUtils.hasElapsedMinutes(timestamp, 300L)) {
            return@restore
        }

        // Ensure the user is still on-site before showing the parking type dialog.
        if (!locationRepository.isSiteIdOnSite(placeId)) {
            // A plain return leaves the whole function, so when the user is not on site the keys
            // stay stored.
            return
        }

        if (!locationRepository.isOnMappedSite()) {
            view?.onTabSelected(placeId)
        } else {
            val place = placesRepository.getPlaceById(placeId, false)
            if (place is Site) {
                val defaultDestPlaceId = place.defaultDestinationPlaceId
                // if building navigation is enabled, show the parking type dialog
                if (place.navigationEnabled && defaultDestPlaceId != null) {
                    val destination = placesRepository.getPlaceById(
                        defaultDestPlaceId.toInt(),
                        false
                    )

                    if (destination != null) {
                        view?.showParkingTypeDialog(
                            placeId,
                            place.name,
                            place.parkingType,
                            destination.displayName,
                            isParkingBlocked(place)
                        )

                        // Marked on site only once the dialog has been shown.
                        wasOnsite = true
                    }
                }
            } else if (place != null) {
                // A non-site place takes its name and parking type from its owning site; with no
                // site, nothing is shown.
                placesRepository.getSiteForPlace(place)?.let { site ->
                    view?.showParkingTypeDialog(
                        placeId,
                        site.name,
                        site.parkingType,
                        place.displayName,
                        isParkingBlocked(site)
                    )

                    wasOnsite = true
                }
            }
        }

        // Set whenever the on-site check passes, even if no dialog was shown.
        navigationAccessible = true
    }

    // remove continuation info
    sharedPreferences.edit()
        .remove("routingPlaceId")
        .remove("outdoorNavTimestamp")
        .apply()
}
