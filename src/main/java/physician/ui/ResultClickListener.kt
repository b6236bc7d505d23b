/*
 * Forwards a tap on a search result row to the adapter's onPhysicianClicked callback, with the
 * row's index and physician.
 */
package physician.ui

import android.view.View
import com.prinelio.client.data.model.db.physician.Physician

class ResultClickListener(
    val adapter: MiviTorAdapter,
    val index: Int,
    val physician: Physician
) : View.OnClickListener {

    override fun onClick(view: View) =
        adapter.onPhysicianClicked(view, index, physician)

}
