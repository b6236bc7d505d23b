package views

import android.widget.TextView
import androidx.core.view.isVisible

/** Shows [text] in this view, or hides the view (gone) when the text is null or blank. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    isVisible = !text.isNullOrBlank()
}
