// Stands in for the maker's native router com.prinelio.map.GZMRoutingService (a JNI library that is
// not in the first commit). Only what its callers use: MapParkingFinder (configure, setParkingPoi,
// both getNearestParking, getTravelInfo, getDistanceToPOI), BaseActivityPresenter
// (getGeoLocationForRouteToPOI) and GZAppPresenter (setLoggerDelegate); the second getTravelInfo is
// what PlaceDetailProvider's call through MapParkingFinder (missing there) asks for. configure reads
// places.json from the manifest directory: each place's map id with its coordinates (its own, else
// its parent's, else its site's) and each site's geo translation (the anchor of the indoor map's
// x/y, in meters, y pointing north before the map rotation). Distances are great-circle (haversine)
// in feet plus 15 feet for each floor climbed; walking at 4.4 ft/s, driving at 25 mph when the
// straight distance is over a quarter mile (to the parking, if one is given, then walking).
// getGeoLocationForRouteToPOI, which takes no user location, routes from the position that the
// positioning engine (GZMLocationServiceNative, of the same native SDK) last reported.
package com.prinelio.map;

import android.util.Log;

import com.prinelio.ips.GZMLocation;
import com.prinelio.ips.GZMLocationServiceNative;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GZMRoutingService {
    private static final String TAG = "GZMRoutingService";
    private static final double RADIUS_EARTH_FT = 2.090223164E07d;
    private static final double RADIUS_EARTH_M = 6371000.0d;
    private static final double WALKING_FEET_PER_SECOND = 4.4d;
    private static final double DRIVING_FEET_PER_SECOND = 25 * 5280 / 3600.0d;
    private static final double WALKING_LIMIT_FEET = 1320.0d;
    private static final double FEET_PER_FLOOR = 15.0d;

    private static volatile Object loggerDelegate;

    private final Map<GZMPlaceMapId, Point> points = new LinkedHashMap<>();
    /** Per map site: lat, lon, rotation (degrees), x, y. */
    private final Map<Integer, double[]> anchors = new HashMap<>();
    private final Set<GZMPlaceMapId> parking = new LinkedHashSet<>();

    public static void setLoggerDelegate(Object delegate) {
        loggerDelegate = delegate;
    }

    /** Loads the map ids and coordinates of the places in dataPath; false when places.json cannot be read. */
    public synchronized boolean configure(int version, String dataPath) {
        points.clear();
        anchors.clear();
        parking.clear();
        JSONArray places = readArray(new File(dataPath, "places.json"));
        if (places == null) {
            return false;
        }
        Map<Integer, JSONObject> byId = new HashMap<>();
        Map<Integer, JSONObject> sites = new HashMap<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.optJSONObject(i);
            if (p == null) continue;
            byId.put(p.optInt("id"), p);
            JSONObject location = p.optJSONObject("map_location");
            if ("site".equals(p.optString("type")) && location != null) {
                int siteId = location.optInt("map_site_id", -1);
                sites.put(siteId, p);
                JSONObject t = p.optJSONObject("geo_translation");
                if (t != null) {
                    anchors.put(siteId, new double[]{t.optDouble("lat"), t.optDouble("lon"),
                            t.optDouble("map_rotation", 0.0), t.optDouble("x", 0.0), t.optDouble("y", 0.0)});
                }
            }
        }
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.optJSONObject(i);
            JSONObject location = p == null ? null : p.optJSONObject("map_location");
            if (location == null) continue;
            int siteId = location.optInt("map_site_id", -1);
            double[] geo = geoOf(p, byId, 0);
            if (geo == null && sites.containsKey(siteId)) geo = geoOf(sites.get(siteId), byId, 0);
            if (geo == null) continue;
            GZMPlaceMapId id = new GZMPlaceMapId(siteId, location.optInt("map_building_id", -1),
                    location.optInt("map_floor_id", -1), location.isNull("map_key") ? "" : location.optString("map_key", ""));
            points.put(id, new Point(id.siteId, id.buildingId, id.floorId, geo[0], geo[1]));
        }
        return true;
    }

    public synchronized void setParkingPoi(int siteId, int buildingId, int floorId, String key) {
        parking.add(new GZMPlaceMapId(siteId, buildingId, floorId, key));
    }

    /** The registered parking nearest to the user (on the user's site when there is one there); null without a position. */
    public synchronized GZMPlaceMapId getNearestParking(GZMLocation location) {
        return nearestParking(pointOf(location));
    }

    /** The registered parking nearest to a spot on the indoor map (x/y in the site's map frame). */
    public synchronized GZMPlaceMapId getNearestParking(int siteId, int buildingId, int floorId, float x, float y) {
        double[] anchor = anchors.get(siteId);
        if (anchor == null) return null;
        double[] geo = toGeo(anchor, x, y);
        return nearestParking(new Point(siteId, buildingId, floorId, geo[0], geo[1]));
    }

    /** From the user to a coordinate (at ground level), by way of the parking when driving. */
    public synchronized GZMPoiDistance getTravelInfo(double latitude, double longitude, GZMLocation userLocation,
                                                     GZMPlaceMapId parkingMapId) {
        return travel(pointOf(userLocation), new Point(-1, 0, 0, latitude, longitude), parkingMapId);
    }

    /** From the user to a place on the map, by way of the parking when driving; unknown place: -1. */
    public synchronized GZMPoiDistance getTravelInfo(GZMPlaceMapId destination, GZMLocation userLocation,
                                                     GZMPlaceMapId parkingMapId) {
        return travel(pointOf(userLocation), points.get(destination), parkingMapId);
    }

    /** {distance in feet, duration in seconds}; -1 for each when the POI or the user's position is unknown. */
    public synchronized double[] getDistanceToPOI(GZMLocation location, GZMPlaceMapId poi) {
        GZMPoiDistance route = travel(pointOf(location), points.get(poi), null);
        return new double[]{route.distance, route.duration};
    }

    /**
     * Where the POI is, with the distance and time from the device's position as the positioning
     * engine (same native SDK) last reported it; null for an unknown POI.
     */
    public synchronized GZMGeoLocationData getGeoLocationForRouteToPOI(GZMPlaceMapId poi) {
        Point target = points.get(poi);
        if (target == null) return null;
        GZMPoiDistance route = travel(pointOf(GZMLocationServiceNative.lastReportedLocation()), target, null);
        double[] anchor = anchors.get(target.siteId);
        double[] xy = anchor == null ? new double[]{0.0, 0.0} : toMap(anchor, target.latitude, target.longitude);
        return new GZMGeoLocationData(target.siteId, target.buildingId, target.floorId, (float) xy[0], (float) xy[1],
                target.latitude, target.longitude, route.distance, route.duration);
    }

    private GZMPlaceMapId nearestParking(Point from) {
        if (from == null) return null;
        boolean parkingOnSite = false;
        for (GZMPlaceMapId id : parking) {
            parkingOnSite |= points.containsKey(id) && id.siteId == from.siteId;
        }
        GZMPlaceMapId nearest = null;
        double best = Double.MAX_VALUE;
        for (GZMPlaceMapId id : parking) {
            Point p = points.get(id);
            if (p == null || (parkingOnSite && p.siteId != from.siteId)) continue;
            double feet = walkingFeet(from, p);
            if (feet < best) {
                best = feet;
                nearest = id;
            }
        }
        return nearest;
    }

    private GZMPoiDistance travel(Point from, Point to, GZMPlaceMapId parkingMapId) {
        if (from == null || to == null) {
            return new GZMPoiDistance(-1.0, -1.0, GZMPoiDistance.TRAVEL_MODE_WALKING);
        }
        double straight = haversineFeet(from.latitude, from.longitude, to.latitude, to.longitude);
        if (straight <= WALKING_LIMIT_FEET) {
            double feet = walkingFeet(from, to);
            return new GZMPoiDistance(feet, feet / WALKING_FEET_PER_SECOND, GZMPoiDistance.TRAVEL_MODE_WALKING);
        }
        Point parkingPoint = parkingMapId == null ? null : points.get(parkingMapId);
        double drive;
        double walk;
        if (parkingPoint != null) {
            drive = haversineFeet(from.latitude, from.longitude, parkingPoint.latitude, parkingPoint.longitude);
            walk = walkingFeet(parkingPoint, to);
        } else {
            drive = straight;
            walk = floors(from, to) * FEET_PER_FLOOR;
        }
        return new GZMPoiDistance(drive + walk, drive / DRIVING_FEET_PER_SECOND + walk / WALKING_FEET_PER_SECOND,
                GZMPoiDistance.TRAVEL_MODE_DRIVING);
    }

    private static double walkingFeet(Point from, Point to) {
        return haversineFeet(from.latitude, from.longitude, to.latitude, to.longitude) + floors(from, to) * FEET_PER_FLOOR;
    }

    /** Floors to climb: within one building the difference, else down to the ground (floor 1) and up again. */
    private static int floors(Point from, Point to) {
        if (from.buildingId > 0 && from.siteId == to.siteId && from.buildingId == to.buildingId) {
            return Math.abs(from.floorId - to.floorId);
        }
        return Math.abs(level(from) - 1) + Math.abs(level(to) - 1);
    }

    private static int level(Point p) {
        return p.buildingId > 0 ? p.floorId : 1;
    }

    /** The user's coordinates, else (with an indoor fix) the map position turned into coordinates; else null. */
    private Point pointOf(GZMLocation location) {
        if (location == null) return null;
        int buildingId = location.validIPS ? location.buildingId : 0;
        int floorId = location.validIPS ? location.floorId : 0;
        if (location.validCore || location.coreLatitude != 0.0 || location.coreLongitude != 0.0) {
            return new Point(location.siteId, buildingId, floorId, location.coreLatitude, location.coreLongitude);
        }
        double[] anchor = anchors.get(location.siteId);
        if (location.validIPS && anchor != null) {
            double[] geo = toGeo(anchor, location.x, location.y);
            return new Point(location.siteId, buildingId, floorId, geo[0], geo[1]);
        }
        return null;
    }

    private static double[] geoOf(JSONObject place, Map<Integer, JSONObject> byId, int depth) {
        for (String name : new String[]{"display_geo", "destination_geo"}) {
            JSONObject geo = place.optJSONObject(name);
            if (geo != null && geo.has("lat") && geo.has("lon")) {
                return new double[]{geo.optDouble("lat"), geo.optDouble("lon")};
            }
        }
        JSONObject parent = place.isNull("parent_id") ? null : byId.get(place.optInt("parent_id"));
        return parent == null || depth > 8 ? null : geoOf(parent, byId, depth + 1);
    }

    private static double haversineFeet(double lat0, double lon0, double lat1, double lon1) {
        double dLat = Math.toRadians(lat1 - lat0);
        double dLon = Math.toRadians(lon1 - lon0);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat0)) * Math.cos(Math.toRadians(lat1)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * RADIUS_EARTH_FT * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double[] toGeo(double[] anchor, double x, double y) {
        double r = Math.toRadians(anchor[2]);
        double dx = x - anchor[3];
        double dy = y - anchor[4];
        double east = dx * Math.cos(r) + dy * Math.sin(r);
        double north = -dx * Math.sin(r) + dy * Math.cos(r);
        double lat = anchor[0] + Math.toDegrees(north / RADIUS_EARTH_M);
        double lon = anchor[1] + Math.toDegrees(east / (RADIUS_EARTH_M * Math.cos(Math.toRadians(anchor[0]))));
        return new double[]{lat, lon};
    }

    private static double[] toMap(double[] anchor, double lat, double lon) {
        double r = Math.toRadians(anchor[2]);
        double north = Math.toRadians(lat - anchor[0]) * RADIUS_EARTH_M;
        double east = Math.toRadians(lon - anchor[1]) * RADIUS_EARTH_M * Math.cos(Math.toRadians(anchor[0]));
        return new double[]{anchor[3] + east * Math.cos(r) - north * Math.sin(r),
                anchor[4] + east * Math.sin(r) + north * Math.cos(r)};
    }

    private static JSONArray readArray(File file) {
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Cannot read " + file, e);
            return null;
        }
    }

    private static final class Point {
        final int siteId;
        final int buildingId;
        final int floorId;
        final double latitude;
        final double longitude;

        Point(int siteId, int buildingId, int floorId, double latitude, double longitude) {
            this.siteId = siteId;
            this.buildingId = buildingId;
            this.floorId = floorId;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
