/*
 * Serves as one callback object for three roles, reading owner as a different type in each. It
 * runs a SQL statement as a database function, forwards a located position to a
 * LocationRepository, and reports a settings activity result to a BaseActivity.
 */
package callbacks

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.cache.LocationRepository
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.OnSuccessListener
import com.prinelio.client.ui.base.BaseActivity

class BaseActivityCallback(private val owner: Any) :
    SQLiteEventStore.Function<SQLiteDatabase, Any?>, OnSuccessListener<Location?>,
    ActivityResultCallback<ActivityResult> {
    override fun apply(p0: SQLiteDatabase): Any? {
        // Runs the given statement, then purges events with too many attempts.
        p0.compileStatement(owner as String).execute()
        // Runs second in the same call, so each apply ends with no event row at 16 or more
        // attempts.
        p0.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    }

    override fun onSuccess(p0: Location?) {
        (owner as LocationRepository).updateCoreLocation(p0)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as BaseActivity
        val isResultOk = result.resultCode == Activity.RESULT_OK
        activity.logRequiredSettings(isResultOk)
        activity.onSettingsResult?.invoke(isResultOk)
        // Cleared after invoking so a handler fires at most once; a later result finds null and
        // skips it.
        activity.onSettingsResult = null
    }
}
