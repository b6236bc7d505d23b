package analytics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.prinelio.client.data.model.db.action.ActionLink
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.core.graphics.toColorInt

/**
 * Suspends until a [Bitmap] is decoded from the given [url], or null on failure.
 */
suspend fun loadBitmap(context: Context, url: String?): Bitmap? =
    suspendCancellableCoroutine { cont ->
        // The manager is taken now: Glide.with throws for an activity already destroyed.
        val manager = Glide.with(context)
        val request = manager
            .asBitmap()
            .load(url)
        // Only onResourceReady and onLoadFailed resume the continuation: the first with the decoded
        // bitmap, the second with null. onLoadCleared does nothing.
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = cont.resume(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = cont.resume(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        cont.invokeOnCancellation { manager.clear(target) }
        request.into(target)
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
            ?.toColorInt()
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
    vararg transformations: BitmapTransformation,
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
                centerInside()
            else
                transform(*transformations)
        }
        .run {
            // A null placeholder leaves the builder unchanged.
            if (placeholder != null)
                placeholder(placeholder)
            else
                this
        }
        .listener(
            TintingRequestListener(
                onInfoReceived, this, tintColor, shadowsId
            )
        )
        .into(this)
}
