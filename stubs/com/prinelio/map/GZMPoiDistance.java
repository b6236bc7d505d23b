// Stands in for the maker's native map SDK class com.prinelio.map.GZMPoiDistance (the native SDK is
// not in the first commit): what GZMRoutingService works out for one trip. distance is in feet and
// duration in seconds, as PlaceDetailProvider and the list's distanceFeet read them; -1 when unknown.
// travelMode is what the missing ViewFinder.travelModeOf/fromPoiDistance turn into a travel icon.
package com.prinelio.map;

public class GZMPoiDistance {
    public static final int TRAVEL_MODE_WALKING = 0;
    public static final int TRAVEL_MODE_DRIVING = 1;

    public final double distance;
    public final double duration;
    public final int travelMode;

    public GZMPoiDistance(double distance, double duration, int travelMode) {
        this.distance = distance;
        this.duration = duration;
        this.travelMode = travelMode;
    }

    @Override
    public String toString() {
        return "GZMPoiDistance{distance=" + distance + ", duration=" + duration + ", travelMode=" + travelMode + "}";
    }
}
