// Stand-in for the Google Maps SDK's OnMapsSdkInitializedCallback (the SDK cannot start without
// Google Play services): told which renderer the SDK started with.
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
