/*
 * Handles the zip code option. Checking it unchecks near me, enables Apply and shows the entry
 * field. Unchecking it hides the keyboard, resets the hint and hides the field.
 */
package locationfilter

import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.view.LocationFilterBinding
import com.jhu.findmyway2.R
import com.google.android.material.internal.ViewUtils as KeyboardUtils

class ZipCodeToggleListener(
    private val binding: LocationFilterBinding,
    private val fragment: LocationFilterFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Unchecking near me keeps the two location options mutually exclusive.
            binding.nearMeRadioButton.isChecked = false
            fragment.setApplyEnabled(true)
        } else {
            // Hide the keyboard when zip code entry is turned off
            KeyboardUtils.hideKeyboard(
                binding.zipCodeEditText
            )
            fragment.resetZipCodeHint()
        }
        binding.zipCodeEntryContainer.isVisible = isChecked
        // The text is black while zip entry is active and dark gray while it is off.
        fragment.colorManager.tintTextView(
            binding.zipCodeEditText,
            if (isChecked) R.color.black else R.color.dark_gray_1
        )
    }

}
