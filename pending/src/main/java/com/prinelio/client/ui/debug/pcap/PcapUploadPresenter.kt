package com.prinelio.client.ui.debug.pcap

import app.cache.PcapManager as PcapRepository
import app.debug.logs.LogUploadCallback
import com.prinelio.client.ui.base.BasePresenter

class PcapUploadPresenter(private val pcapsRepository: PcapRepository) :
    BasePresenter<LogUploadCallback?>() {
    /**
     * Read publicly, but only this presenter can change it.
     */
    var uploading: Boolean = false
        private set
}
