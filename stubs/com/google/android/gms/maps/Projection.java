// Stand-in for the Google Maps SDK's Projection (the SDK cannot start without Google Play
// services): converts between screen pixels and LatLng on a flat Web Mercator map (256 dp world
// width at zoom 0, no tilt or bearing), with the camera target at the centre of the padded area.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final double MAX_LATITUDE = 85.05112878;

    private final double targetX;
    private final double targetY;
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        targetX = mercatorX(camera.target.longitude);
        targetY = mercatorY(camera.target.latitude);
        worldSize = worldSize(camera.zoom, density);
        centreX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        centreY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = mercatorX(location.longitude) - targetX;
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        double dy = mercatorY(location.latitude) - targetY;
        return new Point((int) Math.round(centreX + dx * worldSize), (int) Math.round(centreY + dy * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = targetX + (point.x - centreX) / worldSize;
        double y = targetY + (point.y - centreY) / worldSize;
        return new LatLng(latitude(y), longitude(x));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(farLeft).include(farRight).include(nearLeft).include(nearRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** 0 at 180° W, 1 at 180° E. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0 at the top of the map (85° N), 1 at the bottom. */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    static double longitude(double x) {
        double lng = x * 360 - 180;
        return ((lng + 180) % 360 + 360) % 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
