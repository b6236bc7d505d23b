/*
 * Glide request listener that, once an image is ready, applies a tint and an elevation to the
 * target ImageView and reports success or failure through an optional callback.
 */
package analytics

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class TintingRequestListener(
    private val callback: ((Boolean) -> Unit)?,
    private val imageView: ImageView,
    @ColorInt private val tintColor: Int?,
    @DimenRes private val elevationRes: Int?,
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        with(imageView) {

            // A null tintColor sets imageTintList to null, which clears any tint left from an
            // earlier load into this view.
            val tintList =
                tintColor?.let { ColorStateList.valueOf(it) }
                    .also { imageTintList = it }

            if (elevationRes != null) {
                // elevationRes is a dimension resource id, converted here to whole pixels.
                elevation = resources.getDimensionPixelSize(elevationRes).toFloat()
            }
            callback?.invoke(true)
        }
        // false lets Glide go on and set the image (or the error drawable) on the view.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // On failure, neither the tint nor the elevation is changed.
        callback?.invoke(false)
        return false
    }
}
