/*
 * Keeps MediaAdapter's image loading, descriptions and clicks but inflates a zoomable PhotoView
 * page instead of a square thumbnail. The cast fails if the layout's root is not a PhotoView.
 */
package ui.media

import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.chrisbanes.photoview.PhotoView
import com.prinelio.client.data.model.db.brand.Media
import com.jhu.findmyway2.R

class MediaPagerAdapter(detailName: String, media: List<Media>) :
    MediaAdapter(detailName, media) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder =
        (LayoutInflater.from(parent.context).inflate(
            R.layout.view_media_pager_item,
            parent,
            false
        ) as PhotoView).let(::MediaViewHolder)
}
