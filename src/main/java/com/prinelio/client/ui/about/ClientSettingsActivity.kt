/*
 * Drives the client settings screen. It inflates the layout, wires the channel list, path capture
 * switch, user id field and log upload button, then attaches observers to the view model's
 * LiveData. Picking a channel stores it in the view model. A pick that differs from the
 * environment's default cancels pending downloads and posts a manual download trigger for the
 * download observer. Edits to the user id field go straight to the view model's config store.
 */
package com.prinelio.client.ui.about

import analytics.AnalyticsManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.data.model.local.data.DownloadReason
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ClientSettingsBinding
import app.search.decoration.LastItemSpacingDecoration
import app.clicklisteners.MenuClickListener
import logging.Logger
import app.navigation.ActivityObserver
import app.observers.ActivityObserver as DownloadTriggerObserver
import app.observers.LoadingStateObserver
import app.observers.PlacePanelObserver
import app.observers.PresenterDataObserver
import app.observers.ScreenDataObserver
import app.observers.SettingsPanelObserver
import app.observers.SettingsSwitchListener
import ui.picker.ChannelAdapter

@AndroidEntryPoint
class ClientSettingsActivity : Hilt_ClientSettingsActivity() {

    internal lateinit var binding: ClientSettingsBinding

    val viewModel: ClientSettingsViewModel by viewModels()

    /**
     * Created lazily on first use, which is when onCreate sets it as the recycler view's adapter.
     * The click callback always stores the chosen channel; choosing the default channel stops
     * there and starts no download.
     */
    internal val channelAdapter: ChannelAdapter by lazy {
        ChannelAdapter { channelMetadata ->
            viewModel.selectedChannel.value = channelMetadata
            if (viewModel.selectedChannel.value != viewModel.defaultChannel) {
                // switch data to what was selected and attempt re-download
                val stash = viewModel.environmentDataStash
                val label = stash.environmentLabel
                val network = stash.network
                Logger.info("Changing data to $label - ${network.name} - ${channelMetadata.label}")
                // Pending downloads are cancelled first, then the new trigger carries the stashed
                // environment label and network with the chosen channel's id.
                viewModel.manifestRepository.cancelPendingDownloads()
                viewModel.downloadTrigger.value = DataDownloadTrigger(DownloadReason.MANUAL, label, network, channelMetadata.id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // observe navigation events
        viewModel.navigationEvents.observe(this, ActivityObserver(this, 0))

        // view binding
        val binding = ClientSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // labels specific to this activity
        binding.toolbar.showUpButton()
        binding.toolbar.setTitleText(R.string.client_settings)

        // The channel picker
        binding.channelRecyclerView.addItemDecoration(LastItemSpacingDecoration(binding.channelRecyclerView.context, 1))
        binding.channelRecyclerView.adapter = channelAdapter
        // path capture settings
        binding.enablePathCapture.setOnCheckedChangeListener(SettingsSwitchListener(this))
        binding.pcapUsernameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, so the stored id follows each edit, including an empty
                // string when the field is cleared.
                viewModel.sharedPreferencesStash.setUniqueUserId(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // logging section
        binding.uploadLogsButton.setOnClickListener(MenuClickListener(this, 1))

        // keep the binding
        this.binding = binding

        // observe LiveData
        viewModel.username.observe(this, PlacePanelObserver(this, 0))
        viewModel.pathCaptureEnabled.observe(this, ScreenDataObserver(this, 0))
        viewModel.loadingState.observe(this, LoadingStateObserver(this, 0))
        viewModel.channels.observe(this, PresenterDataObserver(this, 0))
        viewModel.selectedChannel.observe(this, SettingsPanelObserver(this, 0))
        viewModel.downloadTrigger.observe(this, DownloadTriggerObserver(this, 0))
    }

    override fun onResume() {
        super.onResume()

        // Reported on every resume, so coming back to this screen counts again.
        AnalyticsManager.trackScreen("ClientSettings")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
