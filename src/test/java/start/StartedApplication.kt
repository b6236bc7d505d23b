package start

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.google.android.gms.common.GoogleApiAvailabilityLight
import androidx.work.Configuration
import com.prinelio.client.app.GZApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystem
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the app's own application with the permissions its manifest asks for granted first,
 * as an installed app has them before onCreate (Robolectric grants none by itself).
 */
class StartedApplication : GZApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // What a thread throws is printed here: the crash reporter hands it on instead of ending the process.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}"); e.printStackTrace() }
        // The device is online: its network has been validated (WorkManager's network constraint asks).
        val connectivity = getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        )
        // The Play services version that the manifest merger adds from play-services-basement's manifest (this build
        // merges none; as a manifest entry it leaves Robolectric's process name unset): the library's availability check reads it.
        val installed = shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo!!
        installed.metaData = (installed.metaData ?: Bundle()).apply {
            putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        }
        super.onCreate()
    }

    /** WorkManager keeps the device's time, which the tests move on, for its delays and back-offs. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder(super.workManagerConfiguration).setClock { ShadowSystem.currentTimeMillis() }.build()
}
