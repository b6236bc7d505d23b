package com.prinelio.client.data.model.jsonlogic

/**
 * A data class for app version data information.
 *
 * @property major Major app version.
 * @property minor Minor app version.
 * @property patch Patch app version.
 * @property build Build app version.
 */
data class AppVersionData(val major: Int, val minor: Int, val patch: Int, val build: Int)
