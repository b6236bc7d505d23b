package app.parking.spot;

import com.prinelio.client.ui.parking.spot.SpotParkingActivity;

/**
 * Fills the injected members of a SpotParkingActivity; the activity component implements it.
 */
public interface ParkingSpotInjector {
    void injectSpotParkingActivity(SpotParkingActivity activity);
}
