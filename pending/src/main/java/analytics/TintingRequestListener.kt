package analytics

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import q5.f_2

class TintingRequestListener(
    private val callback: ((Boolean) -> Unit)?,
    private val imageView: ImageView,
    @ColorInt private val tintColor: Int?,
    @DimenRes private val elevationRes: Int?,
) : f_2<Drawable> {

    override fun a(resource: Drawable?) {
        with(imageView) {

            // A null tintColor sets imageTintList to null, which clears any earlier tint.
            val tintList =
                tintColor?.let { ColorStateList.valueOf(it) }
                    .also { imageTintList = it }

            if (elevationRes != null) {
                elevation = resources.getDimensionPixelSize(elevationRes).toFloat()
            }
            callback?.invoke(true)
        }
    }

    /**
     * On failure, tint and elevation are left untouched, so elevation stays 0 when a shadow was
     * requested.
     */
    override fun b() {
        callback?.invoke(false)
    }
}
