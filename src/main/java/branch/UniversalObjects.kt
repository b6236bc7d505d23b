package branch

import android.content.Context
import com.jhu.findmyway2.R
import io.branch.indexing.BranchUniversalObject

/**
 * The Branch object shared for a place or physician. A blank description falls back to the
 * share text made from the title and the app name.
 */
fun createUniversalObject(
    context: Context,
    canonicalId: String? = null,
    title: String? = null,
    description: String? = null,
    imageUrl: String? = null,
): BranchUniversalObject = BranchUniversalObject().apply {
    setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
    setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
    if (canonicalId != null) setCanonicalIdentifier(canonicalId)
    if (title != null) setTitle(title)
    if (imageUrl != null) setContentImageUrl(imageUrl)
    if (!description.isNullOrBlank()) {
        setContentDescription(description)
    } else if (!title.isNullOrBlank()) {
        setContentDescription(context.getString(R.string.share_description, title, context.getString(R.string.app_name)))
    }
}

@JvmName("createUniversalObjectOf")
fun Context.createUniversalObject(
    canonicalId: String?,
    title: String?,
    description: String?,
    imageUrl: String?,
): BranchUniversalObject = createUniversalObject(this, canonicalId, title, description, imageUrl)
