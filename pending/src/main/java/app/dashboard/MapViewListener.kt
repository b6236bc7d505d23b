package app.dashboard

import app.databinding.CareNearYouBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * The card's map takes no gestures, so a tap on it does what the card's see-more button does.
 */
class MapViewListener(private val binding: CareNearYouBinding) : GoogleMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng) {
        binding.seeMoreButton.performClick()
    }
}
