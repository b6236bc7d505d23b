/*
 * Backs a debug screen for choosing an environment, network, data channel and data version, and
 * checks that choice against what is applied. Selections live in MutableLiveData fields, each with
 * an observer added in init and removed in onCleared. loadDataChannels fetches channels for the
 * chosen environment and network, updateDataVersion resets the version choice, and
 * updateApplyButtons derives button state. The baseline is appliedEnvironment plus the network,
 * channel and version read from EnvironmentPrefs. applySelection either navigates back when
 * nothing changed or posts a DataDownloadTrigger.
 */
package com.prinelio.client.ui.debug.data

import androidx.lifecycle.viewModelScope
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.cache.AppConfigStore
import app.cache.EnvironmentPrefs
import app.cache.EnvironmentRepository
import app.cache.PushRegistrationManager
import app.cache.UnregisterPushAction
import app.care.map.ObserverDispatcher
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.api.environment.Network
import com.prinelio.client.data.model.db.environment.Environment
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.data.model.local.data.LoadingState
import com.prinelio.client.data.repository.ManifestRepository
import app.debug.ChannelObserver
import kotlinx.coroutines.launch
import app.navigation.NavigationEvent
import app.navigation.NavigationViewModel
import app.observers.StateObserver
import app.observers.ViewModelObserver
import timber.log.Timber

private const val DEFAULT_NETWORK = "northwind"
private const val LAST_MANIFEST_CHECK = "lastManifestCheck"

class ChangeDataViewModel(
        val environmentDataStash: EnvironmentPrefs,
        val environmentRepository: EnvironmentRepository,
        val manifestRepository: ManifestRepository,
        val pushRepository: PushRegistrationManager,
        val sharedPreferencesStash: AppConfigStore
) : NavigationViewModel() {

    /**
     * isVisible means the selection differs from the applied data; applyAllowed also needs channel
     * metadata that is loaded and selected.
     */
    data class ApplyButtonsState(val isVisible: Boolean, val applyAllowed: Boolean)

    data class DataVersion(
            val version: Int?,
            val changeAllowed: Boolean,
            val autoUpdate: Boolean
    )

    /**
     * isDefault is derived from the name unless passed: a network named northwind gives true, and
     * a null network gives false.
     */
    data class SelectedNetwork(
            val network: Network?,
            val isDefault: Boolean = network?.name == DEFAULT_NETWORK
    )

    val appliedEnvironment = MutableLiveData<Environment>()

    val selectedEnvironment = MutableLiveData<Environment>()

    val environmentLabels = MutableLiveData<List<String>>()

    /**
     * Read once when the view model is built, and used as the applied network in every comparison.
     */
    val defaultNetwork = environmentDataStash.network

    val selectedNetwork = MutableLiveData<SelectedNetwork>()

    var networks: List<Network> = emptyList()

    val networkOptions = MutableLiveData<List<Network>>()

    val networkLoadingState = MutableLiveData<LoadingState>()

    val defaultMetadata = environmentDataStash.channelMetadata

    val selectedMetadata = MutableLiveData<DataChannelMetadata>()

    val metadataOptions = MutableLiveData<List<DataChannelMetadata>>()

    val metadataLoadingState = MutableLiveData<LoadingState>()

    /** Data version at creation; its version is null if auto-update is enabled */
    var initialVersion = createDataVersion()

    val dataVersion = MutableLiveData<DataVersion>()

    val availableVersions = MutableLiveData<List<Int>>()

    val changeLoadingState = MutableLiveData<LoadingState>()

    val applyButtonsState = MutableLiveData<ApplyButtonsState>()

    val downloadTrigger = MutableLiveData<DataDownloadTrigger>()

    /**
     * Both start true, so loadDataChannels and updateDataVersion do nothing and the apply buttons
     * stay hidden while either is set.
     */
    var isStarting = true
    var isBusy = true

    val environmentObserver = StateObserver(this, 2)

    val networkObserver = ViewModelObserver(this, 1)

    val metadataObserver = ChannelObserver(this, 0)

    val versionObserver = ObserverDispatcher(this, 1)

    /**
     * observeForever ignores lifecycles, so these observers stay attached until onCleared removes
     * them.
     */
    init {
        selectedEnvironment.observeForever(environmentObserver)
        selectedNetwork.observeForever(networkObserver)
        selectedMetadata.observeForever(metadataObserver)
        dataVersion.observeForever(versionObserver)

        // Labels are sorted lexicographically before posting, for example Staging, Dev becomes
        // Dev, Staging.
        viewModelScope.launch {
            val environments = environmentRepository.getEnvironments()
            environmentLabels.postValue(environments.map { it.label }.sorted())
        }
    }

    override fun onCleared() {
        selectedEnvironment.removeObserver(environmentObserver)
        selectedNetwork.removeObserver(networkObserver)
        selectedMetadata.removeObserver(metadataObserver)
        dataVersion.removeObserver(versionObserver)
    }

    /**
     * Returns silently if any of the four selections is null.
     */
    fun applySelection(forceUpdate: Boolean) {
        val environment = selectedEnvironment.value ?: return
        val network = selectedNetwork.value?.network ?: return
        val metadata = selectedMetadata.value ?: return
        val version = dataVersion.value ?: return

        // Both writes happen before the change test, so they take effect even when the method only
        // navigates back.
        sharedPreferencesStash.preferences.edit { remove(LAST_MANIFEST_CHECK) }
        environmentDataStash.setAutoUpdatesEnabled(version.autoUpdate)

        // Any one difference counts: another environment, a network or channel other than the
        // stored defaults, or a version matching neither the initial nor the stored manifest
        // version.
        val environmentChanged =
                environment != appliedEnvironment.value ||
                        network != defaultNetwork ||
                        metadata != defaultMetadata ||
                        !isDataVersionCurrent()

        if (!environmentChanged) {
            navigationEvents.setValue(NavigationEvent.BackEvent())
            return
        }

        Timber.d(
                "Changing data to ${environment.label} - ${network.name} - ${metadata.label} - version:${version.version}"
        )

        // Cancel pending downloads
        manifestRepository.cancelPendingDownloads()

        val prevEnvironment = appliedEnvironment.value
        // True unless both the label and the network match. With no applied environment,
        // prevEnvironment?.label is null, so a non-null label makes it true.
        val networkChanged = !(environment.label == prevEnvironment?.label && network == defaultNetwork)

        // Unregistering runs in a coroutine, so the trigger below is set without waiting for it.
        viewModelScope.launch {
            if (networkChanged && prevEnvironment != null) {
                UnregisterPushAction(prevEnvironment, pushRepository).unregister()
            }
        }

        downloadTrigger.setValue(
                DataDownloadTrigger(
                        DownloadReason.DEBUG,
                        environment.label,
                        network,
                        metadata.id,
                        version.version,
                        networkChanged,
                        forceUpdate
                )
        )
    }

    /** The apply button: applies the selection, downloading only when it changed. */
    fun reload(forceUpdate: Boolean) = applySelection(forceUpdate)

    /** The download button: applies the selection and downloads its data again. */
    fun refresh(forceUpdate: Boolean) = applySelection(forceUpdate)

    /**
     * With auto-update on this gives DataVersion(null, false, true). With it off and a stored
     * manifest version of 7, it gives DataVersion(7, false, false).
     */
    fun createDataVersion(): DataVersion =
            DataVersion(
                    version =
                            if (environmentDataStash.autoUpdatesEnabled) null
                            else environmentDataStash.manifestVersion,
                    changeAllowed = false,
                    autoUpdate = environmentDataStash.autoUpdatesEnabled
            )

    fun selectNetwork(network: Network) {
        selectedNetwork.setValue(SelectedNetwork(network))
        navigationEvents.setValue(NavigationEvent.BackEvent())
    }

    /**
     * Visible only when neither flag is set, an environment and network are chosen, and the
     * selection or version differs from the applied one.
     */
    fun updateApplyButtons() {
        val isVisible =
            !isStarting &&
                !isBusy &&
                (selectedEnvironment.value != null) &&
                (selectedNetwork.value?.network != null) &&
                isSelectionChanged(true)
        val applyAllowed =
            isVisible &&
                    (metadataLoadingState.value != LoadingState.LOADING) &&
                    (selectedMetadata.value != null)

        applyButtonsState.postValue(ApplyButtonsState(isVisible, applyAllowed))
    }

    /**
     * The state is set to LOADING before the early return, so while starting or busy it stays
     * LOADING and applyAllowed stays false.
     */
    fun loadDataChannels() {
        metadataLoadingState.setValue(LoadingState.LOADING)

        if (isStarting || isBusy) return

        // While the selection still matches the applied data, the stored channel is shown as the
        // only option until the fetch returns.
        if (isSelectionChanged(false)) {
            metadataOptions.postValue(emptyList())
        } else {
            metadataOptions.postValue(listOf(defaultMetadata))
        }
        updateApplyButtons()

        // The selection is read when the coroutine runs; if either part is null, the state stays
        // LOADING.
        viewModelScope.launch {
            val environment = selectedEnvironment.value ?: return@launch
            val network = selectedNetwork.value?.network ?: return@launch
            val metadata =
                    environmentRepository.getChannels(environment.label, network)

            metadataOptions.postValue(metadata)
            metadataLoadingState.postValue(
                    if (metadata.isEmpty()) {
                        LoadingState.ERROR
                    } else {
                        LoadingState.LOADED
                    }
            )
            // Keeps the chosen channel if its id is still listed, otherwise picks the one flagged
            // default, otherwise null.
            selectedMetadata.postValue(
                    metadata.find { it.id == selectedMetadata.value?.id }
                            ?: metadata.find { it.default }
            )
        }
    }

    /**
     * A changed selection forces auto-update with no pinned version; otherwise the initial version
     * comes back. In both cases changeAllowed follows isMetadataReady.
     */
    fun updateDataVersion() {
        if (isStarting || isBusy) return

        availableVersions.setValue(emptyList())
        val changed = isSelectionChanged(false)
        dataVersion.setValue(
                if (changed) {
                    DataVersion(null, isMetadataReady(), true)
                } else {
                    initialVersion.copy(changeAllowed = isMetadataReady())
                }
        )
    }

    /**
     * A null dataVersion and an initial null version (auto-update on) compare equal, so that case
     * counts as current.
     */
    fun isDataVersionCurrent(): Boolean {
        val version = dataVersion.value
        return version?.version == initialVersion.version ||
                version?.version == environmentDataStash.manifestVersion
    }

    /** Whether the selection differs from the applied data; with [checkVersion] the data version counts too */
    fun isSelectionChanged(checkVersion: Boolean): Boolean =
            !(selectedEnvironment.value?.label == appliedEnvironment.value?.label &&
                    selectedNetwork.value?.network == defaultNetwork &&
                    selectedMetadata.value == defaultMetadata &&
                    (!checkVersion ||
                            (isDataVersionCurrent() &&
                                    dataVersion.value?.autoUpdate == initialVersion.autoUpdate)))

    /**
     * True only after a successful, non-empty channel load with a channel selected.
     */
    fun isMetadataReady(): Boolean =
            metadataLoadingState.value == LoadingState.LOADED && selectedMetadata.value != null
}
