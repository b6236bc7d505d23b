package common

import android.widget.ImageView
import analytics.ImageLoading.ImageLoader
import com.jhu.findmyway2.R

/** Loads the image at [url] into this view, the place placeholder while none is given. */
fun ImageView.imageFromUrl(url: String?) {
    ImageLoader.loadImage(this, url, R.drawable.ic_place_placeholder_header)
}
