package app.parking.spot

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The parking screens' fragment: the presenter is set up in onCreate and each resume reports the
 * screen. The host activity hands its pause and resume to the indoor map (resumeIndoorMap from its
 * onPause, pauseIndoorMap from its onResume).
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
    }

    open fun resumeIndoorMap() {}

    open fun pauseIndoorMap() {}
}
