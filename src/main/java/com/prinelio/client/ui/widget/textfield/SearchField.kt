/*
 * Builds a search box from an inflated layout added as its only child, taking its hint from an XML
 * attribute. Outside the layout editor it tints the input, installs key, editor-action and
 * clear-button listeners, and keeps the clear button shown only while the text is not blank.
 * Several View setters are redirected to inner views, so listeners and delegates set on this field
 * land on the input or its root layout instead.
 */
package com.prinelio.client.ui.widget.textfield

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.jhu.findmyway2.R

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.jhu.findmyway2.databinding.ViewSearchFieldBinding as SearchInputBinding
import le.SearchInputEditorActionListener
import le.SearchInputKeyListener
import ui.color.ColorManager
import app.focus.WidgetAttrs
import app.availability.DispatchingClickListener

@AndroidEntryPoint
class SearchField(
    context: Context, attrs: AttributeSet?
) : Hilt_SearchField(context, attrs) {

    @Inject
    lateinit var colorManager: ColorManager

    internal lateinit var binding: SearchInputBinding

    // Allows the clear button to show while the field holds text
    private var clearEnabled = true

    init {
        val root = LayoutInflater.from(context).inflate(
            R.layout.view_search_field, this, false
        )
        addView(root)
        binding = SearchInputBinding.bind(root).also {
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(attrs, WidgetAttrs.searchFieldAttrs)
                it.searchInput.hint = typedArray.getText(0)
                typedArray.recycle()
            }
            // In layout-editor previews the injected tint and all listeners are skipped, so only
            // inflation and the hint run there.
            if (!isInEditMode) {
                colorManager.tintEditText(it.searchInput, R.color.primary)
                it.searchInput.addTextChangedListener(ClearButtonWatcher(it, this))
                it.searchInput.setOnKeyListener(SearchInputKeyListener(it))
                it.searchInput.setOnEditorActionListener(SearchInputEditorActionListener(it))
                it.searchClearButton.setOnClickListener(
                    DispatchingClickListener(this, it, 5)
                )
            }
        }
    }

    /**
     * Register callbacks for text change events
     */
    fun addTextChangeListener(action: (Editable?) -> Unit) {
        // Each call adds another watcher and none are removed, so registering twice runs the
        // action twice per edit; it runs after every change, including those made through setText.
        binding.searchInput.addTextChangedListener(CallbackTextWatcher(action))
    }

    internal fun setHint(hint: String) = binding.searchInput.run {
        this.hint = hint
        contentDescription = hint
    }

    internal fun getText() = binding.searchInput.text.toString()

    /**
     * The delegate goes to the inner root layout rather than to this view, so this view keeps
     * whatever delegate it had.
     */
    override fun setAccessibilityDelegate(delegate: AccessibilityDelegate?) {
        binding.rootLayout.accessibilityDelegate = delegate
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        binding.searchInput.onFocusChangeListener = listener
    }

    internal fun setText(text: String) {
        // EditText.setText fires the text watchers, so this also updates the clear button and any
        // listener added through addTextChangeListener.
        binding.searchInput.setText(text)
    }

    private class ClearButtonWatcher(
        private val binding: SearchInputBinding, private val searchField: SearchField
    ) : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
        /**
         * Blank text counts as empty: "   " hides the button just as "" does.
         */
        override fun afterTextChanged(editable: Editable?) {
            binding.searchClearButton.isVisible =
                searchField.clearEnabled && editable.toString().isNotBlank()
        }
    }

    /**
     * Reusable text watcher class for callback invocation
     */
    private class CallbackTextWatcher(
        private val callback: (Editable?) -> Unit
    ) : TextWatcher {

        // No-op implementation, interface cannot be changed.
        override fun beforeTextChanged(
            sequence: CharSequence?, start: Int, count: Int, after: Int
        ) = Unit

        // No-op implementation, interface cannot be changed.
        override fun onTextChanged(
            sequence: CharSequence?, start: Int, before: Int, count: Int
        ) = Unit

        override fun afterTextChanged(editable: Editable?) {
            callback(editable)
        }
    }
}
