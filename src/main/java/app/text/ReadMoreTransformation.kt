package app.text

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.jhu.findmyway2.R

/**
 * Shows a long text cut at a word boundary with a bold "Read more" after it; a tap on the text
 * removes the transformation, so the whole text shows.
 */
class ReadMoreTransformation(private val context: Context) : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source == null || source.length <= MAX_LENGTH) return source
        val end = source.lastIndexOf(' ', MAX_LENGTH).takeIf { it > 0 } ?: MAX_LENGTH
        view?.setOnClickListener { (it as TextView).transformationMethod = null }
        return SpannableStringBuilder(source.subSequence(0, end)).append("… ")
            .append(context.getString(R.string.read_more), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onFocusChanged(
        view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?
    ) = Unit

    private companion object {
        const val MAX_LENGTH = 300
    }
}
