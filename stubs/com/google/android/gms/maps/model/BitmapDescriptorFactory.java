// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (the SDK cannot start without Google
// Play services): wraps a bitmap or a drawable resource as a marker image, or names the default pin.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) throw new NullPointerException("image must not be null");
        return new BitmapDescriptor(image);
    }

    /** The map's own pin (no bitmap, no resource: the stand-in map draws a red pin). */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
