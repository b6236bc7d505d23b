/*
 * Handles focus changes on the search field. Every change schedules a panel update, and gaining
 * focus refreshes unless loading. Losing focus while the keyboard is closing runs a search for the
 * toolbar query.
 */
package app.mivitor

import android.view.View
import com.prinelio.client.ui.providers.search.MiviTorPresenter

class SearchFocusListener(private val fragment: MiviTorFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.postPanelUpdate()
        if (hasFocus) {
            fragment.refreshIfNotLoading()
        } else if (fragment.binding.searchToolbar.searchView.keyboardHelper.closingKeyboard && fragment.binding.loadingView.root.visibility != View.VISIBLE && fragment.binding.searchResultsGroup.visibility != View.VISIBLE) {
            val query = fragment.binding.searchToolbar.query
            val searchPresenter: MiviTorPresenter = fragment.searchPresenter
            searchPresenter.search(query)
        }
    }
}
