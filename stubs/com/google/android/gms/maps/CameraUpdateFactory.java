// Stand-in for the Google Maps SDK's CameraUpdateFactory (the SDK cannot start without Google Play
// services): camera moves to a position, a point (keeping or setting the zoom), or bounds (their
// centre at the largest zoom, at most 21, that shows them inside the padding).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, w, h, padding, density) -> cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h, padding, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h, padding, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /** Like the SDK, fails when the map has no size yet (before layout). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h, mapPadding, density) -> {
            double width = w - mapPadding[0] - mapPadding[2] - 2.0 * padding;
            double height = h - mapPadding[1] - mapPadding[3] - 2.0 * padding;
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            }
            double south = Projection.mercatorY(bounds.southwest.latitude);
            double north = Projection.mercatorY(bounds.northeast.latitude);
            double spanX = lngSpan(bounds.southwest.longitude, bounds.northeast.longitude) / 360;
            double spanY = south - north;
            double scale = Math.min(spanX == 0 ? Double.MAX_VALUE : width / spanX, spanY == 0 ? Double.MAX_VALUE : height / spanY);
            float zoom = (float) Math.min(MAX_ZOOM, Math.log(scale / Projection.worldSize(0, density)) / Math.log(2));
            LatLng centre = new LatLng(Projection.latitude((south + north) / 2), bounds.getCenter().longitude);
            return new CameraPosition(centre, Math.max(0f, zoom), current.tilt, current.bearing);
        });
    }

    private static double lngSpan(double west, double east) {
        return west <= east ? east - west : east - west + 360;
    }
}
