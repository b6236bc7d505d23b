package callbacks

import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import timber.log.Timber

/** Callbacks handed to SDKs at start. */
object SdkCallbacks {
    /** Logs which renderer the Maps SDK chose. */
    val mapsInitialized = OnMapsSdkInitializedCallback { renderer ->
        Timber.d("Maps SDK initialized with the $renderer renderer")
    }
}
