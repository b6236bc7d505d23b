/*
 * Holds the service URLs for one named backend environment, copied field by field from a
 * CMEnvironment; the banner, availability and wait-time feed URLs may be null.
 */
package com.prinelio.client.data.model.db.environment

import com.prinelio.client.data.model.cm.environment.CMEnvironment

data class Environment(

        val label: String,

        val dataUrl: String,

        val searchUrl: String,

        val versionUrl: String,

        val networkUrl: String,

        val bannerUrl: String?,

        val availabilityUrl: String?,

        val navisUrl: String,

        val waitTimeFeedUrl: String?
) {

        /**
         * Built from navisUrl on every read, so it has no backing field and is left out of equals,
         * hashCode, toString and copy.
         */
        val pcapUrl: String
                get() = navisUrl + "/api/v1/pathcaptures"

        constructor(cmEnvironment: CMEnvironment) : this(
                cmEnvironment.label,
                cmEnvironment.dataUrl,
                cmEnvironment.searchUrl,
                cmEnvironment.versionUrl,
                cmEnvironment.networkUrl,
                cmEnvironment.bannerUrl,
                cmEnvironment.availabilityUrl,
                cmEnvironment.navisUrl,
                cmEnvironment.waitTimeFeedUrl,
        )

}
