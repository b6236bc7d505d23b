/*
 * One class serves four callback interfaces. Each method casts the single activity field to what
 * its callback needs: a MiviTorFragment for fragment results, a BaseActivity for activity results,
 * a Database for apply, and a GZMLocationService for locations. Only the methods that match the
 * object's actual type can run without a ClassCastException.
 */
package app.async

import android.app.Activity
import android.location.Location
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.mivitor.MiviTorFragment
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.ips.GZMLocationService
import java.util.function.Function
import location.LocationListener

class ResultCallbacks(val activity: Any) : Function<Any, Any?>,
    ActivityResultCallback<ActivityResult>,
    FragmentResultListener,
    LocationListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = activity as MiviTorFragment
        // A missing key leaves the sort as it is. A key that names no SortType constant makes
        // valueOf throw IllegalArgumentException.
        val sortResultKey = bundle.getString("sortResultKey")
        if (sortResultKey != null) {
            val presenter = fragment.searchPresenter
            val sort = SortType.valueOf(sortResultKey)
            presenter.onSortBySelected(sort)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val baseActivity = activity as BaseActivity
        val activityResult = result as ActivityResult
        // Only RESULT_OK counts as authorized; a cancel or any other code reports false.
        val authorized = activityResult.resultCode == Activity.RESULT_OK
        baseActivity.logRequiredSettings(authorized)
        baseActivity.onLocationResult?.invoke(authorized)
        // The callback is cleared after one call, so it fires at most once per request.
        baseActivity.onLocationResult = null
    }

    override fun apply(t: Any): Any? {
        val db = activity as Database
        // The database is released and null returned, whatever the input.
        db.release()
        return null
    }

    override fun onLocationResult(result: Any) {
        GZMLocationService.handleLocation(activity as GZMLocationService, result as Location)
    }
}
