// Stands in for the maker's native indoor map view com.prinelio.map.GZMMapViewNative (an OpenGL view
// over a JNI library, not in the first commit). A plain View that draws nothing: it reports init and
// map-loaded to its listeners and keeps what it is told (site/building/floor, labels, camera,
// padding, user and parking markers, route step). Only what its callers use:
// IndoorMapWindowFragment (the listener, the calls on the view), InitializeMapRunnable,
// DeferredStepAction, IndoorMapCoordinator, IndoorMapFragment, NorbeVikFragment, the norbevik
// DispatchRunnable and GZAppPresenter (setLoggerDelegate). The show* calls put a floor on screen
// (loading it, as setMapForBuilding does, when it is another one) and move the camera or select a key. configure reads places.json from the
// manifest directory for the map keys on each floor; loading a floor asks the listener for each
// key's label.
package com.prinelio.map;

import android.content.Context;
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
    /** The map site of each building id, from the data (the first one when ids repeat). */
    private final Map<Integer, Integer> siteByBuilding = new LinkedHashMap<>();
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
        siteByBuilding.clear();
        labels.clear();
        mapMode = mode;
        JSONArray places = readArray(new File(dataPath, "places.json"));
        if (places != null) {
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.optJSONObject(i);
                if (p == null) continue;
                addKey(p.optJSONObject("map_location"));
                addKey(p.optJSONObject("indoor_display_map_marker"));
            }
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

    /** Loads a building's floor (floorId; focusFloorId is the floor to show, the same one here) and reports onMapLoaded. */
    public void setMapForBuilding(int buildingId, int floorId, int focusFloorId, int mapId) {
        if (!initialized) return;
        if (siteId < 0 && siteByBuilding.containsKey(buildingId)) {
            siteId = siteByBuilding.get(buildingId);
        }
        this.buildingId = buildingId;
        this.floorId = floorId;
        this.mapId = mapId;
        resetPoiLabels();
        for (MapViewListener listener : listeners) {
            listener.onMapLoaded(siteId, buildingId, floorId, mapId, true);
        }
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

    /** Clears the selected key; this view takes no taps. */
    public void deselectPoi() {
        selectedKey = null;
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

    /** Drops the listeners, the data and the labels; the view must be configured again. */
    public void release() {
        listeners.clear();
        labels.clear();
        keysByFloor.clear();
        siteByBuilding.clear();
        initialized = false;
        navSteps = null;
        navStep = -1;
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
        if (!siteByBuilding.containsKey(building)) siteByBuilding.put(building, site);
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
