/*
 * Long-press handler that copies a practice location's formatted address to the clipboard through
 * the adapter's shared copy helper, using the address label and toast strings.
 */
package app.location.detail

import android.view.View
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.jhu.findmyway2.R

class CopyAddressLongClickListener(
    private val adapter: PracticeLocationAdapter,
    private val practiceLocation: PracticeLocation
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.copyToClipboard(
            v.context,
            practiceLocation.formattedAddress,
            R.string.address,
            R.string.copied_address
        )
        // True consumes the long press.
        return true
    }
}
