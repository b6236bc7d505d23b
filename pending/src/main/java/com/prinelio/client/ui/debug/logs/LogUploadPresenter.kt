package com.prinelio.client.ui.debug.logs

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import app.cache.AppConfigStore as SharedPreferencesStash
import analytics.FileDebugTree
import app.debug.logs.LogUploadCallback
import com.prinelio.client.data.model.api.appcenter.AppCenterException
import com.prinelio.client.data.model.api.appcenter.AttachmentLog
import com.prinelio.client.data.model.api.appcenter.Device
import com.prinelio.client.data.model.api.appcenter.ManagedLog
import com.prinelio.client.data.model.api.appcenter.Payload
import com.prinelio.client.ui.base.BasePresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class LogUploadPresenter(val context: Context, private val logTree: FileDebugTree, val sharedPreferencesStash: SharedPreferencesStash) : BasePresenter<LogUploadCallback>() {

    var uploadInProgress = false

    fun buildPayload(logDescription: String): Payload {
        // Locale.US keeps the digits ASCII, and Z appends a numeric offset such as +0000.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val date = formatter.format(Date())
        var processName: CharSequence = ""
        // Application.getProcessName() exists only from API 28, so older releases read the name
        // reflectively from ActivityThread; if that fails, processName stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        } else {
            try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val getProcessName = activityThread.getDeclaredMethod("currentProcessName")
                processName = getProcessName.invoke(null) as String
            } catch (ignored: Exception) {
                // Failed to read process name
            }
        }

        val log = logTree.readCurrentLogLines()
        // Lines are joined with "\n" and encoded with Base64.DEFAULT, which also breaks the output
        // into lines.
        val logContents = Base64.encodeToString(log.joinToString("\n").toByteArray(), Base64.DEFAULT)
        // This id is both the error log's id and the attachment's errorId, which pairs the two
        // logs.
        val uuid = UUID.randomUUID()

        // Both logs report the same device
        val device = Device(
                appVersion = "2.0.1",
                appBuild = "7163",
                sdkName = "appcenter.custom",
                sdkVersion = "1.0.0",
                osName = "Android",
                osVersion = Build.VERSION.SDK_INT.toString(),
                model = Build.DEVICE,
                locale = "en-US",
                appNamespace = processName.toString())

        return Payload(listOf(
            ManagedLog(type = "managedError", timestamp = date, id = uuid.toString(), device = device,
                appLaunchTimestamp = formatter.format(logTree.logStartTime),
                processName = processName.toString(),
                userId = "$processName / 7163",
                exception = AppCenterException(
                    type = "DebugLogs",
                    stackTrace = "Debug Logs\n $logDescription"
                )),
            AttachmentLog(type =  "errorAttachment", timestamp = date,
                id = UUID.randomUUID().toString(), device = device, contentType = "text/plain",
                    data = logContents, errorId = uuid.toString())
        ))
    }
}
