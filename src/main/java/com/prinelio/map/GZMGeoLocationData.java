package com.prinelio.map;

import com.prinelio.ips.GZMLocation;

/**
 * This class encapsulates geographical location data including location details, distance, and duration.
 */
public final class GZMGeoLocationData {

    private final GZMLocation location;
    private final double distance;
    private final double duration;

    @Override
    public String toString() {
        return "GZMGeoLocationData{" + "location=" + location + ", distance=" + distance + ", duration=" + duration + '}';
    }

    /**
     * Constructs a new GZMGeoLocationData object with the given coordinates, distance, and duration.
     *
     * @param siteId        The ID of the site.
     * @param buildingId    The ID of the building.
     * @param floorId       The ID of the floor.
     * @param x             The X-coordinate.
     * @param y             The Y-coordinate.
     * @param coreLatitude  The core latitude.
     * @param coreLongitude The core longitude.
     * @param distance      The distance.
     * @param duration      The duration.
     */
    public GZMGeoLocationData(int siteId, int buildingId, int floorId, float x, float y, double coreLatitude, double coreLongitude, double distance, double duration) {
        super();
        // Each instance builds its own GZMLocation and fills its public fields one by one. Only
        // the fields set here are initialised by this class.
        this.location = new GZMLocation("map");
        this.location.siteId = siteId;
        this.location.buildingId = buildingId;
        this.location.floorId = floorId;
        this.location.x = x;
        // x and y arrive as float, while the core coordinates and distance and duration are
        // double.
        this.location.y = y;
        this.location.coreLatitude = coreLatitude;
        this.location.coreLongitude = coreLongitude;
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
     * @return The location data
     */
    public final GZMLocation getLocation() {
        // Returns the internal object rather than a copy. Changes made through it show up in this
        // instance even though the field is final.
        return location;
    }
}
