/*
 * Keeps the app's settings and bookkeeping in one SharedPreferences: manifest files loaded so far,
 * the saved database version, per-URL etags, device and user ids, push message ids, a debug
 * location, and debug and path-capture switches. Most members read or write a single key. Some
 * combine keys: isRecordingActive, isRecordMode and setRecordMode join the pcap flags, and
 * isConfigValid also checks the manifest directory from EnvironmentPrefs and the config version in
 * Room through ConfigDao. Every write goes through the core-ktx edit block, which applies its
 * changes asynchronously. Device-state checks ask the Context for system services and permissions
 * rather than reading preferences.
 */
package app.cache

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.place.db.ConfigDao
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.data.repository.ManifestRepository
import dagger.Lazy
import java.io.File
import retrofit2.Response

/**
 * The app's settings manager (also called SharedPreferencesStash): manifest load bookkeeping, etags,
 * debug and path-capture switches, all kept in the app's shared preferences.
 */
class AppConfigStore(
    private val context: Context,
    private val configDao: ConfigDao,
    private val environmentPrefs: Lazy<EnvironmentPrefs>,
    val preferences: SharedPreferences,
) {
    /**
     * The same SharedPreferences object as preferences, exposed under a second name.
     */
    val sharedPreferences: SharedPreferences get() = preferences

    // ----- manifest loading -----

    fun setFileLoaded(fileName: String, loaded: Boolean) {
        // The set returned by getStringSet must not be modified, so the code changes a copy. A
        // missing key starts from an empty set.
        val files = preferences.getStringSet(LOADED_MANIFEST_FILES, null)?.toMutableSet() ?: mutableSetOf()
        // Adding a name already present, or removing one that is absent, leaves the set as it was.
        if (loaded) files.add(fileName) else files.remove(fileName)
        preferences.edit { putStringSet(LOADED_MANIFEST_FILES, files) }
    }

    fun clearLoadedManifestFiles() = preferences.edit { remove(LOADED_MANIFEST_FILES) }

    fun clearPendingManifestVersion() = preferences.edit { remove(ManifestRepository.PENDING_MANIFEST_VERSION) }

    /** Data in Room was loaded by this database version, holds a config and its manifest set is still on disk. */
    suspend fun isConfigValid(): Boolean {
        // A version that was never saved reads as -1 and never equals DATABASE_VERSION, so data
        // from an older version or from before any load counts as invalid.
        if (savedDatabaseVersion != DATABASE_VERSION) return false
        // When no manifest path is recorded, the config counts as invalid.
        val manifestPath = environmentPrefs.get().manifestPath ?: return false
        // Because && short-circuits, the suspending Room query runs only once the manifest
        // directory exists on disk. A stored version of 0 or less also counts as invalid.
        return File(manifestPath).isDirectory && configDao.getVersion() > 0
    }

    var savedDatabaseVersion: Int
        get() = preferences.getInt("savedDatabaseVersion", -1)
        set(value) = preferences.edit { putInt("savedDatabaseVersion", value) }

    fun updateLanguage(language: String) = preferences.edit { putString("apiLang", language) }

    /**
     * The trigger is stored as a JSON string written by a new Jackson mapper on each call.
     */
    fun setManualDownloadInProgress(trigger: DataDownloadTrigger) =
        preferences.edit { putString("manualDownloadInProgress", jacksonObjectMapper().writeValueAsString(trigger)) }

    fun setMainActivityDownloadTrigger(trigger: DataDownloadTrigger) =
        preferences.edit { putString("mainActivityDownloadTrigger", jacksonObjectMapper().writeValueAsString(trigger)) }

    // ----- polling etags: kept per key together with the URL they answer -----

    fun getEtag(url: String, etagKey: String): String? =
        if (preferences.getString("$etagKey.url", null) == url) preferences.getString(etagKey, null) else null

    /**
     * The key stores the etag, and "<key>.url" stores the URL of the request that was actually
     * sent, so getEtag returns the etag only for that same URL. When the response has no ETag
     * header, putString with null removes the key.
     */
    fun saveEtag(response: Response<*>, etagKey: String) = preferences.edit {
        putString("$etagKey.url", response.raw().request.url.toString())
        putString(etagKey, response.headers()["ETag"])
    }

    // ----- identity -----

    @SuppressLint("HardwareIds")
    fun getDeviceFingerprint(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: preferences.getString("deviceFingerprint", null)
        ?: java.util.UUID.randomUUID().toString().also { id -> preferences.edit { putString("deviceFingerprint", id) } }

    /**
     * When no user id has been set, this falls back to the device fingerprint.
     */
    fun getUniqueUserId(): String = preferences.getString("uniqueUserId", null) ?: getDeviceFingerprint()

    /**
     * A blank id becomes null, which removes the key, so getUniqueUserId falls back to the device
     * fingerprint.
     */
    fun setUniqueUserId(userId: String) = preferences.edit { putString("uniqueUserId", userId.ifBlank { null }) }

    fun deviceId() = getDeviceFingerprint()

    fun userId() = getUniqueUserId()

    /** The last push message's notification id: from the group summary's id (1), so no message replaces it. */
    var lastPushMessageId: Int
        get() = preferences.getInt("lastPushMessageId", 1)
        set(value) = preferences.edit { putInt("lastPushMessageId", value) }

    /**
     * The language is null until updateLanguage has been called.
     */
    fun analyticsProperties(): Map<String, Any?> = mapOf(
        "language" to preferences.getString("apiLang", null),
        "pathCaptureEnabled" to isPathCaptureEnabled(),
        "accessibilityVoiceEnabled" to isAccessibilityVoiceEnabled())

    // ----- device state -----

    fun isAccessibilityVoiceEnabled(): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isTouchExplorationEnabled == true

    /**
     * Only the fine-location permission is checked, so holding coarse location alone still counts
     * as denied.
     */
    fun isLocationDenied() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED

    /**
     * A missing LocationManager counts as location being off.
     */
    fun isLocationSettingOff() =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationEnabled != true

    /**
     * When never set, the indoor map is preferred.
     */
    fun isIndoorMapPreferred() = preferences.getBoolean("indoorMapPreferred", true)

    /** Whether path capture playback restarts from the beginning (the debug screen's toggle). */
    fun shouldForcePcapRestart() = preferences.getBoolean("shouldForcePcapRestart", false)

    // ----- debug switches -----

    val isDebugMode: Boolean get() = preferences.getBoolean("debugMode", false)

    val isAvailabilityDebug: Boolean get() = isAvailabilityDebugEnabled()

    fun isAvailabilityDebugEnabled() = preferences.getBoolean("availabilityDebug", false)

    val availabilityLocation: LatLng? get() = getDebugLocation()

    /**
     * saveDebugLocation writes the value as "lat,lng". For example, "39.3,-76.6" splits into two
     * parts and gives LatLng(39.3, -76.6).
     */
    fun getDebugLocation(): LatLng? = preferences.getString("availabilityDebugLocation", null)
        ?.split(',')?.let { (lat, lng) -> LatLng(lat.toDouble(), lng.toDouble()) }

    fun saveDebugLocation(location: LatLng) =
        preferences.edit { putString("availabilityDebugLocation", "${location.latitude},${location.longitude}") }

    /** Sets the availability debug location; null clears it. */
    fun setOverride(location: LatLng?) = if (location != null) saveDebugLocation(location)
        else preferences.edit { remove("availabilityDebugLocation") }

    /**
     * Both loading flags default to false when never written.
     */
    fun isLoading() = preferences.getBoolean("mappedSitesLoading", false)

    fun isLoaded() = preferences.getBoolean("mappedSitesLoaded", false)

    // ----- path capture (pcap) -----

    @get:JvmName("pathCaptureEnabled")
    val isPathCaptureEnabled: Boolean get() = isPathCaptureEnabled()

    fun isPathCaptureEnabled() = preferences.getBoolean("isPathCaptureEnabled", false)

    fun setEnabled(enabled: Boolean) = preferences.edit { putBoolean("isPathCaptureEnabled", enabled) }

    fun isEnabled() = isPathCaptureEnabled()

    fun setLoggingEnabled(enabled: Boolean) = preferences.edit { putBoolean("debugLogging", enabled) }

    fun setOverlayEnabled(enabled: Boolean) = preferences.edit { putBoolean("debugOverlay", enabled) }

    /** The map's path-capture button is hidden while path capture is off. */
    val isPcapHidden: Boolean get() = !isPathCaptureEnabled()

    /**
     * This is written here but not read by any member of this class.
     */
    fun setEverEnabled(enabled: Boolean) = preferences.edit { putBoolean("pathCaptureEverEnabled", enabled) }

    fun isPathCaptureWithIps() = preferences.getBoolean("pathCaptureWithIps", false)

    /**
     * IPS defaults to on, while path capture with IPS defaults to off.
     */
    fun isIpsEnabled() = preferences.getBoolean("ipsEnabled", true)

    fun isRecording() = preferences.getBoolean("pcapRecording", false)

    fun setRecording(recording: Boolean) = preferences.edit { putBoolean("pcapRecording", recording) }

    /**
     * Recording counts as active only while the pcap mode is not idle.
     */
    fun isRecordingActive() = isRecording() && !isIdle()

    fun isUploading() = preferences.getBoolean("pcapUploading", false)

    /**
     * Idle defaults to true, so with nothing stored isPlaybackMode is true and isRecordMode is
     * false.
     */
    fun isIdle() = preferences.getBoolean("pcapIdle", true)

    fun setIdle(idle: Boolean) = preferences.edit { putBoolean("pcapIdle", idle) }

    /** Capture mode: not idle and capturing with IPS. */
    fun isRecordMode() = !isIdle() && isPathCaptureWithIps()

    /** Playback mode is the idle pcap mode. */
    fun isPlaybackMode() = isIdle()

    /**
     * Both changes are made in one edit, so they are applied together. Turning record mode on also
     * clears idle, so isRecordMode reads true afterwards. Turning it off only clears
     * pathCaptureWithIps and leaves idle as it was.
     */
    fun setRecordMode(record: Boolean) = preferences.edit {
        if (record) putBoolean("pcapIdle", false)
        putBoolean("pathCaptureWithIps", record)
    }

    fun setRecordingEnabled(enabled: Boolean) = setRecording(enabled)

    fun isPcapPlaybackEnabled() = preferences.getBoolean("pcapPlayback", false)

    /**
     * Replay is disabled whenever pcap playback is off, and playback defaults to off.
     */
    fun isReplayDisabled() = !isPcapPlaybackEnabled()

    fun isMapScopedReplayEnabled() = preferences.getBoolean("pcapMapScopedReplay", false)

    companion object {
        // This key names a string set of manifest file names, which setFileLoaded updates and
        // clearLoadedManifestFiles removes as a whole.
        private const val LOADED_MANIFEST_FILES = "loadedManifestFiles"
        /** The Room schema version the manifest loader records after a complete load. */
        const val DATABASE_VERSION = 46
    }
}
