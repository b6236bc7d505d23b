/*
 * Loads the About record and the manifest version once and publishes them. It then publishes the
 * download status every 100 ms until viewModelScope is cancelled when the view model is cleared.
 * Both streams are MutableLiveData filled with postValue and observed by AboutActivity.
 */
package com.prinelio.client.ui.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.AppConfigStore
import app.cache.ConfigCache
import app.cache.EnvironmentPrefs as EnvironmentDataStash
import com.prinelio.client.data.model.db.config.About
import com.prinelio.client.data.repository.ManifestRepository
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.navigation.NavigationViewModel
import dagger.Lazy

/**
 * Each dependency is a dagger Lazy, so none is obtained until get() is first called inside the
 * init coroutine.
 */
class AboutViewModel(
    private val configRepository: Lazy<ConfigCache>,
    private val environmentDataStash: Lazy<EnvironmentDataStash>,
    internal val manifestRepository: Lazy<ManifestRepository>,
    private val sharedPreferencesStash: Lazy<AppConfigStore>
): NavigationViewModel() {

    val aboutContent = MutableLiveData<AboutPageContent>()
    val dataStatus = MutableLiveData<DataStatus>()
    var dataLoaded = false
    var refreshCount = 0

    data class AboutPageContent(val about: About, val dataVersion: String)

    data class DataStatus(val lastDownloadMillis: Long, val lastManifestCheckMillis: Long, val downloadProgressPercent: Int)

    init {
        viewModelScope.launch {
            val aboutContent = configRepository.get().configDao.getAbout()
            val dataVersion = environmentDataStash.get().manifestVersion.toString()
            // When getAbout returns null, no content is posted and the version rows keep their
            // layout text, but polling still starts.
            aboutContent?.run {
                this@AboutViewModel.aboutContent.postValue(AboutPageContent(aboutContent, dataVersion))
            }
            // The poll does not return while the coroutine is active, so it has to be the last
            // step here.
            pollDataStatus()
        }
    }

    // Publishes the download status every 100 ms while the coroutine is active
    private suspend fun pollDataStatus() {
        // Stops once viewModelScope is cancelled. delay also throws on cancellation, which ends
        // the loop mid-wait.
        while (coroutineContext.isActive) {
            dataStatus.postValue(
                DataStatus(
                    sharedPreferencesStash.get().run { preferences.getLong("lastDataDownload", 0) },
                    sharedPreferencesStash.get().run { preferences.getLong("lastManifestCheck", 0) },
                    (manifestRepository.get().downloadProgress * 100).roundToInt()
                )
            )
            delay(100)
        }
    }
}
