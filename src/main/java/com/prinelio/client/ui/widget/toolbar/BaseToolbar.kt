/*
 * Provides a toolbar widget base whose subclasses inflate a layout and then call setup once with
 * the container and toolbar views. setup stores those views, pads the top, clears the built-in
 * title and, outside the layout editor, installs the toolbar as the activity's support action bar.
 * setColors resolves foregroundColor and tints the container, toolbar, title, overflow and
 * navigation icons, and tintMenuIcons and tintNavigationIcon later read the same field. actionBar
 * stays null until setActionBarDisplayOptions runs, so the up-button methods change the bar only
 * after that call. Methods that touch toolbarView throw if they run before setup.
 */
package com.prinelio.client.ui.widget.toolbar

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.Toolbar
import app.concurrency.AppEntryPoints

import com.jhu.findmyway2.R

import app.clicklisteners.ClickDispatchListener

import ui.color.ColorManager

import layout.LayoutUtils

import androidx.core.content.ContextCompat

import qe.activity

abstract class BaseToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Both lateinit views are assigned only in setup, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarContainer: View
    private lateinit var toolbarView: Toolbar
    var titleText: TextView? = null
    val colorManager: ColorManager = AppEntryPoints.colorManager(context)
    /**
     * This is the starting foreground color until setColors replaces it, and every later icon and
     * title tint uses whatever value it holds then.
     */
    var foregroundColor: Int = ContextCompat.getColor(context, R.color.drawer_arrow_bg)
    /**
     * This stays null until setActionBarDisplayOptions caches the activity's supportActionBar.
     */
    internal var actionBar: ActionBar? = null


    protected fun setup(
        toolbarContainer: View,
        toolbarView: Toolbar,
        titleTextView: TextView? = null
    ) {
        this.toolbarContainer = toolbarContainer
        this.toolbarView = toolbarView
        this.titleText = titleTextView
        LayoutUtils.applyPadding(toolbarContainer, top = true, bottom = false)
        // The built-in title is cleared so it stays hidden; titles are shown through setTitleText
        // instead.
        toolbarView.title = ""
        if (!isInEditMode) {
            // On API 29 and above the background becomes white, and the default app bar elevation
            // applies only when no elevation was already set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setBackgroundColor(Color.WHITE)
                if (elevation == 0f) {
                    elevation = resources.getDimensionPixelSize(R.dimen.design_appbar_elevation).toFloat()
                }
            }

            val activity = context.activity()
            if (activity != null) {
                activity.setSupportActionBar(toolbarView)
                toolbarView.setNavigationOnClickListener(ClickDispatchListener(activity, 9))
            }
        }
    }


    open fun setColors(
        @ColorRes backgroundColorRes: Int = R.color.toolbar_bg,
        @ColorRes foregroundColorRes: Int = R.color.drawer_arrow_bg
    ) {
        // The foreground color is stored before any tinting because the calls below and later
        // tintMenuIcons calls read this field.
        foregroundColor = colorManager.resolveColor(foregroundColorRes)

        colorManager.tintView(toolbarContainer, backgroundColorRes)
        colorManager.tintView(toolbarView, backgroundColorRes)
        titleText?.setTextColor(foregroundColor)
        toolbarView.setTitleTextColor(foregroundColor)
        toolbarView.overflowIcon?.let {
            colorManager.tintDrawable(
                it,
                foregroundColor
            )
        }
        tintNavigationIcon()
    }


    fun showUpButton() {
        // The action bar is cached first; otherwise actionBar would still be null and show() and
        // setUpButtonVisible would skip the bar.
        setActionBarDisplayOptions(R.string.content_description_back)
        actionBar?.show()
        setUpButtonVisible(true)
    }

    /** Shows the up button as the toolbar's navigation ([showUpButton]). */
    fun setUpNavigation() = showUpButton()

    fun tintMenuIcons(menu: Menu) {

        // Icons are tinted for every item, but titles are recolored only for items shown as action
        // buttons.
        for (i in 0 until menu.size()) {
            val item: MenuItem = menu.getItem(i) ?: throw IndexOutOfBoundsException()
            item.icon?.let { colorManager.tintDrawable(it, foregroundColor) }
            val menuItem = item as MenuItemImpl
            if (!menuItem.isActionButton) {
                continue
            }

            val title: CharSequence? = menuItem.title
            // The span covers the whole title, so "Save" gets a span from 0 to 4; a null title
            // stays null.
            val coloredTitle: SpannableString? = if (title == null) {
                null
            } else {
                SpannableString(title).also {
                    it.setSpan(ForegroundColorSpan(foregroundColor), 0, title.length, 0)
                }
            }
            menuItem.title = coloredTitle
        }
    }

    fun setUpButtonVisible(visible: Boolean) {
        // With no cached action bar this block is skipped, but the navigation icon is still
        // tinted.
        actionBar?.run {
            setDisplayHomeAsUpEnabled(visible)
            setDisplayShowHomeEnabled(visible)
        }
        tintNavigationIcon()
    }

    fun setActionBarDisplayOptions(@StringRes contentDescriptionRes: Int) {
        // Without an activity this returns early and leaves any previously cached actionBar
        // unchanged.
        val activity = context.activity() ?: return
        val bar = activity.supportActionBar
        actionBar = bar
        bar?.setHomeActionContentDescription(contentDescriptionRes)
    }

    fun setToolbarClickListener(onClickListener: OnClickListener) {
        toolbarView.setOnClickListener(onClickListener)
    }

    fun setUpButtonClickListener(onClickListener: OnClickListener) {
        toolbarView.setNavigationOnClickListener(onClickListener)
    }

    open fun setTitleText(@StringRes stringResId: Int) {
        // Without a separate title view the toolbar resolves the resource itself; otherwise the
        // text is loaded and passed to the CharSequence overload, which subclasses may override.
        if (titleText == null) {
            toolbarView.setTitle(stringResId)
        } else {
            val text = context.getText(stringResId)
            setTitleText(text)
        }
    }

    /**
     * Text goes to exactly one place: the separate title view if one exists, else the toolbar's
     * own title.
     */
    open fun setTitleText(text: CharSequence) {
        titleText?.text = text
        if (titleText == null) {
            toolbarView.title = text
        }
    }

    private fun tintNavigationIcon() {
        toolbarView.navigationIcon?.let { colorManager.tintDrawable(it, foregroundColor) }
    }

    override fun setAccessibilityDelegate(accessibilityDelegate: AccessibilityDelegate?) {
        super.setAccessibilityDelegate(accessibilityDelegate)
        // The delegate is forwarded so the inner toolbar reports the same accessibility behavior
        // as this wrapper.
        toolbarView.accessibilityDelegate = accessibilityDelegate
    }

    companion object {

        private const val NO_COLOR_RES = 0
    }
}
