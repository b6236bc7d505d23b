package app.nearby

import analytics.AnalyticsManager
import app.concurrency.AppEntryPoints
import com.google.android.material.card.MaterialCardView
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import app.databinding.CareNearYouBinding
import app.dashboard.CareCardViewHolder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The care-near-you card's map marker listener: a click opens the marker's care card on the map.
 * (CareCardMarkerCallback holds this listener merged with a Firebase transport section.)
 */
class CareMapMarkerListener(
    val binding: CareNearYouBinding,
    val holder: CareCardViewHolder,
    val careData: DashboardCardData.Care
) : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(item: Marker): Boolean {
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
