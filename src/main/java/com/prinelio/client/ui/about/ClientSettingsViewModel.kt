/*
 * Holds the settings screen state: the default channel from the environment prefs, the selection,
 * the channel list, the loading state, the stored user id and the path capture flag. The init
 * block fills what it can at once. It then fetches the environment's channels in viewModelScope
 * and replaces the list and selection with public ones.
 */
package com.prinelio.client.ui.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.AppConfigStore
import app.cache.EnvironmentPrefs
import app.cache.EnvironmentRepository
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.data.model.local.data.LoadingState
import com.prinelio.client.data.repository.ManifestRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.NavigationViewModel

class ClientSettingsViewModel @Inject constructor(
    val environmentDataStash: EnvironmentPrefs,
    private val environmentRepository: EnvironmentRepository,
    val manifestRepository: ManifestRepository,
    val sharedPreferencesStash: AppConfigStore
) : NavigationViewModel() {

    val defaultChannel: DataChannelMetadata = environmentDataStash.channelMetadata
    val selectedChannel = MutableLiveData<DataChannelMetadata>()
    val channels = MutableLiveData<List<DataChannelMetadata>>()
    val loadingState = MutableLiveData<LoadingState>()
    val downloadTrigger = MutableLiveData<DataDownloadTrigger>()
    val username = MutableLiveData<String>()
    val pathCaptureEnabled = MutableLiveData<Boolean>()

    init {
        // internal channels are never shown publicly
        if (!defaultChannel.internal) {
            selectedChannel.value = defaultChannel
            channels.value = listOf(defaultChannel)
        }

        // fetch the full channel list for the current environment
        loadingState.value = LoadingState.LOADING
        viewModelScope.launch {
            val allChannels = environmentRepository.getChannels(
                    environmentDataStash.environmentLabel, environmentDataStash.network
            )
            val publicChannels = allChannels.filter { !it.internal }
            if (publicChannels.isNotEmpty()) {
                channels.postValue(publicChannels)
                // Re-picks the current selection by id from the fetched list. For example, a
                // default with id 3 and fetched ids 1 and 3 select the fetched id 3 entry, while
                // an absent id posts null. An empty public list leaves both values unchanged.
                selectedChannel.postValue(publicChannels.find { it.id == selectedChannel.value?.id })
            }
            // Posted even when no public channels came back; if getChannels throws, this is not
            // reached and the state stays LOADING.
            loadingState.postValue(LoadingState.LOADED)
        }

        // show the stored user id, blank when it is only the device fingerprint
        val result = sharedPreferencesStash.getUniqueUserId()
        username.value = if (result == sharedPreferencesStash.getDeviceFingerprint()) "" else result

        // same for the path capture switch
        pathCaptureEnabled.value = sharedPreferencesStash.isPathCaptureEnabled()
    }
}
