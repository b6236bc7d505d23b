package com.prinelio.client.data.repository

import android.widget.Toast
import com.jhu.findmyway2.R

/** Shows an error toast when a manifest environment cannot be loaded. */
class ManifestLoadErrorToast(private val repository: ManifestRepository) {

    suspend operator fun invoke() {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(repository.context, R.string.environment_change_load_error, Toast.LENGTH_SHORT).show()
    }
}
