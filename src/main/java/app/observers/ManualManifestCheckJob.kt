/*
 * Asks the manifest repository, taken from the view model's provider, for a manual new-manifest
 * check.
 */
package app.observers

import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.ui.about.AboutViewModel

class ManualManifestCheckJob(val model: AboutViewModel) {
    fun run() {
        val manifestRepository = model.manifestRepository.get()
        manifestRepository.checkForNewManifest(DownloadReason.MANUAL, null, true, true, null, null, null, null, false)
    }
}
