package callbacks

import app.cache.PushRegistrationManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Receives the Firebase messaging token asked for at start and registers it for push; a failed
 * request registers nothing (the next start asks again).
 */
class TokenCompleteListener(private val pushRepository: PushRegistrationManager, private val kind: Int) :
    OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Timber.w(task.exception, "Fetching the push token failed")
            return
        }
        task.result?.let { pushRepository.registerPushToken(it) }
    }
}
