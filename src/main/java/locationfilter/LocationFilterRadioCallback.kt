package locationfilter

import android.widget.RadioButton

import kotlin.jvm.internal.Lambda

/**
 * Checks [radioButton] and selects the current location when invoked with true;
 * unchecks it otherwise.
 */
class LocationFilterRadioCallback(
  private val radioButton: RadioButton,
  private val fragment: LocationFilterFragment
) : Lambda<Unit>(2), (Boolean, Boolean) -> Unit {
  /**
   * canExecute is ignored. An empty ZIP tells the presenter to use the current location.
   */
  override fun invoke(wasChecked: Boolean, canExecute: Boolean) {
    if (wasChecked) {
      radioButton.isChecked = true
      fragment.presenter.updateZipCode("", true)
    } else radioButton.isChecked = false
  }
}
