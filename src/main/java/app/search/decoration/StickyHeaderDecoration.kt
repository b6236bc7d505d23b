package app.search.decoration

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
	private val adapter: HeaderAdapter
) : RecyclerView.ItemDecoration()
{
	private var headerHeight: Int = 0

	// this is probably a bit inefficient and creates/inflates the view too much

	override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State)
	{
		// Nothing is drawn while the list has no children.
		val topChild = parent.getChildAt(0) ?: return
		val topChildPosition = parent.getChildAdapterPosition(topChild)

		if (topChildPosition == RecyclerView.NO_POSITION) {
			return
		}

		// find the closest header at or above the top child
		var headerPosition = topChildPosition
		// Walks up from the top visible item to the nearest row of view type 0.
		while(headerPosition.let { it >= 0 && !isHeaderPosition(it) }) headerPosition--

		if(headerPosition.let { it < 0 }) {
			return
		}

		// bind the header view to populate the data
		val view = LayoutInflater.from(parent.context).inflate(adapter.headerLayoutId, parent, false)
		adapter.bindHeader(view, headerPosition)

		// layout the header view at minimum dimensions
		val widthMode = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
		// The height is left unspecified so the header takes its natural height.
		val heightMode = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
		val childWidth = ViewGroup.getChildMeasureSpec(
			widthMode, parent.paddingStart + parent.paddingEnd, view.layoutParams.width
		)
		val childHeight = ViewGroup.getChildMeasureSpec(
			heightMode, parent.paddingTop + parent.paddingBottom, view.layoutParams.height
		)
		view.measure(childWidth, childHeight)
		// Kept so later headers in the loop can be sized against the pinned one.
		headerHeight = view.measuredHeight

		// required to properly set the view's starting X and Y coordinates
		view.layout(0, 0, view.measuredWidth, headerHeight)

		// calculate if we need to draw the view above the next header
		val headerBottom = view.bottom
		var nextHeader: View? = null

		for(i in 0 until parent.childCount) {
			val child = parent.getChildAt(i)
			var sectionBottom = child.bottom

			// if this isn't the active header then add additional padding for the subsequent section headers
			if(child.top > 0 && headerPosition != i && isHeaderPosition(parent.getChildAdapterPosition(child))) {
				// Counts a later header as if it were as tall as the pinned one. For example, with
				// a 48px pinned header and a 40px child, its bottom moves down by 8.
				sectionBottom += headerHeight - child.height
			}

			// Picks the first child that spans the pinned header's bottom edge.
			if(sectionBottom > headerBottom && child.top <= headerBottom) {
				nextHeader = child
				break
			}
		}

		// if we have a header to overlap with, then translate the current header up a bit
		if(nextHeader != null && isHeaderPosition(parent.getChildAdapterPosition(nextHeader))) {
			c.save()
			c.translate(0f, (nextHeader.top - view.height).toFloat())
			view.draw(c)
			c.restore()
		} else {
			c.save()
			c.translate(0f, 0f)
			view.draw(c)
			c.restore()
		}
	}

	/**
	 * Headers are exactly the items whose view type is 0.
	 */
	fun isHeaderPosition(pos: Int) = pos >= 0 && pos < adapter.getItemCount() && adapter.getItemViewType(pos) == 0

	/**
	 * Supplies the section headers; items whose view type is 0 are headers.
	 */
	interface HeaderAdapter
	{
		fun getItemCount(): Int

		fun getItemViewType(position: Int): Int
		fun bindHeader(view: View, position: Int)

		@get:LayoutRes
		val headerLayoutId: Int
	}
}
