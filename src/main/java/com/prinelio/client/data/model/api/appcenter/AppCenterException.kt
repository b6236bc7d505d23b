/*
 * Pairs an exception's type with its stack trace, both held as plain strings; ManagedLog embeds
 * one.
 */
package com.prinelio.client.data.model.api.appcenter

data class AppCenterException(
    val type : String,
    val stackTrace : String,
)
