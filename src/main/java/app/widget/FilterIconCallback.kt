package app.widget

import android.view.View
import com.prinelio.client.ui.widget.button.FilterButton

/** Shows the filter button's icon once it loaded and hides it when it failed, so the label takes its space. */
class FilterIconCallback(private val button: FilterButton) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        button.binding.filterButtonIcon.visibility = if (loaded) View.VISIBLE else View.GONE
    }
}
