package locationfilter

import android.widget.CompoundButton
import app.view.LocationFilterBinding

/**
 * Checks to make sure that only one of the location or zip code filters are enabled at a time.
 */
class ExclusiveCheckListener(
    private val binding: LocationFilterBinding,
    private val fragment: LocationFilterFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Unchecking does nothing here, so turning this toggle off leaves the zip toggle and apply
        // state as they are.
        if (isChecked) {
            binding.nearZipRadioButton.isChecked = false
            fragment.setApplyEnabled(true)
        }
    }

}
