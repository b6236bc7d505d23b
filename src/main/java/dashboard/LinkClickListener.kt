/*
 * Holds one row's position and link, so a tap calls the adapter's onLinkClicked with those two
 * values.
 */
package dashboard

import android.view.View
import com.prinelio.client.data.model.db.dashboard.EHRCardLink

class LinkClickListener(
    val adapter: QuickLinksAdapter,
    val position: Int,
    val link: EHRCardLink
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onLinkClicked.invoke(position, link)
    }
}
