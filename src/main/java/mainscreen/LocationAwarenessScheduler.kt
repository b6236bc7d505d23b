/*
 * Schedules the next location awareness check by saving the current time plus the configured
 * time-to-live, in milliseconds, to shared preferences.
 */
package mainscreen

import androidx.core.content.edit
import com.prinelio.client.ui.main.MainPresenter

class LocationAwarenessScheduler(private val presenter: MainPresenter) {

    suspend operator fun invoke() {
        val ttlMillis = presenter.configRepository.getTtlMillis()
        val nextCheckDeadline = System.currentTimeMillis() + ttlMillis
        presenter.sharedPreferences.edit {
            putLong("nextLocationAwarenessCheck", nextCheckDeadline)
        }
    }

}
