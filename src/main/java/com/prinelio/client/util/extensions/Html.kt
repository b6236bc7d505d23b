package com.prinelio.client.util.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** This HTML as styled text (tags become spans; block tags become line breaks). */
fun String.fromHtmlToSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
