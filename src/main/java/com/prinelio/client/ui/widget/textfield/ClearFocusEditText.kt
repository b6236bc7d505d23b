/*
 * Extends TextInputEditText so that the Enter and Search keys and the IME search action pass the
 * current text to searchKeyListener and hide the keyboard, while the back key, before the IME sees
 * it, clears focus. closingKeyboard is true only while the keyboard is being hidden or the back
 * key is handled, so code that runs synchronously in that window can tell these closings apart.
 */
package com.prinelio.client.ui.widget.textfield

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

import com.google.android.material.textfield.TextInputEditText

import com.google.android.material.internal.ViewUtils as KeyboardUtils

class ClearFocusEditText : TextInputEditText {

    internal var searchKeyListener: ((String) -> Unit)? = null
    var closingKeyboard = false
        private set

    /** The field keeps its own keyboard state ([closingKeyboard]). */
    val keyboardHelper: ClearFocusEditText get() = this

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Dispatch events from keyboard enter and search to the provided callback
     */
    init {
        setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
                // Non-down events of these keys are consumed without action, so one press calls
                // the listener once rather than on both down and up.
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener true
                searchKeyListener?.invoke(text.toString())
                closingKeyboard = true
                KeyboardUtils.hideKeyboard(this)
                closingKeyboard = false
                true
            } else false
        }
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyListener?.invoke(text.toString())
                closingKeyboard = true
                KeyboardUtils.hideKeyboard(this)
                closingKeyboard = false
                true
            } else false
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closingKeyboard = true
            clearFocus()
        }
        // The flag is reset after super returns for every key, not only back.
        return super.onKeyPreIme(keyCode, event).also { closingKeyboard = false }
    }
}
