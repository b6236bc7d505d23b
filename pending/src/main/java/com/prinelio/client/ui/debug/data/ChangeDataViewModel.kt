package com.prinelio.client.ui.debug.data

import a0.z_2
import androidx.core.content.edit
import androidx.lifecycle.w_2
import app.cache.AppConfigStore
import app.cache.EnvironmentPrefs
import app.cache.EnvironmentRepository
import app.cache.PushRegistrationManager
import app.care.map.ObserverDispatcher
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.api.environment.Network
import com.prinelio.client.data.model.db.environment.Environment
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.data.model.local.data.LoadingState
import com.prinelio.client.data.repository.ManifestRepository
import app.debug.ChannelObserver
import eg.u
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

    data class ApplyButtonsState(val isVisible: Boolean, val applyAllowed: Boolean)

    data class DataVersion(
            val version: Int?,
            val changeAllowed: Boolean,
            val autoUpdate: Boolean
    )

    data class SelectedNetwork(
            val network: Network?,
            val isDefault: Boolean = network?.name == DEFAULT_NETWORK
    )

    val appliedEnvironment = w_2<Environment>()

    val selectedEnvironment = w_2<Environment>()

    val environmentLabels = w_2<List<String>>()

    /**
     * Read once when this view model is built, so later comparisons are against the values from
     * when the screen opened.
     */
    val defaultNetwork = environmentDataStash.network

    val selectedNetwork = w_2<SelectedNetwork>()

    var networks: List<Network> = emptyList()

    val networkOptions = w_2<List<Network>>()

    val networkLoadingState = w_2<LoadingState>()

    val defaultMetadata = environmentDataStash.channelMetadata

    val selectedMetadata = w_2<DataChannelMetadata>()

    val metadataOptions = w_2<List<DataChannelMetadata>>()

    val metadataLoadingState = w_2<LoadingState>()

    /** Data version at creation; its version is null if auto-update is enabled */
    var initialVersion = createDataVersion()

    val dataVersion = w_2<DataVersion>()

    val availableVersions = w_2<List<Int>>()

    val changeLoadingState = w_2<LoadingState>()

    val applyButtonsState = w_2<ApplyButtonsState>()

    val downloadTrigger = w_2<DataDownloadTrigger>()

    /**
     * Both start true, so loading channels, updating versions and showing apply buttons do nothing
     * until both are cleared.
     */
    var isStarting = true
    var isBusy = true

    val environmentObserver = StateObserver(this, 2)

    val networkObserver = ViewModelObserver(this, 1)

    val metadataObserver = ChannelObserver(this, 0)

    val versionObserver = ObserverDispatcher(this, 1)

    /**
     * Each observer registered here is removed in onCleared, so the two lists must stay in step.
     */
    init {
        selectedEnvironment.f(environmentObserver)
        selectedNetwork.f(networkObserver)
        selectedMetadata.f(metadataObserver)
        dataVersion.f(versionObserver)

        z_2.W(this).u {
            val environments = environmentRepository.getAllEnvironments()
            environmentLabels.l(environments.map { it.label }.sorted())
        }
    }

    override fun onCleared() {
        selectedEnvironment.i(environmentObserver)
        selectedNetwork.i(networkObserver)
        selectedMetadata.i(metadataObserver)
        dataVersion.i(versionObserver)
    }

    fun applySelection(forceUpdate: Boolean) {
        val environment = selectedEnvironment.d() ?: return
        val network = selectedNetwork.d()?.network ?: return
        val metadata = selectedMetadata.d() ?: return
        val version = dataVersion.d() ?: return

        // The last manifest check and the auto-update flag are written on every apply, even when
        // nothing changed.
        sharedPreferencesStash.preferences.edit { remove(LAST_MANIFEST_CHECK) }
        environmentDataStash.setAutoUpdatesEnabled(version.autoUpdate)

        // The environment is compared to the applied one, but network and metadata are compared to
        // the values captured at construction.
        val environmentChanged =
                environment != appliedEnvironment.d() ||
                        network != defaultNetwork ||
                        metadata != defaultMetadata ||
                        !isDataVersionCurrent()

        if (!environmentChanged) {
            navigationEvents.k(NavigationEvent.BackEvent())
            return
        }

        Timber.d(
                "Changing data to ${environment.label} - ${network.name} - ${metadata.label} - version:${version.version}"
        )

        // Cancel pending downloads
        manifestRepository.cancelPendingDownloads()

        val prevEnvironment = appliedEnvironment.d()
        // True when the label or network differs, or when nothing was applied before. A
        // metadata-only or version-only change gives false, so push stays registered.
        val networkChanged = !(environment.label == prevEnvironment?.label && network == defaultNetwork)

        z_2.W(this).u {
            if (networkChanged && prevEnvironment != null) {
                pushRepository.unregisterPush(prevEnvironment)
            }
        }

        downloadTrigger.k(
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

    fun createDataVersion(): DataVersion =
            DataVersion(
                    version =
                            if (environmentDataStash.autoUpdatesEnabled) null
                            else environmentDataStash.manifestVersion,
                    changeAllowed = false,
                    autoUpdate = environmentDataStash.autoUpdatesEnabled
            )

    fun selectNetwork(network: Network) {
        selectedNetwork.k(SelectedNetwork(network))
        navigationEvents.k(NavigationEvent.BackEvent())
    }

    fun updateApplyButtons() {
        val isVisible =
            !isStarting &&
                !isBusy &&
                (selectedEnvironment.d() != null) &&
                (selectedNetwork.d()?.network != null) &&
                isSelectionChanged(true)
        val applyAllowed =
            isVisible &&
                    (metadataLoadingState.d() != LoadingState.LOADING) &&
                    (selectedMetadata.d() != null)

        applyButtonsState.l(ApplyButtonsState(isVisible, applyAllowed))
    }

    fun loadDataChannels() {
        // This is set before the early return, so while starting or busy the state stays LOADING
        // and apply stays disallowed.
        metadataLoadingState.k(LoadingState.LOADING)

        if (isStarting || isBusy) return

        // An unchanged selection shows the current channel straight away. A changed one starts
        // empty until discovery returns.
        if (isSelectionChanged(false)) {
            metadataOptions.l(emptyList())
        } else {
            metadataOptions.l(listOf(defaultMetadata))
        }
        updateApplyButtons()

        z_2.W(this).u {
            val environment = selectedEnvironment.d() ?: return@u
            val network = selectedNetwork.d()?.network ?: return@u
            val metadata =
                    environmentRepository.discoverDataChannels(environment, network)

            metadataOptions.l(metadata)
            metadataLoadingState.l(
                    if (metadata.isEmpty()) {
                        LoadingState.ERROR
                    } else {
                        LoadingState.LOADED
                    }
            )
            // Keep the previous channel if its id is still offered, otherwise the default one. If
            // neither exists the result is null, which disallows apply.
            selectedMetadata.l(
                    metadata.find { it.id == selectedMetadata.d()?.id }
                            ?: metadata.find { it.default }
            )
        }
    }

    fun updateDataVersion() {
        if (isStarting || isBusy) return

        availableVersions.k(emptyList())
        val changed = isSelectionChanged(false)
        dataVersion.k(
                if (changed) {
                    // Any changed selection falls back to auto-update with no pinned version.
                    // Picking a version is only allowed once metadata has loaded.
                    DataVersion(null, isMetadataReady(), true)
                } else {
                    initialVersion.copy(changeAllowed = isMetadataReady())
                }
        )
    }

    fun isDataVersionCurrent(): Boolean {
        val version = dataVersion.d()
        // Matching either the initial or the stored manifest version counts as current. With
        // auto-update on, a null version equals the null initial version.
        return version?.version == initialVersion.version ||
                version?.version == environmentDataStash.manifestVersion
    }

    /** Whether the selection differs from the applied data; with [checkVersion] the data version counts too */
    fun isSelectionChanged(checkVersion: Boolean): Boolean =
            !(selectedEnvironment.d()?.label == appliedEnvironment.d()?.label &&
                    selectedNetwork.d()?.network == defaultNetwork &&
                    selectedMetadata.d() == defaultMetadata &&
                    (!checkVersion ||
                            (isDataVersionCurrent() &&
                                    dataVersion.d()?.autoUpdate == initialVersion.autoUpdate)))

    fun isMetadataReady(): Boolean =
            metadataLoadingState.d() == LoadingState.LOADED && selectedMetadata.d() != null
}
