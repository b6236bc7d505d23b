// Stands in for the maker's native indoor map view com.prinelio.map.GZMMapViewNative (an OpenGL view
// over a JNI library, not in the first commit). A plain View that draws nothing: it reports init and
// map-loaded to its listeners and keeps what it is told (site/building/floor, labels, camera,
// padding, user and parking markers, route step) and reports a tap on a key (tapPOI). Only what its callers use:
// IndoorMapWindowFragment (the listener, the calls on the view), InitializeMapRunnable,
// DeferredStepAction, IndoorMapCoordinator, IndoorMapFragment, NorbeVikFragment, the norbevik
// DispatchRunnable and GZAppPresenter (setLoggerDelegate). The show* calls put a floor on screen
// (loading it when it is another one; setMapForBuilding loads a building's default floor only while none is shown) and move the camera or select a key. configure reads places.json from the
// manifest directory for the map keys on each floor; loading a floor asks the listener for each
// key's label. navigateToPOI / navigateToXY route from the user's position (updateUserLocation) to a
// key or point over the data's places and floors (straight walks in the site's map frame, x/y in
// meters from the site's geo translation; into the building, to the elevator for another floor, to
// the destination, arrival) and report, on the main looper as the native view does from its
// thread: onNavStep with the route, onNavStepUpdate (step, seconds left, ETA, meters left; 0
// seconds on arrival within 3 m), onNavEvent (1001 route, 1004 next step, 1005 arrival, with the
// step's icon index 1-12 and text) and onNavNextStep; later user positions move the route on.
package com.prinelio.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GZMMapViewNative extends View {

    public interface MapViewListener {
        void onInit(boolean success);

        void onFocusChange(int siteId, int buildingId, int floorId, boolean isPrimary);

        void onMapMoved();

        void onSingleTapEvent(float lat, float lng);

        void onPOISelected(int siteId, int buildingId, int floorId, float x, float y, String placeId);

        void onLongTapEvent(float lat, float lng);

        void onNavEvent(int eventType, int severity, String text);

        void onMapLoaded(int siteId, int buildingId, int floorId, long mapId, boolean isPrimary);

        void onNavStep(GZMNavStepInfo info);

        void onNavNextStep(GZMNavStepInfo info);

        void onNavStepUpdate(int nextStepIdx, long remainingTime, long eta, long distanceMeters);

        GZMMapLabel getMapLabel(int siteId, int buildingId, int floorId, String mapKey);
    }

    private static final String TAG = "GZMMapViewNative";
    private static volatile Object loggerDelegate;

    private final List<MapViewListener> listeners = new CopyOnWriteArrayList<>();
    /** Map keys by "site/building/floor", from the data. */
    private final Map<String, List<String>> keysByFloor = new LinkedHashMap<>();
    private final Map<String, GZMMapLabel> labels = new LinkedHashMap<>();

    private boolean initialized;
    private int mapMode;
    private String language;
    private boolean rendering = true;
    private boolean paused;

    private int siteId = -1;
    private int buildingId = -1;
    private int floorId = -1;
    private int mapId = -1;

    /** x, y, z, scale, rotation x/y/z, alpha: the GZMViewState order. */
    private final float[] camera = {0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
    private final int[] viewPadding = new int[4];
    private boolean autoFocus;

    private boolean hasUserLocation;
    private int userBuildingId;
    private int userFloorId;
    private float userX;
    private float userY;

    /** The map key the view shows as selected; null when none. */
    private String selectedKey;

    private boolean hasParkingMarker;
    private int parkingBuildingId;
    private int parkingFloorId;
    private float parkingX;
    private float parkingY;
    private boolean parkingFollowCamera;

    /** The route's steps; null while the view holds no route. */
    private GZMNavStepInfo[] navSteps;
    private int navStep = -1;
    private int navInstruction;

    /** Per map key: site, building, floor, lat, lon; and the place's name. */
    private final Map<String, double[]> keyGeo = new LinkedHashMap<>();
    private final Map<String, String> keyName = new LinkedHashMap<>();
    /** Per "site/building/floor": the floor's name; per "site/building": the building's key. */
    private final Map<String, String> floorNames = new LinkedHashMap<>();
    private final Map<String, String> buildingKeys = new LinkedHashMap<>();
    /** Per map site: lat, lon, rotation (degrees), x, y. */
    private final Map<Integer, double[]> anchors = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The destination being routed to (site, building, floor, x, y) and its key; null when none. */
    private float[] destination;
    private String destinationKey;
    private String destinationName;

    public GZMMapViewNative(Context context) {
        super(context);
    }

    public GZMMapViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setLoggerDelegate(Object delegate) {
        loggerDelegate = delegate;
    }

    public void addListener(MapViewListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Reads the map keys from dataPath and reports onInit: false when places.json cannot be read. */
    public void configure(int version, String dataPath, int mode) {
        keysByFloor.clear();
        labels.clear();
        keyGeo.clear();
        keyName.clear();
        floorNames.clear();
        buildingKeys.clear();
        anchors.clear();
        mapMode = mode;
        JSONArray places = readArray(new File(dataPath, "places.json"));
        if (places != null) {
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.optJSONObject(i);
                if (p == null) continue;
                addKey(p.optJSONObject("map_location"));
                addKey(p.optJSONObject("indoor_display_map_marker"));
            }
            readGeo(places);
        }
        initialized = places != null;
        for (MapViewListener listener : listeners) {
            listener.onInit(initialized);
        }
    }

    public void setMapMode(int mode) {
        mapMode = mode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Tells the view a building's default floor (IndoorMapWindowFragment passes the map site, the
     * building twice and its default floor, one call per building of the site). It loads that floor
     * only while no floor is shown yet; a floor already shown stays.
     */
    public void setMapForBuilding(int siteId, int buildingId, int focusBuildingId, int defaultFloorId) {
        if (!initialized) return;
        if (floorId < 0) showFloor(siteId, buildingId, defaultFloorId);
    }

    /** Shows the floor and centers the camera on x, y. */
    public void showMapAtXY(int siteId, int buildingId, int floorId, float x, float y, boolean animate) {
        if (!showFloor(siteId, buildingId, floorId)) return;
        centerOn(x, y);
    }

    /** Shows the floor of a map key and selects the key. */
    public void showMapAtPOI(int siteId, int buildingId, int floorId, String mapKey, boolean animate) {
        if (!showFloor(siteId, buildingId, floorId)) return;
        selectedKey = mapKey;
    }

    /** Shows the floor as a whole. */
    public void showMapOfPOI(int siteId, int buildingId, int floorId, boolean animate) {
        showFloor(siteId, buildingId, floorId);
    }

    /** Selects a map key on its floor. */
    public void showPOI(int siteId, int buildingId, int floorId, String mapKey) {
        if (!showFloor(siteId, buildingId, floorId)) return;
        selectedKey = mapKey;
    }

    /** Shows the floor; with centerMap the camera goes back to the floor's origin. */
    public void showMap(int siteId, int buildingId, int floorId, boolean centerMap) {
        if (!showFloor(siteId, buildingId, floorId)) return;
        if (centerMap) centerOn(0f, 0f);
    }

    /** Follows the user's position while on; the camera moves to the last known one at once. */
    public void centerMapOnUser(boolean center) {
        autoFocus = center;
        if (center && hasUserLocation) centerOn(userX, userY);
    }

        /** Asks the listener again for the label of every key on the loaded floor. */
    public void resetPoiLabels() {
        labels.clear();
        List<String> keys = keysByFloor.get(siteId + "/" + buildingId + "/" + floorId);
        if (keys == null || listeners.isEmpty()) return;
        for (String key : keys) {
            GZMMapLabel label = listeners.get(0).getMapLabel(siteId, buildingId, floorId, key);
            if (label != null) labels.put(key, label);
        }
    }

    public void updateUserLocation(int siteId, int buildingId, int floorId, int region, float x, float y,
                                   float accuracy, double heading, long timeStamp) {
        this.siteId = siteId;
        hasUserLocation = true;
        userBuildingId = buildingId;
        userFloorId = floorId;
        userX = x;
        userY = y;
        if (autoFocus) centerOn(x, y);
        if (destination != null) route();
    }

    public void setAutoFocusMode(boolean autoFocus) {
        this.autoFocus = autoFocus;
        if (autoFocus && hasUserLocation) centerOn(userX, userY);
    }

    public void setViewPadding(int left, int top, int right, int bottom, boolean keepCenter, boolean animated) {
        viewPadding[0] = left;
        viewPadding[1] = top;
        viewPadding[2] = right;
        viewPadding[3] = bottom;
    }

    public void showParkingMarker(int siteId, int buildingId, int floorId, float x, float y) {
        this.siteId = siteId;
        hasParkingMarker = true;
        parkingBuildingId = buildingId;
        parkingFloorId = floorId;
        parkingX = x;
        parkingY = y;
    }

    public void centerMapOnParkingMarker() {
        if (hasParkingMarker) centerOn(parkingX, parkingY);
    }

    public void setParkingMarkerFollowCamera(boolean follow) {
        parkingFollowCamera = follow;
    }

    /** Clears the selected key. */
    public void deselectPoi() {
        selectedKey = null;
    }

    /**
     * A tap on a map key's label, as the native view reports it: onPOISelected with the key (only
     * when the key is on the floor shown), then onSingleTapEvent at the key's lat/lon.
     */
    public void tapPOI(String mapKey) {
        double[] geo = keyGeo.get(mapKey);
        double[] anchor = geo == null ? null : anchors.get((int) geo[0]);
        if (!initialized || geo == null || anchor == null) return;
        double[] xy = toMap(anchor, geo[3], geo[4]);
        boolean shown = (int) geo[0] == siteId && (int) geo[1] == buildingId && (int) geo[2] == floorId;
        for (MapViewListener listener : listeners) {
            if (shown) listener.onPOISelected(siteId, buildingId, floorId, (float) xy[0], (float) xy[1], mapKey);
            listener.onSingleTapEvent((float) geo[3], (float) geo[4]);
        }
    }

    /** The camera; null until the map is initialized. */
    public GZMViewState getMapViewState() {
        return initialized ? new GZMViewState(camera.clone()) : null;
    }

    public GZMNavStepInfo[] getNavSteps() {
        return navSteps;
    }

    public void setNavStep(int index) {
        if (navSteps != null && index >= 0 && index < navSteps.length) navStep = index;
    }

    public void setNavInstruction(int instruction) {
        navInstruction = instruction;
    }

    public void pauseRendering() {
        rendering = false;
    }

    public void resumeRendering() {
        rendering = true;
    }

    /** The time the native view keeps drawing in the background means nothing here; rendering resumes. */
    public void resumeRendering(long durationMs) {
        rendering = true;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /** Routes from the user's position to mapKey on the floor given (once there is a position). */
    public void navigateToPOI(int siteId, int buildingId, int floorId, String mapKey, GZMPlaceMapId[] closedLandmarks) {
        double[] geo = keyGeo.get(mapKey);
        double[] anchor = anchors.get(siteId);
        if (!initialized || geo == null || anchor == null) return;
        double[] xy = toMap(anchor, geo[3], geo[4]);
        String name = keyName.get(mapKey);
        startRoute(new float[]{siteId, buildingId, floorId, (float) xy[0], (float) xy[1]}, mapKey, name == null ? mapKey : name);
    }

    /** Routes from the user's position to the point x, y on the floor given. */
    public void navigateToXY(int siteId, int buildingId, int floorId, float x, float y, GZMPlaceMapId[] closedLandmarks) {
        if (!initialized) return;
        String name = floorNames.get(siteId + "/" + buildingId + "/" + floorId);
        startRoute(new float[]{siteId, buildingId, floorId, x, y}, "", name == null ? "your destination" : name);
    }

    private void startRoute(float[] to, String key, String name) {
        destination = to;
        destinationKey = key;
        destinationName = name;
        navSteps = null;
        navStep = -1;
        if (hasUserLocation) route();
    }

    /** Works out the steps from the user's position and reports the route, or moves it on. */
    private void route() {
        float[] to = destination;
        int site = (int) to[0];
        int building = (int) to[1];
        int floor = (int) to[2];
        double meters = Math.hypot(userX - to[3], userY - to[4]);
        boolean inBuilding = userBuildingId == building;
        boolean onFloor = inBuilding && userFloorId == floor;
        if (navSteps == null) {
            List<GZMNavStepInfo> steps = new ArrayList<>();
            String here = "";
            int fromBuilding = userBuildingId;
            int fromFloor = userFloorId;
            if (!inBuilding) {
                String entrance = buildingKeys.get(site + "/" + building);
                String buildingName = keyName.get(entrance);
                steps.add(new GZMNavStepInfo(steps.size(), 2, "Walk ${STEP_DIST} meters to "
                        + (buildingName == null ? "the building" : buildingName), fromBuilding, fromFloor, here,
                        building, 1, entrance == null ? "" : entrance));
                fromBuilding = building;
                fromFloor = 1;
                here = entrance == null ? "" : entrance;
            }
            if (fromFloor != floor) {
                String floorName = floorNames.get(site + "/" + building + "/" + floor);
                steps.add(new GZMNavStepInfo(steps.size(), 9, "Take the ${NEXT_ELEV} to "
                        + (floorName == null ? "floor " + floor : floorName), fromBuilding, fromFloor, here, building, floor, ""));
                here = "";
            }
            steps.add(new GZMNavStepInfo(steps.size(), 3, "Walk ${STEP_DIST} meters to " + destinationName,
                    building, floor, here, building, floor, destinationKey));
            steps.add(new GZMNavStepInfo(steps.size(), 1, "You have arrived at " + destinationName,
                    building, floor, destinationKey, building, floor, destinationKey));
            navSteps = steps.toArray(new GZMNavStepInfo[0]);
        }
        int last = navSteps.length - 1;
        int step;
        if (onFloor && meters <= 3.0) {
            step = last;
        } else if (onFloor) {
            step = last - 1;
        } else if (inBuilding) {
            step = Math.min(navStep < 0 ? 0 : navStep, last - 1);
            if (navSteps[step].type == 2) step++;
        } else {
            step = 0;
        }
        boolean first = navStep < 0;
        boolean changed = step != navStep;
        navStep = step;
        final GZMNavStepInfo info = navSteps[step];
        final long left = Math.round(meters) + (onFloor ? 0 : 5L * Math.abs(floor - (inBuilding ? userFloorId : 1)));
        final long seconds = step == last ? 0 : Math.max(1, Math.round(left / 1.34));
        final int event = first ? 1001 : step == last ? 1005 : 1004;
        mainHandler.post(() -> {
            for (MapViewListener listener : listeners) {
                if (first) listener.onNavStep(info);
                listener.onNavStepUpdate(info.index, seconds, System.currentTimeMillis() / 1000 + seconds, left);
                if (changed) {
                    listener.onNavEvent(event, info.type, info.text);
                    listener.onNavNextStep(info);
                }
            }
        });
    }

    /** Drops the listeners, the data and the labels; the view must be configured again. */
    public void release() {
        listeners.clear();
        labels.clear();
        keysByFloor.clear();
        initialized = false;
        navSteps = null;
        navStep = -1;
        destination = null;
    }

    /** Loads the floor when it is not the one shown (reporting onMapLoaded); false before configure. */
    private boolean showFloor(int siteId, int buildingId, int floorId) {
        if (!initialized) return false;
        if (siteId == this.siteId && buildingId == this.buildingId && floorId == this.floorId) return true;
        this.siteId = siteId;
        this.buildingId = buildingId;
        this.floorId = floorId;
        resetPoiLabels();
        for (MapViewListener listener : listeners) {
            listener.onMapLoaded(siteId, buildingId, floorId, mapId, true);
        }
        return true;
    }

    private void centerOn(float x, float y) {
        camera[0] = x;
        camera[1] = y;
    }

    private void addKey(JSONObject location) {
        if (location == null || location.isNull("map_key")) return;
        int site = location.optInt("map_site_id", -1);
        int building = location.optInt("map_building_id", -1);
        String floor = site + "/" + building + "/" + location.optInt("map_floor_id", -1);
        List<String> keys = keysByFloor.get(floor);
        if (keys == null) {
            keys = new ArrayList<>();
            keysByFloor.put(floor, keys);
        }
        String key = location.optString("map_key");
        if (!keys.contains(key)) keys.add(key);
    }

    /** Each key's coordinates (its own, else its parent's) and name, the floors' names and the sites' anchors. */
    private void readGeo(JSONArray places) {
        Map<Integer, JSONObject> byId = new LinkedHashMap<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.optJSONObject(i);
            if (p != null) byId.put(p.optInt("id"), p);
        }
        for (JSONObject p : byId.values()) {
            JSONObject location = p.optJSONObject("map_location");
            if (location == null || location.isNull("map_key")) continue;
            int site = location.optInt("map_site_id", -1);
            int building = location.optInt("map_building_id", -1);
            String key = location.optString("map_key");
            JSONObject t = p.optJSONObject("geo_translation");
            if ("site".equals(p.optString("type")) && t != null) {
                anchors.put(site, new double[]{t.optDouble("lat"), t.optDouble("lon"), t.optDouble("map_rotation", 0.0),
                        t.optDouble("x", 0.0), t.optDouble("y", 0.0)});
            }
            if ("building".equals(p.optString("type"))) {
                buildingKeys.put(site + "/" + building, key);
                JSONArray floors = p.optJSONArray("map_floors");
                for (int f = 0; floors != null && f < floors.length(); f++) {
                    JSONObject floor = floors.optJSONObject(f);
                    if (floor != null) floorNames.put(site + "/" + building + "/" + floor.optInt("map_floor_id"), floor.optString("name"));
                }
            }
            keyName.put(key, p.optString("name", key));
            JSONObject q = p;
            for (int depth = 0; q != null && depth < 8; depth++) {
                JSONObject geo = q.optJSONObject("display_geo");
                if (geo != null && geo.has("lat") && geo.has("lon")) {
                    keyGeo.put(key, new double[]{site, building, location.optInt("map_floor_id", -1), geo.optDouble("lat"), geo.optDouble("lon")});
                    break;
                }
                q = q.isNull("parent_id") ? null : byId.get(q.optInt("parent_id"));
            }
        }
    }

    private static double[] toMap(double[] anchor, double lat, double lon) {
        double r = Math.toRadians(anchor[2]);
        double north = Math.toRadians(lat - anchor[0]) * 6371000.0d;
        double east = Math.toRadians(lon - anchor[1]) * 6371000.0d * Math.cos(Math.toRadians(anchor[0]));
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
}
