/*
 * Holds an image URL and an optional video URL, copied field by field from a CMMedia.
 */
package com.prinelio.client.data.model.db.brand

import com.prinelio.client.data.model.cm.brand.CMMedia

data class Media(
    val imageUrl: String,
    val videoUrl: String?
) {
    constructor(cmMedia: CMMedia) : this(cmMedia.imageUrl, cmMedia.videoUrl)
}
