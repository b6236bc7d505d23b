package textstyle

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.TransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.jhu.findmyway2.R

/**
 * Shows a long text cut to its first [maxChars] characters and a "Read more" link; tapping the
 * link removes the transformation, so the whole text shows.
 */
class ReadMoreTransformation(context: Context, private val maxChars: Int = 250) : TransformationMethod {
    private val label = context.getString(R.string.read_more)

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source == null || source.length <= maxChars || view !is TextView) return source
        view.movementMethod = LinkMovementMethod.getInstance()
        return SpannableStringBuilder(source.subSequence(0, maxChars)).append("\u2026 ").apply {
            val start = length
            append(label)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (widget as TextView).transformationMethod = null
                }
            }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    }
}
