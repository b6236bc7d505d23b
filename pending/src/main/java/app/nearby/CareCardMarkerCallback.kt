package app.nearby

import analytics.AnalyticsManager
import app.concurrency.AppEntryPoints
import com.google.android.material.card.MaterialCardView
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import app.databinding.CareNearYouBinding
import app.dashboard.CareCardViewHolder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import sync.SyncGuard
import transport.Destination
import transport.Event

/**
 * Callback shared by two uses, which give the three values different meanings:
 * [execute] persists an event and schedules its delivery, while [onMarkerClick]
 * opens the care card of a clicked map marker.
 */
class CareCardMarkerCallback(
    val first: Any,
    val second: Any,
    val third: Any
) : SyncGuard.Section, GoogleMap.OnMarkerClickListener {

    /**
     * Used as a SyncGuard.Section: first is the scheduler, second the destination, third the
     * event.
     */
    override fun execute(): Any? {
        val scheduler = first as EventScheduler
        val destination = second as Destination
        val event = third as Event
        // The event is stored before its delivery is scheduled.
        scheduler.eventStore.persist(destination, event);
        scheduler.workScheduler.schedule(destination, 1);
        return null;
    }

    /**
     * Used as a marker listener: first is the binding, second the view holder, third the care
     * data.
     */
    override fun onMarkerClick(item: Marker): Boolean {
        val binding = first as CareNearYouBinding
        val holder = second as CareCardViewHolder
        val careData = third as DashboardCardData.Care

        // Track analytics
        AnalyticsManager.track("CareNearYouCardMarkerClick")

        // Navigate to CareCard detail page
        val deepLinkHandler = AppEntryPoints.deepLinkHandler(binding.root.context)
        deepLinkHandler.openCareCardOnMap(
            holder.cardBinding.root as MaterialCardView,
            careData.careCard,
            true,
            item.position,
            null
        )

        // Returning true reports the click as handled.
        return true
    }



}
