/*
 * Provides a toolbar that switches between a title with a search button and an inline search
 * field. Tapping the button runs expandSearch, which fades the title out, slides the field in and
 * opens the keyboard once the slide ends. collapseSearch hides the keyboard, clears any text and
 * reverses those animations. The search layout's visibility is the shared state: expand and
 * collapse only animate from the opposite state, and isSearchVisible reads it. Each text change
 * updates the clear icon, and openCloseListener hears of every expand and collapse.
 */
package com.prinelio.client.ui.widget.toolbar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import com.jhu.findmyway2.databinding.SearchToolbarBinding
import me.EditTextAttachListener
import app.animation.AnimationEndCallback
import com.google.android.material.internal.ViewUtils as KeyboardUtils
import app.animation.ViewAnimationEndListener
import com.prinelio.client.ui.widget.textfield.ClearFocusEditText

@AndroidEntryPoint
class SearchToolbar(context: Context, attrs: AttributeSet?) : Hilt_SearchToolbar(context, attrs) {
    /**
     * Declared before init so the binding is already inflated and attached to this view when the
     * init block wires up its children.
     */
    private val binding = SearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    private var clearListener: (() -> Unit)? = null
    private var openCloseListener: ((expanded: Boolean) -> Unit)? = null
    internal var isInflated = false

    init {
        isInflated = true
        setup(binding.toolbarContainer, binding.toolbarView, binding.toolbarTitleText)

        // isInEditMode is true in the layout editor preview, where coloring is skipped.
        if (!isInEditMode) {
            setColors()
        }
        binding.toolbarSearchButton.setOnClickListener { expandSearch(true) }
        // Clearing goes through the query setter with an empty string, so the watcher below then
        // hides this icon.
        binding.toolbarSearchLayout.setEndIconOnClickListener { clearQuery() }

        binding.toolbarSearchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Not Used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not used
            }

            // Runs after every edit, typed or set in code, so the clear icon tracks whether the
            // field holds text.
            override fun afterTextChanged(s: Editable?) {
                updateEndIconVisibility()
            }
        })

        binding.toolbarSearchLayout.addOnEditTextAttachedListener(EditTextAttachListener(this))
    }

    /**
     * Each call adds another watcher rather than replacing earlier ones, so listeners pile up if
     * this is called repeatedly.
     */
    fun addEditableListener(afterTextChanged: (s: Editable?) -> Unit) {
        binding.toolbarSearchField.addTextChangedListener(TextChangedCallback(afterTextChanged))
    }

    fun collapseSearch(animate: Boolean) {
        hideKeyboard()
        val length = query.length
        // NO_INDEX is 0, so a query such as "ab" (length 2) is cleared while an empty one is left
        // alone.
        if (length > NO_INDEX) {
            clearQuery()
        }

        with (binding) {
            // Animates only when the layout is showing, so collapsing an already collapsed toolbar
            // replays nothing.
            if (toolbarSearchLayout.visibility == View.VISIBLE) {
                val slideOut = AnimationUtils.loadAnimation(toolbarSearchLayout.context, R.anim.fade_out_to_right)
                slideOut.setAnimationListener(ViewAnimationEndListener(toolbarSearchLayout, null))
                toolbarSearchLayout.startAnimation(slideOut)
                titleText?.let {
                    val fadeIn = AnimationUtils.loadAnimation(it.context, R.anim.fade_in)
                    fadeIn.setAnimationListener(AnimationEndCallback(null))
                    it.startAnimation(fadeIn)
                    // The title is made visible at once, with the fade-in running over it.
                    it.visibility = View.VISIBLE
                }
                toolbarSearchButton.visibility = View.VISIBLE
            }
        }

        val shouldAnimate = animate || isInflated

        setUpButtonVisible(shouldAnimate)
        // Runs on every call, even when the toolbar was already collapsed.
        openCloseListener?.invoke(false)
    }

    fun expandSearch(openKeyboard: Boolean) {
        setUpButtonVisible(true)

        with (binding) {
            // Guards against replaying the slide-in when the search field is already showing.
            if (toolbarSearchLayout.visibility != View.VISIBLE) {
                toolbarSearchButton.visibility = View.GONE
                titleText?.let {
                    val fadeOut = AnimationUtils.loadAnimation(it.context, R.anim.fade_out)
                    fadeOut.setAnimationListener(ViewAnimationEndListener(it, null))
                    it.startAnimation(fadeOut)
                }
                val slideIn = AnimationUtils.loadAnimation(toolbarSearchLayout.context, R.anim.fade_in_from_right)
                // The keyboard is only opened once the search field has slid in.
                slideIn.setAnimationListener(AnimationEndCallback {
                    if (openKeyboard) {
                        showKeyboard()
                    }
                })
                toolbarSearchLayout.startAnimation(slideIn)
                // Set right after the animation starts, so isSearchVisible reports true before the
                // slide finishes.
                toolbarSearchLayout.visibility = View.VISIBLE
            }
        }

        // Runs on every call, even when the search field was already visible.
        openCloseListener?.invoke(true)
    }

    fun updateEndIconVisibility() {
        with (binding) {
            val endIcon = toolbarSearchLayout
            val content = toolbarSearchField.text
            // A null or empty text hides the clear icon; any text such as "a" shows it.
            endIcon.isEndIconVisible = !(content == null || content.isEmpty())
        }
    }

    /** The listener given to [setClearListener], run when the search is cancelled. */
    val onCancel: (() -> Unit)? get() = clearListener

    /** The search field; it tells whether it is closing the keyboard. */
    val searchView: ClearFocusEditText get() = binding.toolbarSearchField

    /**
     * Set VISIBLE by expandSearch and setSearchExpanded, and GONE by hideSearchViews.
     */
    val isSearchVisible: Boolean get() {
        return binding.toolbarSearchLayout.visibility == View.VISIBLE
    }

    /**
     * Passes the same delegate to the search button, layout and field as well as to this view.
     */
    override fun setAccessibilityDelegate(delegate: AccessibilityDelegate?) {
        super.setAccessibilityDelegate(delegate)
        binding.toolbarSearchButton.accessibilityDelegate = delegate
        binding.toolbarSearchLayout.accessibilityDelegate = delegate
        binding.toolbarSearchField.accessibilityDelegate = delegate
    }
    override fun setColors(backgroundColorRes: Int, foregroundColorRes: Int) {
        super.setColors(backgroundColorRes, foregroundColorRes)

        colorManager.tintImageView(binding.toolbarSearchButton, foregroundColorRes)
        colorManager.tintTextView(binding.toolbarSearchField, foregroundColorRes)
        // The hint uses the foreground color at half alpha, so it reads dimmer than typed text.
        binding.toolbarSearchField.setHintTextColor(colorManager.withAlpha(colorManager.resolveColor(foregroundColorRes), 0.5))
        colorManager.tintEditText(binding.toolbarSearchField, foregroundColorRes)
        val icon = binding.toolbarSearchLayout.endIconDrawable
        // The layout may have no end icon drawable, in which case there is nothing to tint.
        if (icon != null) {
            colorManager.tintDrawableResource(icon, foregroundColorRes)
        }
    }
    fun setHint(hintRes: Int) {
        val hint = context.getString(hintRes)
        setHint(hint)
    }

    fun setHint(hint: String) {
        binding.toolbarSearchField.hint = hint
        // The search button's description follows the hint, so screen readers announce the same
        // text.
        binding.toolbarSearchButton.contentDescription = hint
    }

    var query: String
        get() = binding.toolbarSearchField.text.toString()
        set(query) {
            // A non-empty query on a collapsed toolbar expands it instantly via setSearchExpanded;
            // an empty query leaves the layout as it is.
            if (!isSearchVisible && query.isNotEmpty()) {
                setSearchExpanded()
            }

            // editText can be null before the field is attached to the layout, in which case no
            // text is set.
            binding.toolbarSearchLayout.editText?.also {
                it.setText(query)
                // Places the cursor at the end, e.g. selection 4 for "cafe".
                it.setSelection(query.length)
            }
        }

    fun clearQuery() {
        // Because the string is empty, the setter never expands the toolbar here.
        query = ""
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.toolbarSearchField)
    }

    final override fun hasFocus(): Boolean {
        // Reports the field's focus, not this view's.
        return binding.toolbarSearchField.hasFocus()
    }

    fun hideSearchViews() {
        binding.toolbarSearchButton.visibility = GONE
        binding.toolbarSearchLayout.visibility = GONE
    }

    fun showKeyboard() {
        KeyboardUtils.showKeyboard(binding.toolbarSearchField)
    }

    fun setClearListener(clearListener: () -> Unit) {
        this.clearListener = clearListener
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Click and focus listeners go to the search field instead of the toolbar itself.
        binding.toolbarSearchField.setOnClickListener(l)
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        binding.toolbarSearchField.onFocusChangeListener = l
    }

    fun setOpenCloseListener(listener: (expanded: Boolean) -> Unit) {
        openCloseListener = listener
    }

    /**
     * Unlike expandSearch, this shows the field without animation, keyboard or an
     * openCloseListener call.
     */
    fun setSearchExpanded() {
        setUpButtonVisible(true)

        titleText?.visibility = GONE
        binding.toolbarSearchButton.visibility = GONE
        binding.toolbarSearchLayout.visibility = VISIBLE
    }

    fun setSearchKeyListener(listener: (text: String) -> Unit) {
        binding.toolbarSearchField.searchKeyListener = listener
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        // Adds the watcher alongside existing ones instead of replacing them.
        binding.toolbarSearchField.addTextChangedListener(textWatcher)
    }

    /**
     * Adapts a single lambda to TextWatcher by leaving the before and during callbacks empty.
     */
    private class TextChangedCallback(private val afterTextChanged: (editable: Editable?) -> Unit) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s)
        }
    }

    private companion object {
        private const val NO_INDEX = 0
    }
}
