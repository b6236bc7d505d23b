package app.clicklisteners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.view.LoginLayoutBinding

class EnterKeyListener(val screen :LoginLayoutBinding
): TextView.OnEditorActionListener {
    /**
     * Called when an action is being performed.
     *
     * @param v The view that was clicked.
     * @param actionId Identifier of the action.  This will be either the
     * identifier you supplied, or [EditorInfo.IME_NULL] if
     * being called due to the enter key being pressed.
     * @param event If triggered by an enter key, this is the event;
     * otherwise, this is `null`.
     * @return Return true if you have consumed the action, else false.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The Done key on the soft keyboard acts like a tap on the login button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            screen.loginButton.callOnClick()
        }
        // Returning false leaves the action unconsumed, so the default Done handling, such as
        // closing the keyboard, still runs.
        return false
    }
}
