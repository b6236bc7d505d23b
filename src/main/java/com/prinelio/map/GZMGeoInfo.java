/*
 * Immutable holder for a latitude/longitude point with a distance and a duration; the constructor
 * sets all four values once, and the getters and toString only read them.
 */
package com.prinelio.map;

/**
 * This class represents geographical information including latitude, longitude, distance, and duration.
 */
public final class GZMGeoInfo {

    /**
     * Final fields keep each instance unchanged once built.
     */
    private final double latitude;
    private final double longitude;
    private final double distance;
    private final double duration;

    @Override
    public String toString() {
        return "GZMGeoInfo{" + "latitude=" + latitude + ", logitude=" + longitude + ", distance=" + distance + ", duration=" + duration + '}';
    }

    /**
     * All four parameters are doubles, so passing them out of order still compiles; the order is
     * latitude, longitude, distance, duration.
     */
    public GZMGeoInfo(double latitude, double logitude, double distance, double duration) {
        super();
        this.latitude = latitude;
        this.longitude = logitude;
        this.distance = distance;
        this.duration = duration;
    }

    /**
     * @return The distance.
     */
    public final double getDistance() {
        return distance;
    }

    /**
     * @return The duration.
     */
    public final double getDuration() {
        return duration;
    }

    /**
     * @return Latitude
     */
    public final double getLatitude() {
        return latitude;
    }

    /**
     * @return Longitude
     */
    public final double getLongitude() {
        return longitude;
    }
}
