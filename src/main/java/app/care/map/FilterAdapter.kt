/*
 * Shows care filters in a RecyclerView, one toggle view per CareFilter. ListAdapter diffs each
 * submitted list with diffCallback. It matches items by their care group's cardId and redraws an
 * item when the two values are not equal. Each bound view shows the group's title and tinted icon,
 * and it reflects the filter's selected flag.
 */
package app.care.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.ui.actions.ActionMenuClickListener
import app.widget.FilterIconCallback
import com.prinelio.client.databinding.ViewCareFilterBinding
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel
import com.jhu.findmyway2.R

class FilterAdapter(val onFilterClick: (Int?) -> Unit) :
    ListAdapter<CareNearYouMapViewModel.CareFilter, FilterAdapter.FilterViewHolder>(diffCallback) {

  class FilterViewHolder(val binding: ViewCareFilterBinding) : RecyclerView.ViewHolder(binding.root)

  override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
    val filter = getItem(position)
    holder.binding.root.apply {
      val careGroup = filter.careGroup
      // A null careGroup stands for the all-filter and takes its label from R.string.all.
      label = careGroup?.title ?: context.getString(R.string.all)
      binding.filterButtonIcon.loadImage(
        careGroup?.iconImageUrl, tintColor = careGroup?.iconTintColor, listener = FilterIconCallback(this)
      )
      toggleSelected = filter.selected
      // A new listener is set on each bind, so a recycled view refers to the filter it now shows.
      setOnClickListener(ActionMenuClickListener(this@FilterAdapter, filter, 2))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): FilterViewHolder {
    val binding =
      ViewCareFilterBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    return FilterViewHolder(binding)
  }

  companion object {
    val diffCallback =
      object : DiffUtil.ItemCallback<CareNearYouMapViewModel.CareFilter>() {
        override fun areContentsTheSame(
          oldItem: CareNearYouMapViewModel.CareFilter, newItem: CareNearYouMapViewModel.CareFilter
        ): Boolean {
          return oldItem == newItem
        }

        override fun areItemsTheSame(
          oldItem: CareNearYouMapViewModel.CareFilter, newItem: CareNearYouMapViewModel.CareFilter
        ): Boolean {
          // Two filters without a care group count as the same item, since null equals null.
          return oldItem.careGroup?.cardId == newItem.careGroup?.cardId
        }
      }
  }
}
