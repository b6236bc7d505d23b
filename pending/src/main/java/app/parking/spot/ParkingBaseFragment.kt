package app.parking.spot

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The parking screens' fragment: the presenter is set up in onCreate, the indoor map follows the
 * fragment's resume and pause, and each resume reports the screen.
 */
abstract class ParkingBaseFragment : Fragment() {

    abstract fun getScreenName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPresenterCreate(savedInstanceState)
    }

    open fun onPresenterCreate(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
        AnalyticsManager.trackScreen(getScreenName())
        resumeIndoorMap()
    }

    override fun onPause() {
        pauseIndoorMap()
        super.onPause()
    }

    open fun resumeIndoorMap() {}

    open fun pauseIndoorMap() {}
}
