package app.di

import com.prinelio.client.app.GZAppPresenter
import df.b_2
import jg.a_2

/**
 * Every override stamps the report the same way. Nothing is set when report.a is null.
 */
class LogAttachmentReporter(private val presenter: GZAppPresenter) : a_2() {
    override fun b(report: ff.a_2): Iterable<b_2> {
        val versionName = presenter.appVersionName
        val device = report.a
        device?.r = versionName
        device?.u = "6362"
        val bugSenseAttachment = presenter.logTree.get().previousLogFile
        // A missing previous log file still yields one attachment, with empty content.
        val attachmentString = if (bugSenseAttachment.exists()) {
            // The whole file is read into memory as one string.
            bugSenseAttachment.readText()
        } else {
            ""
        }
        val bugsenseLogAttachment = b_2().apply {
            l = attachmentString.toByteArray(b_2.m)
            k = "logs.txt"
            j = "text/plain"
        }
        return mutableListOf(bugsenseLogAttachment)
    }

    override fun a(report: ff.a_2) {
        val versionName = presenter.appVersionName
        val device = report.a
        device?.r = versionName
        device?.u = "6362"
    }

    override fun c(report: ff.a_2) {
        val versionName = presenter.appVersionName
        val device = report.a
        device?.r = versionName
        device?.u = "6362"
    }
}
