package app.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds a fragment's view binding for one view lifecycle. ObserverDispatcher (kind 3) moves it onto
 * each new view lifecycle owner; when that owner is destroyed the binding is cleared in a posted
 * task, so onDestroyView (which runs after the view owner's ON_DESTROY) can still use it.
 */
class FragmentBindingDelegate<T : Any> : DefaultLifecycleObserver {
    var binding: T? = null

    /** The view lifecycle owner this delegate currently observes. */
    var lifecycleOwner: LifecycleOwner? = null

    override fun onDestroy(owner: LifecycleOwner) {
        Handler(Looper.getMainLooper()).post { binding = null }
    }
}
