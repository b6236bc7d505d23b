// Stand-in for the Google Maps SDK's AdvancedMarkerOptions (the SDK cannot start without Google
// Play services): android-maps-utils' MarkerManager.Collection names it in a signature, so its
// class must load; the app makes none.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
