/*
 * Holds a version pattern with its message and compares app version strings against it part by
 * part.
 */
package com.prinelio.client.data.model.api.version

data class Version(
    val version: String,
    val message: String
) {
    /**
     * Checks if the current version matches the version in the list. Supports wildcards in the version.
     */
    fun doesMatch(appVersion: String): Boolean {
        val appVersionparts = appVersion.split(".")
        val versionParts = version.split(".")
        return when {
            // A star in the second part compares only the first part, so "2.*" matches "2.5.1"; a
            // star in the third compares two parts; patterns like "2" or "2.5" give false.
            versionParts.size > 1 && versionParts[1] == "*" ->
                appVersionparts[0] == versionParts[0]
            versionParts.size > 2 && versionParts[2] == "*" ->
                appVersionparts[0] == versionParts[0] && appVersionparts[1] == versionParts[1]
            versionParts.size >= 3 -> 
                appVersionparts[0] == versionParts[0] && appVersionparts[1] == versionParts[1] && 
                appVersionparts[2] == versionParts[2]
            else -> false
        }
    }
}
