// Stand-in for Play services' LocationSettingsResponse (fused location needs Google Play services,
// which Robolectric lacks): a settings check that passed.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
