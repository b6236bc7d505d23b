/*
 * Every item gets the standard divider offsets except the adapter's last item, whose offset rect
 * is emptied so no divider space follows the end of the list.
 */
package app.search.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class LastItemSpacingDecoration(
	context: Context, orientation: Int
): DividerItemDecoration(context, orientation)
{
	override fun getItemOffsets(
		outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
	)
	{
		val position = parent.getChildAdapterPosition(view)
		val itemCount = parent.adapter?.itemCount

		// Without an adapter itemCount is null, so all items keep divider offsets.
		if(itemCount != null && position == itemCount - 1) {
			outRect.setEmpty()
		} else {
			super.getItemOffsets(outRect, view, parent, state)
		}
	}
}
