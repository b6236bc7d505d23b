/*
 * Downloads one capture file into the manager's captured-pcaps directory and records it in the
 * manager's downloaded list. If the file already exists, it is only recorded. Otherwise it is
 * streamed from the active environment's pcap URL, and any failure returns false, deleting a
 * partial file if writing had started.
 */
package app.cache

import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.api.pcap.PcapState
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import network.NetworkFactory.runSuspendCatching

class PcapDownloader(private val pcap: Pcap, private val pcapRepository: PcapManager) {
    suspend fun download(): Boolean {
        val pcapDirPath = pcapRepository.capturedPcapsDirectory.absolutePath
        val pcapPath = pcap.getFullFilePath(pcapDirPath)
        val pcapFile = File(pcapPath)

        if (pcapFile.exists()) {
            addToDownloadedPcaps()
            return true
        }

        val pcapId = pcap.id ?: return false
        val environment = pcapRepository.environmentRepository.getActiveEnvironment()
        val url = "${environment?.pcapUrl}/$pcapId/data"

        // runSuspendCatching on the IO dispatcher turns a thrown request into null through
        // getOrNull, so a failed request returns false before any file is created.
        val response = runSuspendCatching(Dispatchers.IO) { pcapRepository.apiService.downloadFile(url) }.getOrNull() ?: return false

        try {
            pcapRepository.capturedPcapsDirectory.mkdirs()

            val inputStream = response.source().inputStream()

            inputStream.use { input ->
                val outputStream = FileOutputStream(pcapFile)
                outputStream.use { output ->
                    val buffer = ByteArray(4 * 1024) // 4kb buffer
                    var read: Int
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }
        } catch (e: Exception) {
            // Removing the partial file matters because the exists check at the top would
            // otherwise treat a truncated file as already downloaded on the next call.
            pcapFile.delete()
            return false
        }

        addToDownloadedPcaps()
        return true
    }

    // Stores the pcap as downloaded unless the list already holds one with the same id
    private fun addToDownloadedPcaps() {
        val pcaps = pcapRepository.loadDownloadedPcaps().toMutableList()
        // Both success paths reach this check, so calling download again for a pcap that is
        // already listed leaves the saved list and the pcap's state unchanged.
        if (pcaps.none { it.id == pcap.id }) {
            pcap.state = PcapState.DOWNLOADED
            pcaps.add(pcap)
            pcapRepository.saveDownloadedPcaps(pcaps)
        }
    }
}
