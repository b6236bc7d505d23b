package app.image

import android.widget.ImageView
import analytics.loadImageWithOptions

/** Loads [imageUrl] tinted with [tintColor]; [listener] hears whether the image loaded. */
fun ImageView.loadImage(imageUrl: String?, tintColor: Int? = null, listener: ((Boolean) -> Unit)? = null) {
    loadImageWithOptions(imageUrl, tintColor = tintColor, onInfoReceived = listener)
}
