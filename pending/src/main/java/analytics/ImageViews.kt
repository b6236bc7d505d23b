package analytics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.prinelio.client.data.model.db.action.ActionLink
import h5.e_2
import h5.i_2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import r5.c_2
import s5.d_2
import util.LifecycleScopes

/**
 * Suspends until a [Bitmap] is decoded from the given [url], or null on failure.
 */
suspend fun loadBitmap(context: Context, url: String?): Bitmap? =
    suspendCancellableCoroutine { cont ->
        val request = Glide.with(context)
            .asBitmap()
            .load(url)
        // Only f and h resume the continuation: f with the decoded bitmap and h with null. k does
        // nothing.
        request.C(object : c_2<Bitmap>() {
            override fun f(resource: Bitmap, transition: d_2<in Bitmap>?) = cont.resume(resource)
            override fun h(errorDrawable: Drawable?) = cont.resume(null)
            override fun k(placeholder: Drawable?) {}
        }, request)
    }

/**
 * Binds an [ActionLink]'s icon to this [ImageView], combining URL and color from the link
 * and falling back to [fallbackRes] when the link has no icon URL.
 */
fun ImageView.bindActionLinkIcon(actionLink: ActionLink, @DrawableRes fallbackRes: Int?) {
    val iconUrl = actionLink.iconImageUrl
    if (!iconUrl.isNullOrBlank()) {
        // A blank tint string counts as no tint and is never parsed.
        val tintColorInt = actionLink.iconTintColor?.takeIf { it.isNotBlank() }
            ?.let { LifecycleScopes.parseColor(it) }
        loadImageWithOptions(
            imageUrl = iconUrl,
            tintColor = tintColorInt,
            placeholder = fallbackRes
        )
    } else {
        // With neither a URL nor a fallback, the drawable is cleared so the previous image does
        // not stay visible.
        if (fallbackRes != null) setImageResource(fallbackRes) else setImageDrawable(null)
    }
}

/**
 * Loads [imageUrl] into this view, centered inside unless [transformations] are given,
 * then applies the tint and the [shadowsId] elevation once the image is ready.
 */
fun ImageView.loadImageWithOptions(
    imageUrl: String?,
    vararg transformations: e_2,
    tintColor: Int? = null,
    shadowsId: Int? = null,
    @DrawableRes placeholder: Int? = null,
    onInfoReceived: ((Boolean) -> Unit)? = null
) {

    // Elevation is zeroed until the listener restores it from shadowsId once the image is ready,
    // so no shadow shows around an empty view.
    if (shadowsId != null) elevation = 0f

    val context = this.context
    Glide.with(context)
        .load(imageUrl)
        .run {
            if (transformations.isEmpty())
                // Given transformations replace this default rather than adding to it.
                r(i_2()).also { it.I = true }
            else
                u(*transformations)
        }
        .run {
            // A null placeholder leaves the builder unchanged.
            if (placeholder != null)
                k(placeholder)
            else
                this
        }
        .w(
            TintingRequestListener(
                onInfoReceived, this, tintColor, shadowsId
            )
        )
        .into(this)
}
