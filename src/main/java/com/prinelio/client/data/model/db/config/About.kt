/*
 * Room entity holding four URL strings copied in order from a CMAbout.
 */
package com.prinelio.client.data.model.db.config

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prinelio.client.data.model.cm.config.CMAbout

@Entity
data class About(
    val contentImgUrl: String,
    val eulaUrl: String,
    val gozioWebsiteUrl: String,
    val privacyUrl: String
) {
    constructor(cmAbout: CMAbout) : this(
        cmAbout.contentImgUrl,
        cmAbout.eulaUrl,
        cmAbout.gozioWebsiteUrl,
        cmAbout.privacyUrl
    )

    /**
     * Declared in the body, so it is left out of data-class equality; zero lets Room generate it
     * on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
