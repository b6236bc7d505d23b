package le

import android.view.KeyEvent
import android.view.View
import com.google.android.material.internal.ViewUtils as KeyboardUtils
import com.jhu.findmyway2.databinding.ViewSearchFieldBinding

/**
 * Enter or search on a hardware key closes the keyboard of the search field and ends its editing.
 */
class SearchInputKeyListener(private val binding: ViewSearchFieldBinding) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_SEARCH) return false
        KeyboardUtils.hideKeyboard(binding.searchInput)
        binding.searchInput.clearFocus()
        return true
    }
}
