/*
 * Groups app, SDK, operating-system, model, locale and namespace details as nine strings;
 * AttachmentLog and ManagedLog each carry one as their device.
 */
package com.prinelio.client.data.model.api.appcenter

data class Device(
    val appVersion : String,
    val appBuild : String,
    val sdkName : String,
    val sdkVersion : String,
    val osName : String,
    val osVersion : String,
    val model : String,
    val locale : String,
    val appNamespace : String
)
