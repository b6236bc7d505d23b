/*
 * On a long press, copies an action link's target to the clipboard and confirms it with a long
 * toast. A "tel:" link copies just the number under a phone-number label. Any other link copies
 * its whole URL under the link's own label.
 */
package longpress

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.ui.widget.action.ActionButton

/**
 * A long press on an action button copies its target: the number of a phone link, else the link.
 */
class ActionLongClickListener(
    private val button: ActionButton,
    private val action: ActionLink,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val context = button.context
        val phone = action.url.startsWith("tel:")
        val value = if (phone) action.url.removePrefix("tel:") else action.url
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(if (phone) context.getString(R.string.phone_number) else action.label, value)
        )
        Toast.makeText(
            context,
            if (phone) R.string.copied_phone_number else R.string.data_copied_to_clipboard,
            Toast.LENGTH_LONG
        ).show()
        // Returning true consumes the long press, so no click is performed after it.
        return true
    }
}
