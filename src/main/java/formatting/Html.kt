package formatting

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text of an HTML fragment, with its markup turned into spans. */
fun htmlToText(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
