// Stand-in for the Google Maps SDK's OnMapReadyCallback (the SDK cannot start without Google Play
// services): told the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
