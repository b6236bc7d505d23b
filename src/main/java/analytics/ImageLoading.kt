/*
 * Loads remote images into ImageViews with Glide, first rewriting the URL so the image host is
 * asked for a named transformation sized to the screen density. loadImage and loadPersonImage each
 * show their placeholder at once for a blank URL. Otherwise they pass the rewritten URL to
 * loadWithGlide, which uses the same placeholder while loading and on error.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.jhu.findmyway2.R
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class ImageLoading {

    companion object ImageLoader {
        fun loadImage(
            imageView: ImageView,
            url: String?,
            @DrawableRes placeholder: Int,
            response: BitmapTransformation? = null,
            size: Pair<Int, Int>? = null
        ) {
            val finalUrl = if (url.isNullOrBlank()) {
                imageView.setImageResource(placeholder)
                return
            } else {
                // A URL with no "upload/" segment becomes an empty string, and loadWithGlide
                // answers that by showing the placeholder.
                buildImageUrl(url, "t_piedmont_place_detail", imageView.context)
            }

            loadWithGlide(finalUrl, imageView, placeholder, response, size)
        }

        private fun buildImageUrl(url: String, transformationName: String, context: Context): String {
            // Splits at the first "upload/" only, so later occurrences stay in the remainder; for
            // example, "a/upload/b.jpg" on a 320 dpi screen becomes
            // "a/upload/t_piedmont_place_detail_medium/b.jpg".
            val parts = url.split("upload/", limit = 2)
            return if (parts.size >= 2) {
                val base = parts[0]
                val transformation = transformationName + "_" + getDensityBucket(context)
                val remainder = parts[1]
                "${base}upload/$transformation/$remainder"
            } else {
                ""
            }
        }

        /**
         * Loads a person's thumbnail into the ImageView, using the person placeholder
         * when there is no URL.
         */
        fun loadPersonImage(
            imageView: ImageView,
            url: String?,
            response: BitmapTransformation? = null
        ) {

            val finalUrl = if (url.isNullOrBlank()) {
                imageView.setImageResource(R.drawable.ic_person_placeholder_thumbnail)
                return
            } else {
                // Unlike loadImage, no size override is passed here.
                buildImageUrl(url, "t_piedmont_physician_list", imageView.context)
            }

            loadWithGlide(
                finalUrl,
                imageView,
                R.drawable.ic_person_placeholder_thumbnail,
                response
            )
        }

        /**
         * Loads an image into the ImageView with [placeholder] as placeholder and error image,
         * optionally resized to [size] and transformed with [response].
         */
        @SuppressLint("CheckResult")
        private fun loadWithGlide(
            url: String,
            imageView: ImageView,
            @DrawableRes placeholder: Int,
            response: BitmapTransformation? = null,
            size: Pair<Int, Int>? = null
        ) {
            if (url.isNotBlank()) {
                // The same drawable serves as the loading placeholder and the error image, so a
                // failed load looks the same as a missing URL.
                val rOptions = RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder)

                if (size != null) {
                    rOptions.override(size.first, size.second)
                }

                Glide.with(imageView.context)
                    .load(url)
                    .apply(rOptions)
                    .also { requestBuilder ->
                        if (response != null) {
                            // CenterCrop runs before the caller's transformation, so that
                            // transformation receives an image already cropped to the target size.
                            requestBuilder.transform(CenterCrop(), response)
                        }
                    }
                    .into(imageView)
            } else {
                // Load the default placeholder
                imageView.setImageResource(placeholder)
            }
        }

        private fun getDensityBucket(context: Context): String {
            // 160 dpi or less gives small, 161 to 480 gives medium, and anything above 480 gives
            // large; so 480 is medium and 640 is large.
            return when (context.resources.displayMetrics.densityDpi) {
                in 161..480 -> "medium"
                in 481..Int.MAX_VALUE -> "large"
                else -> "small"
            }
        }

    }
}
