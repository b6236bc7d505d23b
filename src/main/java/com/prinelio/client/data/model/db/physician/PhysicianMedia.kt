/*
 * Room entity attaching an embedded Media to a physician through physicianId, with shortcuts to
 * its image and video URLs.
 */
package com.prinelio.client.data.model.db.physician

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prinelio.client.data.model.cm.brand.CMMedia
import com.prinelio.client.data.model.db.brand.Media

@Entity
data class PhysicianMedia(
    val physicianId: Int,
    @Embedded
    val media: Media
) {

    /**
     * Wraps the CMMedia in Media before storing.
     */
    constructor(physicianId: Int, cmMedia: CMMedia) : this(
        physicianId, Media(cmMedia)
    )

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Both URLs read through to media on each access; only the video URL may be null.
     */
    val imageUrl : String
        get() = media.imageUrl

    val videoUrl : String?
        get() = media.videoUrl

}
