// Stand-in for the Google Maps SDK's BitmapDescriptor (the SDK cannot start without Google Play
// services): the image a marker is drawn with.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image, or null for an image named by resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
