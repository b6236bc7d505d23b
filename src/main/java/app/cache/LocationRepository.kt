/*
 * Bridges Android location sources and a native indoor-positioning engine. Fused-provider fixes
 * and packed BLE scan results are pushed into GZMLocationServiceNative. The engine calls back
 * through the listener methods with computed locations, commands and analytics.
 * startNativeLocationService sets the engine up once with site regions, BLE settings and analytics
 * limits, then starts it and a 250 ms update loop on externalScope. Each location callback
 * replaces latestLocation, which the site-matching and lookup methods read, and is republished on
 * EventBus along with any on-site or region change event.
 */
package app.cache

import android.annotation.SuppressLint
import app.cache.ConfigCache as ConfigRepository
import app.cache.EnvironmentPrefs as EnvironmentDataStash
import app.cache.PlaceRepository as PlacesRepository
import app.cache.AppConfigStore as SharedPreferencesStash
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.ips.BleScanResult
import com.prinelio.ips.BleSensor
import com.prinelio.ips.GZMLocation
import com.prinelio.ips.GZMLocationServiceNative
import kotlin.jvm.Volatile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import analytics.AnalyticsManager
import org.greenrobot.eventbus.EventBus
import app.map.model.BooleanHolder
import app.map.model.IpsRegionEvent
import app.map.model.LocationHolder
import geo.distance
import logging.Logger
import permissions.PermissionHelper
import services.ActivityLookup

class LocationRepository(
    val context: Context,
    private val externalScope: CoroutineScope,
    private val configRepository: ConfigRepository,
    private val environmentDataStash: EnvironmentDataStash,
    private val placesRepository: PlacesRepository,
    private val sharedPreferencesStash: SharedPreferencesStash,
    private val sharedPreferences: SharedPreferences
) : GZMLocationServiceNative.GZMLocationListener, BleSensor.BleSensorListener {
    /**
     * Resolved on first access only; a missing manager or adapter yields null, which the BLE start
     * and stop paths treat as a disabled adapter.
     */
    private val bluetoothAdapterLazy = lazy {
        val bluetoothManager = ActivityLookup.bluetoothManager(context)
        bluetoothManager?.adapter
    }
    val bleSensor: BleSensor
    val nativeService = GZMLocationServiceNative()
    val locationServiceNative get() = nativeService
    /**
     * Volatile so a replacement assigned on one thread is visible to reads on others;
     * onLocationEvent swaps whole objects, so previousLocation holds the fix before the latest
     * one.
     */
    @Volatile private var previousLocation = GZMLocation("IPS")
    @Volatile var latestLocation = GZMLocation("IPS")
    /**
     * Passed to every setMode call; starts as MODE_IPS_NORMAL and is read by setIpsModeWithCheck
     * to decide whether to delay a change.
     */
    @Volatile private var ipsMode = MODE_IPS_NORMAL
    /**
     * Passed unchanged as the second argument of each setMode call in this class.
     */
    private var nativeFlags = 67109120
    private val fusedLocationClient: FusedLocationProviderClient
    /**
     * Only the last fix of each delivered batch is forwarded to the engine.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            updateCoreLocation(locationResult.lastLocation)
        }
    }
    private val locationRequest = LocationRequest.create()
    /**
     * Handle of the 250 ms update loop; isActive reports on it, and starting or stopping the
     * service cancels it.
     */
    private var locationJob: Job? = null
    /**
     * Pending delayed mode change from setIpsModeWithCheck, cancelled when navigation mode is
     * requested.
     */
    private var ipsModeJob: Job? = null
    /**
     * Invoked when the engine reports the end of a pcap input; while null the event is ignored.
     */
    var pcapEofCallback: (() -> Unit)? = null

    init {
        Logger.info("LocationRepository initialized")

        // Starts with siteId -1, the value onLocationEvent treats as off site, and a zero
        // timestamp so no valid fix exists yet.
        latestLocation.siteId = -1
        latestLocation.region = REGION_UNKNOWN
        latestLocation.validCore = false
        latestLocation.validIPS = false
        latestLocation.timeStamp = 0L

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        bleSensor = BleSensor.getSensorManager()

        // Defaults only; startLocationUpdates overwrites interval, fastest interval and priority
        // before each request.
        locationRequest.interval = 2000
        locationRequest.fastestInterval = 1000
    }

    /**
     * MODE_UNKNOWN to MODE_INDOOR_DECOY are the location modes named by getModeName;
     * MODE_IPS_NORMAL and MODE_IPS_NAVIGATION are a separate set for setIpsMode that reuses the
     * values 1 and 2.
     */
    companion object {
        const val REGION_UNKNOWN: Int = 0

        const val MODE_UNKNOWN: Int = 0
        const val MODE_OFF_SITE: Int = 1
        const val MODE_NO_IPS: Int = 2
        const val MODE_IPS: Int = 3
        const val MODE_OUTDOOR_DECOY: Int = 4
        const val MODE_PARKING_LEVEL: Int = 5
        const val MODE_PARKING_SPOT: Int = 6
        const val MODE_AT_NO_IPS_SITE: Int = 7
        const val MODE_PARKING_SPOT_OUTDOOR: Int = 8
        const val MODE_IPS_OUTDOOR: Int = 9
        const val MODE_IPS_OUTDOOR_NO_CORE: Int = 10
        const val MODE_INDOOR_DECOY: Int = 11

        const val MODE_IPS_NORMAL: Int = 1
        const val MODE_IPS_NAVIGATION: Int = 2

        /**
         * Keys the engine passes to onAnalyticEvent; any other key is dropped there.
         */
        private const val TAG_ANALYTICS_EVENT_ID_LOCATION = 13
        private const val TAG_ANALYTICS_EVENT_ID_BEACON = 14
    }

    /**
     * Returns false when no place has this id; otherwise reports whether latestLocation's site
     * matches that place.
     */
    suspend fun isSiteIdOnSite(siteId: Int): Boolean {
        val place = placesRepository.getPlaceById(siteId, false)
        return place?.let { matchesPlace(it) } ?: false
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(priority: Int, updateInterval: Long, fastestInterval: Long) {
        // Without location permission the call does nothing, leaving any earlier request as it
        // was.
        if (PermissionHelper.hasLocationPermission(context)) {
            locationRequest.interval = updateInterval
            locationRequest.fastestInterval = fastestInterval
            locationRequest.priority = priority

            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            // The cached last fix is pushed once as well, so the engine can get a position before
            // the first scheduled update; a null result is ignored by updateCoreLocation.
            val task = fusedLocationClient
                .lastLocation
            task.addOnSuccessListener { location: Location? ->
                updateCoreLocation(location)
            }
        }
    }

    /**
     * Requires both that the latest fix is on a mapped site and that its site id matches the
     * place.
     */
    fun isOnSiteFor(place: Place): Boolean {
        return isOnMappedSite() && matchesPlace(place)
    }

    fun matchesPlace(place: Place): Boolean {
        // For a Poi with a redirect target, that id is passed as the alternative id; other places
        // pass null, so only mapSiteId is compared.
        val fromMappedSite = matchesSite(place.mapSiteId, (place as? Poi)?.navigationInstruction?.redirectPlaceId)

        return fromMappedSite
    }

    fun matchesSite(siteId: Int?, siteMapId: Int?): Boolean {
        // Example: with latestLocation.siteId 5, (5, null) returns true and (3, null) returns
        // false. When the first test fails and siteMapId is non-null, the result is whether
        // siteMapId equals siteId, so (3, 3) returns true.
        var matches = siteId == latestLocation.siteId
        if (!matches && siteMapId != null) {
            matches = siteId?.let { siteMapId == it } ?: false
        }

        return matches
    }

    /**
     * Looks up the Site by latestLocation's map site id, which is still -1 before the first engine
     * location arrives.
     */
    suspend fun getSite(): Site? {
        return placesRepository.getSiteByMapSiteId(latestLocation.siteId)
    }

    suspend fun getSiteId(): Int? {
        return getSite()?.id
    }

    fun isOnMappedSite(): Boolean {
       return latestLocation.onMappedSite()
    }

    /**
     * Prefers the live fix once the engine has set a positive coreTimeStamp; otherwise rebuilds a
     * location from three saved preference values, returning null unless all three keys exist.
     */
    fun getLastKnownLocation(): GZMLocation? {
        return if (latestLocation.coreTimeStamp > 0) {
            latestLocation
        } else if (sharedPreferences.contains("lastLocationLatitude") && sharedPreferences.contains("lastLocationLongitude") &&
            sharedPreferences.contains("lastLocationAccuracy")
        ) {
            val gzmLocation = GZMLocation("IPS")
            // Values are stored as floats and widened to double; the defaults never apply because
            // all three keys were checked above.
            gzmLocation.coreLatitude = sharedPreferences.getFloat("lastLocationLatitude", 0.0f).toDouble()
            gzmLocation.coreLongitude = sharedPreferences.getFloat("lastLocationLongitude", 0.0f).toDouble()
            gzmLocation.coreAccuracy = sharedPreferences.getFloat("lastLocationAccuracy", -1.0f)
            gzmLocation
        } else {
            null
        }
    }

    /**
     * When the availability debug switch is on and a debug location is stored, that location
     * replaces the core coordinates.
     */
    fun getLatLng(): LatLng {
        var location = LatLng(latestLocation.coreLatitude, latestLocation.coreLongitude)

        if (sharedPreferencesStash.isAvailabilityDebug) {
            sharedPreferencesStash.availabilityLocation?.let {
                location = it
            }
        }

        return location
    }

    /**
     * Returns null, after logging, when the place has no site; otherwise the distance from the
     * given point to the site's external navigation coordinates.
     */
    suspend fun distanceToSite(from: LatLng, place: Place): Float? {
        val site = placesRepository.getSiteForPlace(place)
        var distance: Float? = null

        if (site != null) {
            distance = distance(from, site.externalNavCoordinates)
        }
        else {
            Logger.info("No site")
        }

        return distance
    }

    fun updateCoreLocation(location: Location?) {
        location?.let {
            Logger.info("Last known location visible")
            Logger.debug("Updated location to lat=${location.latitude} lng=${location.longitude}")

            // Both timestamps use the elapsed-realtime clock, so their difference is the fix's age
            // regardless of wall-clock changes. Example: a fix taken 2,000,000,000 ns earlier
            // passes 2,000,000 as the age, on the same scale as the nowNs / 1000 time argument.
            val nowNs = SystemClock.elapsedRealtimeNanos()
            val locationAgeMs = (nowNs - location.elapsedRealtimeNanos) / 1000

            // verticalAccuracyMeters exists only from API 26 (O); older devices send -1.
            val bakedAltitudeAccuracyMeters = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) -1.0f else location.verticalAccuracyMeters
            nativeService.updateCoreLocation(
                nowNs / 1000,
                location.latitude,
                location.longitude,
                location.accuracy,
                location.speed,
                location.bearing,
                location.altitude,
                bakedAltitudeAccuracyMeters,
                locationAgeMs
            )
        }
    }

    fun stopBle() {
        // An adapter that is off or unavailable skips the stop call entirely.
        val bleAdapterEnabled = bluetoothAdapterLazy.value?.isEnabled ?: false
        Logger.info("stopBle: bleAdapterEnabled=$bleAdapterEnabled")
        if (bleAdapterEnabled) {
            bleSensor.stopBle()
        }
    }

    fun startIpsEngine() {
        Logger.info("startIPSEngine")
        nativeService.start()
    }

    fun stopIpsEngine() {
        Logger.info("stopIPSEngine")
        nativeService.stop()
    }

    /**
     * The mode is stored before setMode so setIpsModeWithCheck sees it later; the analytics label
     * is "nav" only for MODE_IPS_NAVIGATION and "normal" for any other value.
     */
    fun setIpsMode(mode: Int) {
        this.ipsMode = mode
        nativeService.setMode(ipsMode, nativeFlags, 0)
        val modeName = if (ipsMode == MODE_IPS_NAVIGATION) "nav" else "normal"
        AnalyticsManager.track("IpsMode", hashMapOf("mode" to modeName))
    }

    /**
     * Runs until its job is cancelled; delay is where cancellation takes effect, so stopping the
     * job ends the loop at the next wait.
     */
    private suspend fun scheduleIpsRetry() {
        // Drives the native engine every 250 ms.
        while (true) {
            delay(250)
            nativeService.update(0)
        }
    }

    fun setIpsModeWithCheck(scope: CoroutineScope, mode: Int) {
        Logger.info("setIPSModeWithCheck: $mode")

        // Navigation mode applies at once and drops any pending delayed change, so that change
        // cannot overwrite navigation afterwards.
        if (mode == MODE_IPS_NAVIGATION) {
            if (ipsModeJob?.isActive == true) {
                ipsModeJob?.cancel()
            }
            setIpsMode(mode)
        }
        else {
            // Leaving navigation waits one second on Dispatchers.Default, then switches on the
            // main thread. ipsMode is read when the coroutine runs, not when it is launched.
            // Example: in navigation, requesting normal sets it about 1000 ms later unless
            // navigation is requested again in between.
            ipsModeJob = scope.launch(Dispatchers.Default) {
                if (ipsMode == MODE_IPS_NAVIGATION) {
                    delay(1000)
                }
                withContext(Dispatchers.Main) {
                    setIpsMode(mode)
                }
            }
        }
    }

    fun switchIpsMode(coroutineScope: CoroutineScope, ipsNavIsOn: Boolean) {
        // When navigation is reported on, normal mode is applied immediately; otherwise the
        // request goes through the delayed path of setIpsModeWithCheck.
        if (ipsNavIsOn) {
            setIpsMode(MODE_IPS_NORMAL)
        }
        else {
            setIpsModeWithCheck(coroutineScope, MODE_IPS_NORMAL)
        }
    }

    fun startNativeLocationService() {
        Logger.info("startNativeLocationService")

        // Without location permission nothing is set up or started.
        if (PermissionHelper.hasLocationPermission(context)) {
            // Setup runs once per engine instance; later calls only restart the engine and the
            // loop.
            if (!nativeService.isInitialized) {
                // Info and initialize are called before any region, BLE or analytics setup, and
                // the listener and mode are attached last.
                nativeService.setInfo(
                    Build.VERSION.SDK_INT,
                    environmentDataStash.accessToken +
                        " - Model:${Build.MODEL ?: "Unknown"}"
                )

                nativeService.initialize(4, environmentDataStash.manifestPath + "/")

                // Blocks the calling thread until the region and IPS config database reads and the
                // engine setup calls inside finish.
                runBlocking {
                    for (region in placesRepository.placeDao.getSiteRegions()) {
                        nativeService.addSiteRegion(
                            region.mapSiteId, true, region.outdoorNavigationEnabled,
                            region.center.latitude, region.center.longitude, region.radius,
                            region.geoTranslation.mapRotation
                        )
                        // Only regions with outdoor navigation also get a fiducial from their geo
                        // translation, pairing latitude and longitude with map x and y.
                        if (region.outdoorNavigationEnabled) {
                            with(region.geoTranslation) {
                                nativeService.addSiteFiducial(
                                    region.mapSiteId, this.lat, this.lon, this.x, this.y
                                )
                            }
                        }
                    }

                    nativeService.configureBle(2.44154763f, 0.86523628f)
                    // Without BLE permission the sensor is neither initialized nor given this
                    // object as listener, so no scans arrive here from it.
                    if (PermissionHelper.hasBlePermission(context)) {
                        bleSensor.initialize(context)
                        bleSensor.addListener(this@LocationRepository)
                    }

                    // Throws NullPointerException if no IPS config is stored.
                    val ipsConfig = configRepository.configDao.getIpsConfig()!!
                    Logger.warn("Location Events limit = ${ipsConfig.locationsEventLimit}")
                    nativeService.enableLocationAnalytics(ipsConfig.locationsEventLimit)
                    Logger.warn("Beacon Events limit = ${ipsConfig.beaconsEventLimit}")
                    nativeService.enableBeaconAnalytics(ipsConfig.beaconsEventLimit)
                }

                nativeService.addListener(this)
                nativeService.setMode(ipsMode, nativeFlags, 0)
            }

            // Runs on every call, including when the engine was already set up.
            nativeService.start()
            val modeName = if (ipsMode == MODE_IPS_NAVIGATION) "nav" else "normal"
            AnalyticsManager.track("IpsMode", hashMapOf("mode" to modeName))

            // Cancelling first keeps a single update loop when the service is started twice.
            locationJob?.cancel()
            locationJob = externalScope.launch(Dispatchers.Main) {
                scheduleIpsRetry()
            }
            Logger.info("Started native location service")
        }
    }

    /** True while the native location service runs (between start and stop). */
    fun isActive(): Boolean = locationJob?.isActive == true

    /** Stops the native engine and its update loop (startNativeLocationService starts them again). */
    fun stopNativeLocationService() {
        Logger.info("stopNativeLocationService")
        locationJob?.cancel()
        nativeService.stop()
    }

    override fun onLocationEvent(location: GZMLocation) {
        Logger.debug("On Location Event called. location=$location ")

        // Temporary override results for UI tests
        if (runCatching { Class.forName("androidx.test.espresso.Espresso") }.isSuccess) {
            location.validIPS = sharedPreferences.getBoolean("uiTestOnsite", location.validIPS)
            location.siteId = sharedPreferences.getInt("uiTestSiteId", location.siteId)
            location.region = sharedPreferences.getInt("uiTestRegion", location.region)
            location.buildingId = sharedPreferences.getInt("uiTestBuildingId", location.buildingId)
            location.floorId = sharedPreferences.getInt("uiTestFloorId", location.floorId)
            location.coreLatitude = sharedPreferences.getFloat("uiTestLatitude", location.coreLatitude.toFloat()).toDouble()
            location.coreLongitude = sharedPreferences.getFloat("uiTestLongitude", location.coreLongitude.toFloat()).toDouble()
        }

        // The old fix is captured before replacement so the checks below compare it with the new
        // one.
        previousLocation = latestLocation

        AnalyticsManager.gzmLocation = location
        latestLocation = location

        // Check for on/off site events.
        if (previousLocation.siteId != location.siteId) {
            if (location.siteId == -1) {
                Logger.info("Headed off site.")
                EventBus.getDefault().post(BooleanHolder(false))
            }
            else {
                Logger.info("Arrived on site.")
                EventBus.getDefault().post(BooleanHolder(true))
            }
        }
        else if (previousLocation.onMappedSite() && location.isOffSite()) {
            Logger.info("Left site.")
            EventBus.getDefault().post(BooleanHolder(false))
        }
        else if (previousLocation.region != location.region) {
            Logger.info("IPS region has changed. IPS valid: ${location.validIPS}")
            EventBus.getDefault().post(IpsRegionEvent(location.validIPS))
        }

        // Broadcast location.
        EventBus.getDefault().post(LocationHolder(location))
    }

    override fun onParticleEvent(timeStamp: Long, particlesXYAndAngle: FloatArray) {
    }

    override fun onPcapEofEvent(timeStamp: Long) {
        pcapEofCallback?.invoke()
    }

    override fun onHeadingEvent(timeStamp: Long, heading: Float, headingAccuracy: Float) {
    }

    override fun onFusedHeadingEvent(timeStamp: Long, heading: Float, headingAccuracy: Float) {
    }

    override fun onStepEvent(timeStamp: Long) {
    }

    override fun onLocationDebugEvent(timeStamp: Long, version: Int, debugInfo: FloatArray) {
    }

    override fun onBleScanResults(timestamp: Long, bleScanResults: List<BleScanResult>) {
        Logger.info("Obtained BL scans. Timestamp: $timestamp")
        // Convert to native library types
        val beacons = ByteArray(bleScanResults.size * 10)
        // Each result takes 10 bytes: MAC address low byte first in bytes 0 to 5, frequency low
        // byte first in 6 and 7, RSSI in 8 and the low byte of battery voltage in 9. Example:
        // three results give 30 bytes, and the third starts at offset 20.
        for ((i, sr) in bleScanResults.withIndex()) {
            beacons[i * 10 + 0] = sr.macAddress.toByte()
            beacons[i * 10 + 1] = (sr.macAddress shr 8).toByte()
            beacons[i * 10 + 2] = (sr.macAddress shr 16).toByte()
            beacons[i * 10 + 3] = (sr.macAddress shr 24).toByte()
            beacons[i * 10 + 4] = (sr.macAddress shr 32).toByte()
            beacons[i * 10 + 5] = (sr.macAddress shr 40).toByte()
            beacons[i * 10 + 6] = sr.frequency.toByte()
            beacons[i * 10 + 7] = (sr.frequency.toLong() shr 8).toByte()
            beacons[i * 10 + 8] = sr.rssi.toByte()
            beacons[i * 10 + 9] = (sr.batteryVoltage and 0xFF).toShort().toByte()
        }
        nativeService.updateBleScanResults(timestamp, beacons)
    }

    /**
     * Forwarded directly to the engine without packing.
     */
    override fun onFirstBleScanResult(beaconMacAddress: Long, timeStamp: Long, rssi: Int, batteryVoltage: Int) {
        nativeService.firstBleScan(beaconMacAddress, timeStamp, rssi, batteryVoltage)
    }

    override fun onIpsCmdEvent(command: Int) {
        Logger.info("Received IPS command: $command")

        // Commands requested by the native IPS engine.
        when (command) {
            // Codes handled: 12 stops fused updates; 10 and 11 request high accuracy at 2 s and 1
            // s intervals; 9 requests low power every 60 s; 7 and 8 start and stop BLE. Any other
            // code is only logged.
            12 -> stopLocationUpdates()
            10 -> startLocationUpdates(LocationRequest.PRIORITY_HIGH_ACCURACY, 2000, 1000)
            11 -> startLocationUpdates(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000, 1000)
            9 -> startLocationUpdates(LocationRequest.PRIORITY_LOW_POWER, 60000, 60000)
            7 -> {
                val bleAdapterEnabled = bluetoothAdapterLazy.value?.isEnabled ?: false
                Logger.info("startBle: bleAdapterEnabled=$bleAdapterEnabled")
                // Starting BLE is skipped when the adapter is off or missing, as in stopBle.
                if (bleAdapterEnabled) {
                    bleSensor.startBle()
                }
            }
            8 -> stopBle()
        }
    }

    override fun onAnalyticEvent(key: Int, json: String) {
        when(key) {
            // The engine's JSON payload is forwarded unparsed under the "data" key.
            TAG_ANALYTICS_EVENT_ID_LOCATION -> AnalyticsManager.track("Locations", hashMapOf("data" to json))
            TAG_ANALYTICS_EVENT_ID_BEACON -> AnalyticsManager.track("Beacons", hashMapOf("data" to json))
        }
    }

    /**
     * Removes the fused callback; a later command 9, 10 or 11 requests updates again.
     */
    private fun stopLocationUpdates() {
        Logger.info("Stopped location updates")
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Any value outside 0 to 11 returns NOT_DETERMINED; the MODE_IPS_* values are not told apart
     * here, so 1 reads as OFF_SITE.
     */
    fun getModeName(mode: Int): String {
        val modeName = when(mode) {
            MODE_UNKNOWN -> "UNKNOWN"
            MODE_OFF_SITE -> "OFF_SITE"
            MODE_NO_IPS -> "NO_IPS"
            MODE_IPS -> "IPS"
            MODE_OUTDOOR_DECOY -> "OUTDOOR_DECOY"
            MODE_PARKING_LEVEL -> "PARKING_LEVEL"
            MODE_PARKING_SPOT -> "PARKING_SPOT"
            MODE_AT_NO_IPS_SITE -> "AT_NO_IPS_SITE"
            MODE_PARKING_SPOT_OUTDOOR -> "PARKING_SPOT_OUTDOOR"
            MODE_IPS_OUTDOOR -> "IPS_OUTDOOR"
            MODE_IPS_OUTDOOR_NO_CORE -> "IPS_OUTDOOR_NO_CORE"
            MODE_INDOOR_DECOY -> "INDOOR_DECOY"
            else -> "NOT_DETERMINED"
        }

        return modeName
    }
}
