/*
 * Shows a list of ActionLink rows beneath one fixed header row in a RecyclerView. Adapter position
 * 0 is always the header, so every item position is shifted by one against the list index. Binding
 * tints both row kinds through the color manager and hands clicks on item rows to the supplied
 * callback with the adapter position. The nested decoration draws dividers under item rows only,
 * inset to line up with the label text.
 */
package navigationmenu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import analytics.bindActionLinkIcon
import com.jhu.findmyway2.databinding.ViewNavigationMenuHeaderBinding as FragmentBinding
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.databinding.ViewNavigationMenuItemBinding
import com.jhu.findmyway2.R

class NavigationMenuAdapter(
    private val menuItems: List<ActionLink>,
    private val onItemClick: (ActionLink, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemViewHolder(binding: ViewNavigationMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val iconView: ImageView = binding.menuIcon
        val nameView: TextView = binding.menuItemName
    }

    class HeaderViewHolder(binding: FragmentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.menuHeaderName
    }

    /**
     * Any view type other than TYPE_HEADER is inflated as an item row, so getItemViewType alone
     * decides which layout a position gets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = FragmentBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            else -> {
                val binding = ViewNavigationMenuItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val ctx = holder.itemView.context
                AppEntryPoints.colorManager(ctx).apply {
                    tintView(holder.itemView, R.color.navigation_item_bg_normal)
                    tintTextView(holder.titleView, R.color.navigation_item_text)
                }
            }

            is ItemViewHolder -> {
                // Subtracting one undoes the header offset: adapter position 3 reads menuItems[2].
                val menuItem = menuItems[position - 1]
                val ctx = holder.itemView.context
                val cm = AppEntryPoints.colorManager(ctx)
                val bgPressed = cm.resolveColor(R.color.navigation_item_bg_pressed)

                cm.apply {
                    tintView(holder.itemView, R.color.navigation_item_bg_normal)
                    // The ripple draws in the pressed color over the background tinted just above,
                    // so the tint has to be applied first.
                    holder.itemView.background = RippleDrawable(
                        ColorStateList.valueOf(bgPressed),
                        holder.itemView.background,
                        null
                    )
                    tintTextView(holder.nameView, R.color.navigation_item_text)
                }

                holder.iconView.bindActionLinkIcon(menuItem, null)
                holder.nameView.text = menuItem.label

                // The callback receives the adapter position, not the list index, so the first
                // link reports 1.
                holder.itemView.setOnClickListener(MenuItemClickListener(menuItem, position, onItemClick))
            }
        }
    }

    /**
     * One extra slot for the header; an empty list still shows the header alone.
     */
    override fun getItemCount() = menuItems.size + 1

    override fun getItemViewType(position: Int) =
        when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_ITEM
        }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
    }

    /**
     * setDivider must be called before the first draw, because onDraw reads the lateinit divider.
     */
    class NavigationDividerDecoration(private val context: Context?) :
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

        private lateinit var divider: Drawable

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The header row gets no offset space; every other row gets the superclass offset,
            // which comes from the drawable passed to setDrawable.
            if (parent.adapter != null && parent.getChildAdapterPosition(view) == 0) {
                outRect.setEmpty()
            } else {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Only left and right bounds are computed, top and bottom will be calculated
            // next to each divider position.
            val startTextPadding = parent.paddingLeft.toFloat() +
                parent.context.resources.getDimension(R.dimen.navigation_menu_item_start_padding) +
                parent.context.resources.getDimension(R.dimen.navigation_menu_icon_width) +
                parent.context.resources.getDimension(R.dimen.navigation_menu_item_text_start_padding)

            // Dividers start where the label text starts: with paddingLeft 0 and dimensions of 16,
            // 24 and 16 px, the divider begins at x = 56 and runs to the right padding.
            val dividerLeft = startTextPadding.toInt()
            val dividerRight = parent.width - parent.paddingRight
            val count = parent.childCount

            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                // The header row is skipped, matching the zero offset given in getItemOffsets.
                if (parent.getChildAdapterPosition(child) == 0) continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each divider sits directly below its row, outside the row's bottom margin, and
                // is as tall as the drawable's intrinsic height.
                val dividerTop = child.bottom + params.bottomMargin
                val dividerBottom = dividerTop + divider.intrinsicHeight
                // Calculate divider's bounds
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(canvas)
            }
        }

        fun setDivider(drawable: Drawable) {
            // Passing the drawable to the superclass too keeps the reserved offset equal to the
            // drawn height; the tint is applied only when a context was given.
            setDrawable(drawable)
            this.divider = drawable
            context?.let { AppEntryPoints.colorManager(it) }?.tintDrawableResource(divider, R.color.navigation_item_text)
        }
    }
}
