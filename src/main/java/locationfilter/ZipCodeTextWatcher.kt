/*
 * Resets the zip field's hint and colors through the fragment after every edit, removing the
 * invalid-zip styling as soon as the text changes.
 */
package locationfilter

import android.text.Editable
import android.text.TextWatcher

class ZipCodeTextWatcher(
  private val fragment: LocationFilterFragment
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
  override fun afterTextChanged(s: Editable?) {
    fragment.resetZipCodeHint()
  }
}
