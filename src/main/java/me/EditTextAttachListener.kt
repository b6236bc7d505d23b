package me

import com.google.android.material.textfield.TextInputLayout
import com.prinelio.client.ui.widget.toolbar.SearchToolbar

/**
 * Once the search field is attached to its layout, the clear icon shows only if there is text.
 */
class EditTextAttachListener(private val toolbar: SearchToolbar) :
    TextInputLayout.OnEditTextAttachedListener {
    override fun onEditTextAttached(textInputLayout: TextInputLayout) {
        toolbar.updateEndIconVisibility()
    }
}
