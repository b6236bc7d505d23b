/*
 * When the keyboard's Done or Next action fires, passes the typed zip code text to the fragment's
 * presenter through updateAndNavigate.
 */
package locationfilter

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.view.LocationFilterBinding

class ZipCodeEditorActionListener(
    private val fragment: LocationFilterFragment,
    private val binding: LocationFilterBinding
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.presenter.updateAndNavigate(
                binding.zipCodeEditText.text.toString()
            )
            // Returning true consumes the action, so the TextView's default handling is skipped,
            // while any other action returns false and keeps it.
            true
        } else {
            false
        }
    }

}
