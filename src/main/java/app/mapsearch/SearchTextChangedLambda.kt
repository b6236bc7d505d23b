/*
 * Sends edited text to the presenter unless the toolbar is hiding. A null editable is sent as the
 * string "null".
 */
package app.mapsearch

import android.text.Editable

class SearchTextChangedLambda(
    private val fragment: MapSearchFragment
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        if (!fragment.toolbarHiding) {
            fragment.presenter.onSearchTermChanged(editable.toString())
        }
    }
}
