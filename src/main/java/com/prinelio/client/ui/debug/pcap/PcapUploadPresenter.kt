package com.prinelio.client.ui.debug.pcap

import app.cache.PcapManager as PcapRepository
import app.debug.logs.LogUploadCallback
import com.prinelio.client.ui.base.BasePresenter
import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.worker.pcap.PcapRegistrationWorker
import com.prinelio.client.data.worker.pcap.PcapUploadWorker

class PcapUploadPresenter(val pcapsRepository: PcapRepository) :
    BasePresenter<LogUploadCallback?>() {
    /**
     * Read publicly, but only this presenter can change it.
     */
    var uploading: Boolean = false
        private set

    /**
     * Registers [pcap] with the server and then uploads its file, as two chained background jobs
     * that wait for a network; [notes] replace the capture's notes first. A second call while one
     * upload is queued does nothing.
     */
    /** The dialog was cancelled: a later approval may upload again. */
    fun cancel() {
        uploading = false
    }

    fun upload(context: Context, pcap: Pcap, notes: String) {
        if (uploading) return
        uploading = true
        pcap.notes = notes
        val connected = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val register = OneTimeWorkRequestBuilder<PcapRegistrationWorker>()
            .setInputData(workDataOf(PcapUploadWorker.PCAP_JSON_KEY to jacksonObjectMapper().writeValueAsString(pcap)))
            .setConstraints(connected)
            .build()
        val upload = OneTimeWorkRequestBuilder<PcapUploadWorker>().setConstraints(connected).build()
        WorkManager.getInstance(context).beginWith(register).then(upload).enqueue()
        view?.onUploadComplete()
    }
}
