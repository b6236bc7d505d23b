/*
 * Dialog button handler that tells the fragment's listener, if one is set, that the map was
 * destroyed.
 */
package indoormap

import android.content.DialogInterface
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment

internal class ExitDialogListener(private val fragment: IndoorMapWindowFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.listener?.onMapDestroyed()
    }
}
