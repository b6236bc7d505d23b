package startup

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** A deferred step on [context]; kind 1 writes the app's baseline profile on a background thread. */
class ContextRunnable(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                .execute { ProfileInstaller.writeProfile(context) }
        }
    }
}
