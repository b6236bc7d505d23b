package start

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.prinelio.client.app.GZApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the app's own application with the permissions its manifest asks for granted first,
 * as an installed app has them before onCreate (Robolectric grants none by itself).
 */
class StartedApplication : GZApplication() {
    /** What threads threw: the crash reporter hands them on here instead of ending the process. */
    val failures = mutableListOf<Throwable>()

    override fun onCreate() {
        shadowOf(this).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> failures += e; System.err.println("uncaught in ${thread.name}"); e.printStackTrace() }
        timber.log.Timber.plant(timber.log.Timber.DebugTree())
        // The device is online: its network has been validated (WorkManager's network constraint asks).
        val connectivity = getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        )
        super.onCreate()
    }
}
