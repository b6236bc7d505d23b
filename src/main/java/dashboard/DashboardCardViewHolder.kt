/*
 * Base for dashboard card holders: it sets a TextView's text and color, hiding the view when the
 * text is null or blank, and gives an overridable recycle hook.
 */
package dashboard

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.data.model.local.dashboard.DashboardCardData

abstract class DashboardCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindText(view: TextView, text: String?, textColor: Int) {
        view.text = text
        view.setTextColor(textColor)
        view.isVisible = !text.isNullOrBlank()
    }

    /**
     * Renamed on the JVM because this extension compiles to the same signature as the
     * three-argument bindText.
     */
    @JvmName("bindTextOn")
    fun TextView.bindText(text: String?, textColor: Int) = bindText(this, text, textColor)

    fun bindTitle(view: TextView, card: DashboardCardData) {
        bindText(view, card.title, card.textColor)
    }

    open fun onRecycled() {
        // no-op by default
    }

}
