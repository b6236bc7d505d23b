/*
 * Debug screen that shows sample text styles. onCreateView inflates and stores the binding.
 * onViewCreated then sets the host toolbar title, pads the root and gives each of thirteen sample
 * TextViews a click listener. A click reads that view's rendered size, weight, letter spacing and
 * caps flag, and shows them in an alert dialog through the hosting activity.
 */
package minotro

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import app.view.FragmentTypographyCatalogBinding
import layout.LayoutUtils
import qe.findActivity
import app.navigation.BaseFragment

class TypographyCatalogFragment : BaseFragment() {
    /**
     * Set in onCreateView and read in onViewCreated, so it must not be used before the view is
     * inflated.
     */
    private var binding: FragmentTypographyCatalogBinding by clearOnDestroy()

    override val screenName: String? get() {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTypographyCatalogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as DebugActivity).setToolbarTitle(R.string.typography_catalog)
        with(binding) {
            LayoutUtils.applyPadding(root)
            headline1.setupTypeScaleClick()
            headline2.setupTypeScaleClick()
            headline3.setupTypeScaleClick()
            headline4.setupTypeScaleClick()
            headline5.setupTypeScaleClick()
            headline6.setupTypeScaleClick()
            subtitle1.setupTypeScaleClick()
            subtitle2.setupTypeScaleClick()
            body1.setupTypeScaleClick()
            body2.setupTypeScaleClick()
            button.setupTypeScaleClick()
            caption.setupTypeScaleClick()
            overline.setupTypeScaleClick()
        }
    }

    private fun TextView.setupTypeScaleClick() {
        setOnClickListener { showTypeScaleInfo() }
    }

    // Shows size, weight, letter spacing and caps of this text style in a dialog.
    private fun TextView.showTypeScaleInfo() {
        val spPx = textSize
        // textSize is in pixels, so dividing by scaledDensity gives scaled units: 48 px at scaled
        // density 3 shows 16, and toInt drops any fraction.
        val dpPx = spPx / resources.displayMetrics.scaledDensity
        val sb = StringBuilder(getString(R.string.typography_size, dpPx.toInt()))
        // Typeface.weight exists only from API 28, so older devices show the unknown-weight text
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sb.append(getString(R.string.typography_weight, typeface.weight))
        } else {
            sb.append(getString(R.string.typography_weight_unknown))
        }
        sb.append(getString(R.string.typography_letter_spacing, letterSpacing.toString()))
        // The caps line is added only on API 28 and up, where the isAllCaps getter exists; on
        // older devices it is left out even for all-caps text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isAllCaps) {
            sb.append(getString(R.string.typography_case_all_caps))
        }
        // If no activity is found from the context, no dialog appears.
        context.findActivity()?.let { activity ->
            activity.showDialog(
                AlertDialog.Builder(context)
                    .setMessage(sb)
                    .setPositiveButton(R.string.ok, null), expandOnPhone = true
            )
        }
    }

    companion object {
        /** The click handler's entry: shows [textView]'s style info for [fragment]. */
        @JvmStatic
        fun showTypeScaleInfo(fragment: TypographyCatalogFragment, textView: TextView) {
            with(fragment) { textView.showTypeScaleInfo() }
        }
    }
}
