package ui.color

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.cache.ColorCache
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import com.jhu.findmyway2.R
import dagger.Lazy
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.runBlocking

/**
 * Tints views and drawables with colors resolved through the color repository.
 */
class ColorManager @Inject constructor(
    private val colorRepository: Lazy<ColorCache>
) {

    /**
     * runBlocking holds the calling thread until the cache answers; every tint method waits on
     * this the same way.
     */
    fun applyThemeColors() = runBlocking {
        colorRepository.get().loadThemeColors()
    }

    fun resolveColor(colorRes: Int): Int = runBlocking { colorRepository.get().resolveColor(colorRes) }
    fun withAlpha(c: Int, alpha: Double?): Int =
        alpha?.let {
            // Alpha is clamped to 0..1 and scaled against the color's own alpha; 255 with 0.5
            // gives 127 because toInt truncates 127.5. A null alpha returns the color unchanged.
            Color.argb((max(0.0, min(1.0, it)) * Color.alpha(c)).toInt(), Color.red(c), Color.green(c), Color.blue(c))
        } ?: c

    fun tintDrawableResource(drawable: Drawable, colorRes: Int) {
        tintDrawable(drawable, resolveColor(colorRes))
    }

    fun tintDrawable(drawable: Drawable, clr: Int) {
        // BlendModeColorFilter exists only from API 29; older versions use the PorterDuff
        // equivalent. SRC_ATOP keeps the drawable's shape and replaces its color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(clr, BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(clr, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Applies [clr] to the background of [button] as a color filter.
     */
    fun tintButtonWithColor(button: Button, clr: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            button.background.colorFilter = BlendModeColorFilter(clr, BlendMode.SRC_ATOP)
        } else {
            button.background.setColorFilter(clr, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun tintButton(button: Button, colorRes: Int) {
        tintButtonWithColor(button, resolveColor(colorRes))
    }

    fun tintViewWithColor(view: View, clr: Int) {
        // Without a background there is nothing to tint, so a plain color background is set
        // instead.
        if (view.background == null) {
            view.setBackgroundColor(clr)
        } else {
            // mutate keeps the tint off other views sharing the same drawable state.
            view.background.mutate().setTint(clr)
        }
    }

    fun tintView(view: View, colorRes: Int) {
        tintViewWithColor(view, resolveColor(colorRes))
    }

    fun tintCompoundButtonWithColor(button: CompoundButton, clr: Int) {
        // The unchecked color comes from resources directly, not through the color cache.
        val uncheckedColor = ContextCompat.getColor(button.context, R.color.compound_button)
        // State order matters: the empty state set matches everything, so it must come after
        // state_checked.
        button.buttonTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(clr, uncheckedColor)
        )
    }

    /** Tints the checked state with the primary color. */
    fun applyPrimaryTint(compoundButton: CompoundButton) {
        tintCompoundButtonWithColor(compoundButton, resolveColor(R.color.primary))
    }

    private fun tintEditTextWithColor(view: EditText, clr: Int) {
        // The selection highlight uses the color at half its alpha.
        view.highlightColor = withAlpha(clr, 0.5)
        // Cursor and handle drawables are only reachable from API 29; older versions get the
        // highlight alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val filter = BlendModeColorFilter(clr, BlendMode.SRC_ATOP)
            view.textCursorDrawable?.colorFilter = filter
            view.textSelectHandle?.colorFilter = filter
            view.textSelectHandleLeft?.colorFilter = filter
            view.textSelectHandleRight?.colorFilter = filter
        }
    }

    fun tintEditText(editText: EditText, colorRes: Int) {
        tintEditTextWithColor(editText, resolveColor(colorRes))
    }

    fun tintButton(button: MaterialButton, colorRes: Int, backgroundOnly : Boolean) {
        val clr = resolveColor(colorRes)
        // backgroundOnly fills the button; otherwise text, icon and outline take the color.
        if (backgroundOnly) {
            button.setBackgroundColor(clr)
        } else {
            button.setTextColor(clr)
            button.iconTint = ColorStateList.valueOf(clr)
            button.strokeColor = ColorStateList.valueOf(clr)
        }
    }

    /**
     * A transparent button keeps its background and takes the colour on its text, icon and outline;
     * otherwise the colour fills it.
     */
    fun tintMaterialButton(button: MaterialButton, colorRes: Int, transparent: Boolean = false, tintText: Boolean = transparent) =
        tintButton(button, colorRes, backgroundOnly = !tintText)

    /** Background of [view] in the color of [colorRes] (as [tintView]). */
    fun applyBackgroundColor(view: View, colorRes: Int) = tintView(view, colorRes)

    /** A MaterialButton's fill ([backgroundOnly]) or its text, icon and outline (as [tintButton]). */
    fun applyBackgroundColor(button: MaterialButton, colorRes: Int, backgroundOnly: Boolean) =
        tintButton(button, colorRes, backgroundOnly)

    /** Text color of [textView] from [colorRes] (as [tintTextView]). */
    fun applyTextColor(textView: TextView, colorRes: Int) = tintTextView(textView, colorRes)

    fun tintButtonIcon(button: MaterialButton, colorRes: Int) {
        button.iconTint = ColorStateList.valueOf(resolveColor(colorRes))
    }

    fun tintImageView(imageView: ImageView, colorRes: Int) {
        imageView.imageTintList = ColorStateList.valueOf(resolveColor(colorRes))
    }

    /** Both the determinate track and the spinning ring, always the primary color. */
    fun tintProgressBar(progressBar: ProgressBar) {
        progressBar.progressDrawable?.let { tintDrawableResource(it, R.color.primary) }
        progressBar.indeterminateDrawable?.let { tintDrawableResource(it, R.color.primary) }
    }

    /**
     * Sets the indicator colors from [colorRes]; with [fadeTrack], the track takes the first
     * color at a quarter of its alpha.
     */
    fun tintProgressIndicator(
        indicator: BaseProgressIndicator<*>,
        fadeTrack: Boolean,
        vararg colorRes: Int
    ) {
        val colors = colorRes.map(::resolveColor).toIntArray()
        indicator.setIndicatorColor(*colors)
        // With no colors passed, the track is left as is; 0.25 turns alpha 255 into 63.
        if (fadeTrack) colors.firstOrNull()?.let { indicator.setTrackColor(withAlpha(it, 0.25)) }
    }

    /** Tints the three star layers with the rating star color. */
    fun tintRatingBar(ratingBar: RatingBar) {
        // Assumes a LayerDrawable with at least three layers; any other drawable fails the cast.
        val stars = ratingBar.progressDrawable as LayerDrawable
        repeat(3) { tintDrawableResource(stars.getDrawable(it), R.color.physician_rating_star) }
    }

    fun tintTextView(textView: TextView, colorRes: Int) {
        textView.setTextColor(resolveColor(colorRes))
    }

    /** Thumb and track take the primary color when checked, the track at half alpha. */
    fun tintSwitch(switch: SwitchCompat) {
        val clr = resolveColor(R.color.primary)
        val uncheckedColor = ContextCompat.getColor(switch.context, R.color.compound_button)
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        switch.thumbTintList = ColorStateList(states, intArrayOf(clr, uncheckedColor))
        switch.trackTintList = ColorStateList(states, intArrayOf(withAlpha(clr, 0.5), withAlpha(uncheckedColor, 0.5)))
    }

    /** Outline box and floating label always the primary color. */
    fun tintTextInputLayout(textInputLayout: TextInputLayout) {
        val clr = resolveColor(R.color.primary)
        textInputLayout.boxStrokeColor = clr
        textInputLayout.hintTextColor = ColorStateList.valueOf(clr)
        // Cursor, handles and highlight match the box color.
        textInputLayout.editText?.let { tintEditTextWithColor(it, clr) }
    }
}
