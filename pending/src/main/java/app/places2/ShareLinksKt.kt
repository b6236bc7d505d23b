package app.places2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import analytics.AnalyticsManager
import com.prinelio.client.data.receiver.ShareReceiver
import com.jhu.findmyway2.R
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.c0_2
import io.branch.referral.util.LinkProperties
import io.branch.referral.z_2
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
    val shareUri = uriGenerator(scheme, c)
    val linkProperties = LinkProperties().apply {
        q = "mobile app"
        l = feature
        p["gozio_link"] = shareUri
    }

    val branchListener = UrlReadyListener(onUrlReady)

    // When this flag is set, the link is built inline and handed to the listener at once.
    // Otherwise the request is passed the listener and true, and the result arrives later.
    if (z_2.l(context).e("bnc_tracking_state")) {
        // Synchronous request, the result is handed to the listener directly
        val linkBuilder = a(context, linkProperties)
        var shareLink: String? = null
        if (linkBuilder.i != null) {
            // A missing params object is replaced by an empty one so "source" can still be added.
            // A JSONException is only logged, and the link is still requested.
            val params = linkBuilder.a ?: JSONObject()
            try {
                params.put("source", "android")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            shareLink = linkBuilder.i.g(
                c0_2(
                    linkBuilder.j,
                    linkBuilder.f,
                    linkBuilder.g,
                    linkBuilder.h,
                    linkBuilder.b,
                    linkBuilder.c,
                    linkBuilder.d,
                    linkBuilder.e,
                    params,
                    null,
                    false
                )
            )
        }
        // This runs even when no link was built, so onUrlReady can receive null.
        branchListener.dispatchUrlReady(shareLink)
    } else {
        // Asynchronous request, the listener receives the result
        val linkBuilder = a(context, linkProperties)
        if (linkBuilder.i != null) {
            val params = linkBuilder.a ?: JSONObject()
            try {
                params.put("source", "android")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            linkBuilder.i.g(
                c0_2(
                    linkBuilder.j,
                    linkBuilder.f,
                    linkBuilder.g,
                    linkBuilder.h,
                    linkBuilder.b,
                    linkBuilder.c,
                    linkBuilder.d,
                    linkBuilder.e,
                    params,
                    branchListener,
                    true
                )
            )
        } else {
            // No request is made here, so the caller is sent null directly. Otherwise the callback
            // would never fire.
            onUrlReady(null)
        }
    }
}

fun createUniversalObject(
    context: Context,
    canonicalId: String? = null,
    title: String? = null,
    description: String? = null,
    imageUrl: String? = null,
) = BranchUniversalObject().apply {
    q = 2
    t_2 = 2
    if (canonicalId != null) {
        this.c = canonicalId
    }
    if (title != null) {
        this.m = title
    }
    if (imageUrl != null) {
        this.o = imageUrl
    }
    // A null or blank description falls back to text formatted from the title and app name. If
    // both are blank, n stays unset.
    if (description.isNullOrBlank().not()) {
        this.n = description
    } else if (title.isNullOrBlank().not()) {
        this.n = context.getString(R.string.share_description, title, context.getString(R.string.app_name))
    }
}

fun startShareIntent(
    context: Context,
    url: String,
    title: String?,
    canonicalId: String
) {
    AnalyticsManager.shared.track(
        "Share",
        mutableMapOf<String, String>().apply {
            // Blank ids are left out of the event instead of being sent as empty values.
            if (canonicalId.isNotBlank()) this["canonicalId"] = canonicalId
        }
    )

    // The chooser reports to ShareReceiver through this PendingIntent. Request code 0 with
    // FLAG_UPDATE_CURRENT makes every share reuse one PendingIntent.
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
                this.m,
                this.c
            )
        }
    }
}
