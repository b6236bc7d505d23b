// Stands in for the maker's native positioning engine com.prinelio.ips.GZMLocationServiceNative (a
// JNI library that is not in the first commit). Only what LocationRepository, GZAppPresenter
// (release before a data reload), PcapManager (path capture and replay) and the router of the same
// SDK (lastReportedLocation) use. There is no radio
// and no beacon map here: the engine turns the device locations handed in (updateCoreLocation) into
// GZMLocation events, placed on the site whose region holds them (region 2, on site without IPS; 7
// for a site region that is not mapped) with map x/y from the site's fiducial when it has one
// (meters, y pointing north before the map rotation). In place of the beacon fix, a location within
// 20 m of a building of a mapped site (places.json in the data path given to initialize) is an indoor
// fix (validIPS, region 5) on that building's default floor. start and
// setMode ask for device locations and BLE scans through onIpsCmdEvent (10/11: high accuracy every
// 2 s / 1 s, 12: stop, 7/8: BLE on/off), as LocationRepository answers them. Location and beacon
// events are also reported as analytics events (keys 13 and 14) up to the limits given.
package com.prinelio.ips;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GZMLocationServiceNative {

    public interface GZMLocationListener {
        void onLocationEvent(GZMLocation location);

        void onParticleEvent(long timeStamp, float[] particlesXYAndAngle);

        void onPcapEofEvent(long timeStamp);

        void onHeadingEvent(long timeStamp, float heading, float headingAccuracy);

        void onFusedHeadingEvent(long timeStamp, float heading, float headingAccuracy);

        void onStepEvent(long timeStamp);

        void onLocationDebugEvent(long timeStamp, int version, float[] debugInfo);

        void onIpsCmdEvent(int command);

        void onAnalyticEvent(int key, String json);
    }

    private static final double RADIUS_EARTH_M = 6371000.0d;
    private static final int MODE_IPS_NAVIGATION = 2;
    private static final int REGION_OFF_SITE = 0;
    private static final int REGION_ON_SITE_NO_IPS = 2;
    private static final int REGION_NOT_MAPPED = 7;
    private static final int REGION_INDOOR = 5;
    private static final double BUILDING_RADIUS_M = 20.0d;
    private static final int CMD_BLE_START = 7;
    private static final int CMD_BLE_STOP = 8;
    private static final int CMD_LOCATION_2S = 10;
    private static final int CMD_LOCATION_1S = 11;
    private static final int CMD_LOCATION_STOP = 12;
    private static final int ANALYTICS_LOCATION = 13;
    private static final int ANALYTICS_BEACON = 14;

    /** The position last reported to listeners; the router of the same native SDK routes from it. */
    private static volatile GZMLocation lastReported;

    private final List<GZMLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, SiteRegion> regions = new LinkedHashMap<>();
    /** Per building of the data: map site, building and default floor ids, lat, lon. */
    private final List<double[]> buildings = new ArrayList<>();

    private boolean initialized;
    private boolean started;
    private int sdkVersion;
    private String deviceInfo;
    private String dataPath;
    private int mode;
    private int flags;
    private float blePathLossExponent;
    private float bleReferenceFactor;
    private int locationEventsLeft;
    private int beaconEventsLeft;
    /** The latest device location not yet reported. */
    private GZMLocation pending;
    private PrintWriter captureWriter;
    private volatile Thread replayThread;

    public static GZMLocation lastReportedLocation() {
        return lastReported;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /** Drops the engine's data set and listeners, so the next start initializes it anew. */
    public synchronized void release() {
        listeners.clear();
        regions.clear();
        pending = null;
        started = false;
        initialized = false;
    }

    public synchronized void setInfo(int sdkVersion, String deviceInfo) {
        this.sdkVersion = sdkVersion;
        this.deviceInfo = deviceInfo;
    }

    public synchronized void initialize(int version, String dataPath) {
        this.dataPath = dataPath;
        // A position on an earlier data set does not carry over.
        lastReported = null;
        regions.clear();
        buildings.clear();
        try {
            String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(dataPath, "places.json").toPath()),
                    java.nio.charset.StandardCharsets.UTF_8);
            org.json.JSONArray places = new org.json.JSONArray(text);
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.optJSONObject(i);
                JSONObject location = p == null ? null : p.optJSONObject("map_location");
                JSONObject geo = p == null ? null : p.optJSONObject("display_geo");
                if (location == null || geo == null || !"building".equals(p.optString("type"))) continue;
                buildings.add(new double[]{location.optInt("map_site_id"), location.optInt("map_building_id"),
                        p.optInt("map_default_floor_id", location.optInt("map_floor_id", 1)), geo.optDouble("lat"), geo.optDouble("lon")});
            }
        } catch (IOException | org.json.JSONException e) {
            // Without the data there are no buildings, so no indoor fix.
        }
        initialized = true;
    }

    public synchronized void addSiteRegion(int siteId, boolean mapped, boolean outdoorNavigationEnabled,
                                           double latitude, double longitude, float radius, float mapRotation) {
        SiteRegion region = new SiteRegion(siteId, mapped, latitude, longitude, radius, mapRotation);
        SiteRegion old = regions.get(siteId);
        if (old != null) region.fiducial = old.fiducial;
        regions.put(siteId, region);
    }

    /** A point known both by its coordinates and on the site's map; map x/y are worked out from it. */
    public synchronized void addSiteFiducial(int siteId, double latitude, double longitude, float x, float y) {
        SiteRegion region = regions.get(siteId);
        if (region != null) region.fiducial = new double[]{latitude, longitude, x, y};
    }

    /** The beacon signal model; kept, as there is no radio to use it on. */
    public synchronized void configureBle(float pathLossExponent, float referenceFactor) {
        blePathLossExponent = pathLossExponent;
        bleReferenceFactor = referenceFactor;
    }

    public synchronized void enableLocationAnalytics(int limit) {
        locationEventsLeft = limit;
    }

    public synchronized void enableBeaconAnalytics(int limit) {
        beaconEventsLeft = limit;
    }

    public void addListener(GZMLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setMode(int mode, int flags, int reserved) {
        boolean running;
        synchronized (this) {
            this.mode = mode;
            this.flags = flags;
            running = started;
        }
        if (running) command(mode == MODE_IPS_NAVIGATION ? CMD_LOCATION_1S : CMD_LOCATION_2S);
    }

    public void start() {
        int currentMode;
        synchronized (this) {
            if (!initialized || started) return;
            started = true;
            currentMode = mode;
        }
        command(currentMode == MODE_IPS_NAVIGATION ? CMD_LOCATION_1S : CMD_LOCATION_2S);
        command(CMD_BLE_START);
    }

    public void stop() {
        synchronized (this) {
            if (!started) return;
            started = false;
            pending = null;
        }
        command(CMD_LOCATION_STOP);
        command(CMD_BLE_STOP);
    }

    /** Reports the latest device location handed in since the last update, if the engine runs. */
    public void update(int reserved) {
        GZMLocation location;
        String analytics = null;
        synchronized (this) {
            location = started ? pending : null;
            pending = null;
            if (location != null && locationEventsLeft > 0) {
                locationEventsLeft--;
                analytics = "{\"timeStamp\":" + location.coreTimeStamp + ",\"lat\":" + location.coreLatitude
                        + ",\"lon\":" + location.coreLongitude + ",\"accuracy\":" + location.coreAccuracy
                        + ",\"siteId\":" + location.siteId + ",\"region\":" + location.region + "}";
            }
        }
        if (location == null) return;
        lastReported = location;
        for (GZMLocationListener listener : listeners) {
            listener.onLocationEvent(location);
        }
        if (analytics != null) analytic(ANALYTICS_LOCATION, analytics);
    }

    /** timeStampUs on the elapsed-realtime clock, in microseconds. */
    public synchronized void updateCoreLocation(long timeStampUs, double latitude, double longitude, float accuracy,
                                                float speed, float bearing, double altitude,
                                                float verticalAccuracy, long ageMs) {
        // While a path capture replays, it is the only source of locations.
        if (replayThread != null) return;
        if (captureWriter != null) {
            captureWriter.println(timeStampUs + "," + latitude + "," + longitude + "," + accuracy + "," + speed + ","
                    + bearing + "," + altitude + "," + verticalAccuracy);
        }
        setCoreLocation(timeStampUs, latitude, longitude, accuracy, speed, bearing, altitude, verticalAccuracy);
    }

    private synchronized void setCoreLocation(long timeStampUs, double latitude, double longitude, float accuracy,
                                              float speed, float bearing, double altitude, float verticalAccuracy) {
        GZMLocation location = new GZMLocation("IPS");
        location.validCore = true;
        location.coreTimeStamp = timeStampUs / 1000;
        location.timeStamp = location.coreTimeStamp;
        location.coreLatitude = latitude;
        location.coreLongitude = longitude;
        location.coreAccuracy = accuracy;
        location.coreSpeed = speed;
        location.coreBearing = bearing;
        location.coreAltitude = altitude;
        location.coreVerticalAccuracy = verticalAccuracy;
        location.accuracy = accuracy;
        location.heading = bearing;
        SiteRegion site = null;
        double nearest = Double.MAX_VALUE;
        for (SiteRegion region : regions.values()) {
            double meters = GZMLocation.distanceInMetersBetween(region.latitude, region.longitude, latitude, longitude);
            if (meters <= region.radius && meters < nearest) {
                nearest = meters;
                site = region;
            }
        }
        if (site == null) {
            location.siteId = -1;
            location.region = REGION_OFF_SITE;
        } else {
            location.siteId = site.siteId;
            location.region = site.mapped ? REGION_ON_SITE_NO_IPS : REGION_NOT_MAPPED;
            if (site.fiducial != null) {
                double[] f = site.fiducial;
                double r = Math.toRadians(site.mapRotation);
                double north = Math.toRadians(latitude - f[0]) * RADIUS_EARTH_M;
                double east = Math.toRadians(longitude - f[1]) * RADIUS_EARTH_M * Math.cos(Math.toRadians(f[0]));
                location.x = (float) (f[2] + east * Math.cos(r) - north * Math.sin(r));
                location.y = (float) (f[3] + east * Math.sin(r) + north * Math.cos(r));
            }
            for (double[] b : buildings) {
                if (site.mapped && (int) b[0] == site.siteId
                        && GZMLocation.distanceInMetersBetween(b[3], b[4], latitude, longitude) <= BUILDING_RADIUS_M) {
                    location.validIPS = true;
                    location.region = REGION_INDOOR;
                    location.buildingId = (int) b[1];
                    location.floorId = (int) b[2];
                    break;
                }
            }
        }
        pending = location;
    }

    /**
     * Path captures: while capturing, each device location handed in is written to the file as one
     * line (time in us, latitude, longitude, accuracy, speed, bearing, altitude, vertical accuracy).
     */
    public synchronized void startCapture(String path, int flags) {
        stopCapture();
        try {
            captureWriter = new PrintWriter(new FileWriter(path, true), true);
        } catch (IOException e) {
            captureWriter = null;
        }
    }

    public synchronized void stopCapture() {
        if (captureWriter != null) captureWriter.close();
        captureWriter = null;
    }

    /**
     * Replays a path capture: its locations are handed in again one after the other (at their
     * recorded pace when realTime is set), then listeners get onPcapEofEvent.
     */
    public synchronized void replayStart(String path, boolean realTime) {
        replayStop();
        Thread thread = new Thread(() -> replay(path, realTime), "pcap-replay");
        replayThread = thread;
        thread.start();
    }

    public void replayStop() {
        Thread thread;
        synchronized (this) {
            thread = replayThread;
            replayThread = null;
        }
        if (thread != null) thread.interrupt();
    }

    public synchronized boolean replaying() {
        return replayThread != null;
    }

    private void replay(String path, boolean realTime) {
        long previous = -1;
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (Thread.currentThread() != replayThread) return;
                String[] f = line.split(",");
                if (f.length < 8) continue;
                long recorded = Long.parseLong(f[0]);
                if (realTime && previous >= 0 && recorded > previous) Thread.sleep((recorded - previous) / 1000);
                previous = recorded;
                setCoreLocation(System.nanoTime() / 1000, Double.parseDouble(f[1]), Double.parseDouble(f[2]),
                        Float.parseFloat(f[3]), Float.parseFloat(f[4]), Float.parseFloat(f[5]),
                        Double.parseDouble(f[6]), Float.parseFloat(f[7]));
                update(0);
            }
        } catch (IOException | NumberFormatException e) {
            // An unreadable capture ends like a finished one.
        } catch (InterruptedException e) {
            return;
        }
        synchronized (this) {
            if (replayThread != Thread.currentThread()) return;
            replayThread = null;
        }
        long now = System.currentTimeMillis();
        for (GZMLocationListener listener : listeners) {
            listener.onPcapEofEvent(now);
        }
    }

    /** Ten bytes a beacon, as LocationRepository packs them: MAC (6, low byte first), frequency (2), RSSI, battery. */
    public void updateBleScanResults(long timeStamp, byte[] beacons) {
        List<String> heard = new ArrayList<>();
        for (int i = 0; i + 10 <= beacons.length; i += 10) {
            long mac = 0;
            for (int b = 5; b >= 0; b--) mac = (mac << 8) | (beacons[i + b] & 0xFF);
            int frequency = (beacons[i + 6] & 0xFF) | (beacons[i + 7] & 0xFF) << 8;
            heard.add(beaconJson(mac, frequency, beacons[i + 8], beacons[i + 9] & 0xFF));
        }
        reportBeacons(timeStamp, heard);
    }

    public void firstBleScan(long beaconMacAddress, long timeStamp, int rssi, int batteryVoltage) {
        List<String> heard = new ArrayList<>();
        heard.add(beaconJson(beaconMacAddress, 0, rssi, batteryVoltage));
        reportBeacons(timeStamp, heard);
    }

    private void reportBeacons(long timeStamp, List<String> heard) {
        synchronized (this) {
            if (heard.isEmpty() || beaconEventsLeft <= 0) return;
            beaconEventsLeft--;
        }
        analytic(ANALYTICS_BEACON, "{\"timeStamp\":" + timeStamp + ",\"beacons\":[" + String.join(",", heard) + "]}");
    }

    private static String beaconJson(long mac, int frequency, int rssi, int battery) {
        return "{\"mac\":" + JSONObject.quote(String.format("%012X", mac)) + ",\"frequency\":" + frequency
                + ",\"rssi\":" + rssi + ",\"battery\":" + battery + "}";
    }

    private void command(int command) {
        for (GZMLocationListener listener : listeners) {
            listener.onIpsCmdEvent(command);
        }
    }

    private void analytic(int key, String json) {
        for (GZMLocationListener listener : listeners) {
            listener.onAnalyticEvent(key, json);
        }
    }

    private static final class SiteRegion {
        final int siteId;
        final boolean mapped;
        final double latitude;
        final double longitude;
        final float radius;
        final float mapRotation;
        /** lat, lon, x, y; null without a fiducial. */
        double[] fiducial;

        SiteRegion(int siteId, boolean mapped, double latitude, double longitude, float radius, float mapRotation) {
            this.siteId = siteId;
            this.mapped = mapped;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.mapRotation = mapRotation;
        }
    }
}
