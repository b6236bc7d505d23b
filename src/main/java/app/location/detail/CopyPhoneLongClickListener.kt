/*
 * Long-press counterpart for the call button: copies the given phone number through the adapter's
 * copy helper and returns true so the press counts as handled.
 */
package app.location.detail

import android.view.View
import com.jhu.findmyway2.R

class CopyPhoneLongClickListener(
    private val adapter: PracticeLocationAdapter,
    private val phoneNumber: String
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.copyToClipboard(
            v.context,
            phoneNumber,
            R.string.phone_number,
            R.string.copied_phone_number
        )
        return true
    }
}
