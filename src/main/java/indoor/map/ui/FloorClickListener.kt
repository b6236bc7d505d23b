/*
 * Passes a cell click to the adapter's onItemClick with the stored position, and does nothing
 * while onItemClick is null.
 */
package indoor.map.ui

import android.view.View

class FloorClickListener(
    private val adapter: FloorCellAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClick?.invoke(position)
    }
}
