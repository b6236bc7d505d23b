/*
 * Crash listener that stamps each report's device with the app version name and a fixed build
 * string. getErrorAttachments also returns one logs.txt attachment made from the previous log
 * file. onBeforeSending and onSendingSucceeded only stamp the report again.
 */
package app.di

import com.prinelio.client.app.GZAppPresenter
import com.microsoft.appcenter.crashes.AbstractCrashesListener
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.microsoft.appcenter.crashes.model.ErrorReport

/**
 * Every override stamps the report the same way. Nothing is set when report.device is null.
 */
class LogAttachmentReporter(private val presenter: GZAppPresenter) : AbstractCrashesListener() {
    override fun getErrorAttachments(report: ErrorReport): Iterable<ErrorAttachmentLog> {
        // The version name is asked of the presenter again on each callback and is not cached.
        val versionName = presenter.getAppVersionName()
        val device = report.device
        device?.appVersion = versionName
        device?.appBuild = "6362"
        val bugSenseAttachment = presenter.logTree.get().previousLogFile
        // A missing log file still yields an attachment with empty text, so the returned list
        // always holds exactly one entry.
        val attachmentString = if (bugSenseAttachment.exists()) {
            bugSenseAttachment.readText()
        } else {
            ""
        }
        val bugsenseLogAttachment = ErrorAttachmentLog.attachmentWithText(attachmentString, "logs.txt")
        return mutableListOf(bugsenseLogAttachment)
    }

    override fun onBeforeSending(report: ErrorReport) {
        val versionName = presenter.getAppVersionName()
        val device = report.device
        device?.appVersion = versionName
        device?.appBuild = "6362"
    }

    override fun onSendingSucceeded(report: ErrorReport) {
        val versionName = presenter.getAppVersionName()
        val device = report.device
        device?.appVersion = versionName
        device?.appBuild = "6362"
    }
}
