package le

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.internal.ViewUtils as KeyboardUtils
import com.jhu.findmyway2.databinding.ViewSearchFieldBinding

/**
 * The keyboard's search or done action closes the keyboard of the search field and ends its editing.
 */
class SearchInputEditorActionListener(private val binding: ViewSearchFieldBinding) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        KeyboardUtils.hideKeyboard(binding.searchInput)
        binding.searchInput.clearFocus()
        return true
    }
}
