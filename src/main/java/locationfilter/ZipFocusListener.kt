/*
 * When the zip field loses focus while the zip option is checked, passes its text to
 * presenter.updateZipCode.
 */
package locationfilter

import android.view.View
import app.view.LocationFilterBinding

class ZipFocusListener(
    private val binding: LocationFilterBinding,
    private val fragment: LocationFilterFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, isFocused: Boolean) {
        if (!isFocused && binding.nearZipRadioButton.isChecked) {
            // Update the zip code when the field loses focus
            val newZipCode = binding.zipCodeEditText.text.toString()
            // Empty or whitespace-only input is skipped, so no update is sent.
            if (newZipCode.isNotBlank()) {
                fragment.presenter.updateZipCode(newZipCode, true)
            }
        }
    }

}
