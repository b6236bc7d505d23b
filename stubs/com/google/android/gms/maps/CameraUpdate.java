// Stand-in for the Google Maps SDK's CameraUpdate (the SDK cannot start without Google Play
// services): a camera move, worked out against the map's current camera and size when applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height, int[] padding, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
