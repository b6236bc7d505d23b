package com.prinelio.client.util.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Parses this HTML text (links, bold, paragraphs) into styled text for a TextView.
 */
fun String.fromHtmlToSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
