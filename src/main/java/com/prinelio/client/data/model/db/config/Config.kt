/*
 * Room entity of app settings built from a CMConfig, with the place sort read from its nested
 * search object.
 */
package com.prinelio.client.data.model.db.config

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prinelio.client.data.model.cm.config.CMConfig

@Entity
data class Config(
    val appGooglePlayUrl: String,
    val locationReminderIntervalSeconds: Long,
    val pushRegistrationPath: String,
    val defaultPlaceSort: String
) {
    constructor(cmConfig: CMConfig) : this(
        cmConfig.appGooglePlayUrl, cmConfig.locationReminderIntervalSeconds,
        cmConfig.pushRegistrationPath, cmConfig.search.placeSort
    )

    /**
     * Declared in the body, so it is left out of data-class equality; zero asks Room to
     * auto-generate the key.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
