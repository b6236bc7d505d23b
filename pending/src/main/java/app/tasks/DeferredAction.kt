package app.tasks

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import app.norbevik.SelfGuidedNavView
import com.prinelio.client.ui.nav.NorbeVikPresenter
import app.cache.EnvironmentRepository
import environment.RefreshTask

/** Runnable deferred wrapper — stores a target and an int key, dispatches by key. */
class DeferredAction(val target: Any?, val kind: Int) : Runnable {
    /**
     * Any kind other than 0 or 1 takes the last branch, so target must then be an
     * NorbeVikPresenter or the cast throws.
     */
    override fun run() {
        when (kind) {
            // Runnable::run as the executor runs each submitted task at once on the calling
            // thread.
            0 -> ProfileInstaller.writeProfile(target as Context)
            1 -> { val er = target as EnvironmentRepository; er.taskQueue.enqueue(RefreshTask(er)) }
            else -> {
                val p = target as NorbeVikPresenter
                (p.view as SelfGuidedNavView?)?.dismiss()
            }
        }
    }
}
