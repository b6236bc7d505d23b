/*
 * Turns the stored log lines into styled text for the log viewer. Callers set lines, filter, level
 * and contextLines, then call refresh. It keeps matching lines with their neighbours, marks each
 * filter hit with a yellow background, colours the first error and warning tag, and passes the
 * list to showLogs. Nothing runs while no view is attached, because the work sits inside
 * view?.run.
 */
package com.prinelio.client.ui.debug.logs

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.annotation.ColorRes
import app.debug.logs.LogViewerView
import analytics.FileDebugTree
import com.prinelio.client.ui.base.BasePresenter
import com.jhu.findmyway2.R
import androidx.core.content.ContextCompat

class LogViewerPresenter(private val context: Context, val logTree: FileDebugTree) : BasePresenter<LogViewerView>() {

    var lines = listOf<String>()
    /**
     * Number of lines kept on each side of a match.
     */
    var contextLines = 0
    /**
     * Case-sensitive substring; empty matches every line.
     */
    var filter = ""
    var level = Log.VERBOSE

    fun refresh() {

        val logs = mutableListOf<SpannableString>()

        view?.run {

            // With no filter and the lowest level, every line passes unfiltered and no context is
            // added.
            val filteredLines = if (filter.isEmpty() && level <= Log.VERBOSE) {
                lines
            } else {
                val matchingLines = mutableListOf<String>()

                for (i in lines.indices) {
                    val line = lines[i]

                    if (line.contains(filter)) {
                        // Keep lines at or above the selected level
                        val levelStr = when (level) {
                            // The level is tested by tag substrings found anywhere in the line,
                            // and more severe tags always pass.
                            Log.DEBUG -> line.contains("[E]") ||
                                         line.contains("[W]") ||
                                         line.contains("[I]") ||
                                         line.contains("[D]")

                            Log.INFO -> line.contains("[E]") ||
                                        line.contains("[W]") ||
                                        line.contains("[I]")

                            Log.WARN -> line.contains("[E]") ||
                                        line.contains("[W]")

                            Log.ERROR -> line.contains("[E]")

                            else -> true
                        }

                        if (levelStr) {
                            val start = maxOf(0, i - contextLines)
                            val end = minOf(lines.size - 1, i + contextLines)
                            matchingLines.addAll(lines.subList(start, end + 1))
                        }
                    }
                }

                // Overlapping windows add the same lines twice. distinct compares text, so any
                // identical lines appear only once.
                matchingLines.distinct()
            }

            filteredLines.forEach { line ->
                val span = SpannableString(line)
                var pos = 0

                if (filter.isNotEmpty()) {
                    while (true) {
                        pos = span.indexOf(filter, pos)
                        if (pos < 0) {
                            break
                        }

                        span.setSpan(
                            BackgroundColorSpan(Color.YELLOW),
                            pos,
                            pos + filter.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Skipping past the whole match keeps hits from overlapping: "aa" in
                        // "aaaa" highlights 0–2 and 2–4.
                        pos += filter.length

                        // With fewer characters left than the filter holds, no further match fits.
                        // In "aaaa", pos 4 exceeds 2, so the loop stops.
                        if (pos > span.length - filter.length) {
                            break
                        }
                    }
                }

                // Level span
                applyColorSpan(span, "[E]", R.color.error_red)
                applyColorSpan(span, "[W]", R.color.warning_orange)

                logs.add(span)
            }

            showLogs(logs)
        }
    }

    private fun applyColorSpan(spanned: SpannableString, match: String, @ColorRes color: Int) {
        // Only the first occurrence of the tag is coloured, and the colour is resolved against the
        // current theme on each call.
        val start = spanned.indexOf(match)

        if (start >= 0) {
            val end = start + match.length
            val resolvedColor = ContextCompat.getColor(context, color)
            spanned.setSpan(ForegroundColorSpan(resolvedColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
