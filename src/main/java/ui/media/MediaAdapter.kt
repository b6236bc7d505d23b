/*
 * Shows media as square thumbnails, each loaded from the item's image URL. An item with no video
 * URL gets an image content description and a MediaClickListener, which calls back into
 * onItemClick with its position. onItemClick forwards to onImageClick by default, and subclasses
 * can override it. An item with a video URL gets a video description and a ViewClickListener that
 * is given the view and the media item.
 */
package ui.media

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.data.model.db.brand.Media
import com.jhu.findmyway2.R
import analytics.loadImageWithOptions
import actions.ViewClickListener

/**
 * @param media Media to display.
 * @param detailName name of the detail that owns this media.
 */
open class MediaAdapter(
    private val detailName: String,
    private val media: List<Media>,
    private val onImageClick: (Int) -> Unit = {}
) :
    RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    override fun getItemCount(): Int {
        return media.size
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val media = this.media[position]
        holder.image.loadImageWithOptions(media.imageUrl)

        with(holder.itemView) {
            // A videoUrl that is null, empty or whitespace only is treated as an image.
            if (media.videoUrl.isNullOrBlank()) {
                contentDescription =
                    context.resources.getString(
                        R.string.content_description_additional_media_image,
                        detailName
                    )
                setOnClickListener(MediaClickListener(this@MediaAdapter, position))
            } else {
                contentDescription =
                    context.resources.getString(
                        R.string.content_description_additional_media_video,
                        detailName
                    )
                setOnClickListener(ViewClickListener(this, media, 3))
            }
        }
    }

    open fun onItemClick(position: Int) = onImageClick(position)

    /**
     * Thumbnails for a horizontal media list: square, cropped to fill.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.place_thumbnail_size)
        val image = ImageView(parent.context).apply {
            // The start margin is an eighth of the side length, so a 96px thumbnail gets a 12px
            // gap.
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginStart = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return MediaViewHolder(image)
    }

    class MediaViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
