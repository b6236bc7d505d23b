package app.parking.spot;

/**
 * Fills the injected members of a SpotParkingFragment; the fragment component implements it.
 */
public interface ParkingFragmentInjector {
    void injectSpotParking(SpotParkingFragment fragment);
}
