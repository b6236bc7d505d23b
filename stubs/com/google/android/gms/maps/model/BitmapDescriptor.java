// Stand-in for the Google Maps SDK's BitmapDescriptor (the SDK cannot start without Google Play
// services): the image a marker is drawn with, kept as the bitmap or resource it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap) {
        this(bitmap, 0);
    }

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image, or null for an image named by resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource id, or 0 for an image made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
