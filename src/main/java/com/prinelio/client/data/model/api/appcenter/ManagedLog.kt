/*
 * A Logs subtype that fills the shared type, timestamp, id and device fields and adds the app
 * launch time, process name, user id and exception.
 */
package com.prinelio.client.data.model.api.appcenter

data class ManagedLog(
    override val type: String,
    override val timestamp: String,
    override val id: String,
    override val device: Device,
    val appLaunchTimestamp: String,
    val processName: String,
    val userId: String,
    val exception: AppCenterException
) : Logs()
