/*
 * Creates Branch short links for sharing content and opens the system share sheet with them.
 * shareWithCallback asks generateShareLink for a short URL that carries an app-scheme URI from one
 * of the two builders. When a non-null URL arrives, startShareIntent logs a Share event and opens
 * a chooser that reports the pick to ShareReceiver.
 */
package app.places2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import analytics.AnalyticsManager
import com.prinelio.client.data.receiver.ShareReceiver
import com.jhu.findmyway2.R
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import org.json.JSONException
import org.json.JSONObject
import share.UrlReadyListener

val schemeUriBuilder = { scheme: String, canonicalId: String ->
    "$scheme://$canonicalId"
}

val openUriBuilder = { scheme: String, canonicalId: String ->
    "$scheme://open/$canonicalId"
}

fun BranchUniversalObject.generateShareLink(
    context: Context,
    feature: String,
    uriGenerator: (String, String) -> String,
    onUrlReady: (String?) -> Unit
) {
    val scheme: String = context.getString(R.string.default_deep_link_scheme)
    // The app-scheme URI is attached to the link as the gozio_link control parameter, so the short
    // link carries the in-app target.
    val shareUri = uriGenerator(scheme, canonicalIdentifier)
    val linkProperties = LinkProperties().apply {
        setChannel("mobile app")
        setFeature(feature)
        addControlParameter("gozio_link", shareUri)
    }

    val branchListener = UrlReadyListener(onUrlReady)

    generateShortUrl(context, linkProperties, branchListener)
}

fun createUniversalObject(
    context: Context,
    canonicalId: String? = null,
    title: String? = null,
    description: String? = null,
    imageUrl: String? = null,
) = BranchUniversalObject().apply {
    setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE)
    setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE)
    if (canonicalId != null) {
        setCanonicalIdentifier(canonicalId)
    }
    if (title != null) {
        setTitle(title)
    }
    if (imageUrl != null) {
        setContentImageUrl(imageUrl)
    }
    // A non-blank description wins; otherwise a non-blank title gives a formatted default that
    // includes the app name; with neither, no description is set.
    if (description.isNullOrBlank().not()) {
        setContentDescription(description)
    } else if (title.isNullOrBlank().not()) {
        setContentDescription(context.getString(R.string.share_description, title, context.getString(R.string.app_name)))
    }
}

fun startShareIntent(
    context: Context,
    url: String,
    title: String?,
    canonicalId: String
) {
    AnalyticsManager.track(
        "Share",
        mutableMapOf<String, String>().apply {
            // Blank ids are left out, so the event may carry an empty map.
            if (canonicalId.isNotBlank()) this["canonicalId"] = canonicalId
        }
    )

    context.startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
                putExtra(Intent.EXTRA_TITLE, title)
            },
            null,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ShareReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ).intentSender
        )
    )
}

fun BranchUniversalObject.shareWithCallback(
    context: Context,
    feature: String,
    uriGenerator: (String, String) -> String
) {
    generateShareLink(
        context,
        feature,
        uriGenerator
    ) { url ->
        if (url != null) {
            startShareIntent(
                context,
                url,
                title,
                canonicalIdentifier
            )
        }
    }
}

/** Shares this object as [objectKey] (the share feature), with an app-scheme link. */
fun BranchUniversalObject.shareWithCallback(context: Context, objectKey: String) =
    shareWithCallback(context, objectKey, schemeUriBuilder)
