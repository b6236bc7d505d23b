/*
 * Click listener whose kind picks one of two actions on untyped arguments. For kind 0, target,
 * item and binding must be an ExpandableCardAdapter, an ExpandableItemDetail and a
 * DashboardCardExpandableItemBinding. A click then toggles the card's expanded state, rebinds its
 * rows, swaps the header wait time or icon, updates the button's accessibility text and rotates
 * the button. Any other kind expects a NorbeVikFragment, a nullable ImageView and a
 * NorbeVikBinding, and dismisses the media view. An argument of the wrong type throws
 * ClassCastException at its cast.
 */
package app.dashboard2

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import analytics.AnalyticsManager
import app.animation.ViewAnimationEndListener
import com.google.android.material.internal.ViewUtils
import com.prinelio.client.data.model.local.dashboard.ExpandableItemDetail
import com.jhu.findmyway2.R
import app.view.DashboardCardExpandableItemBinding
import databinding.FragmentIndoorNavBinding as NorbeVikBinding
import app.norbevik.NorbeVikFragment
import app.norbevik.MediaViewPostRunnable

internal class DispatchingClickListener(
    private val target: Any,
    private val item: Any,
    private val binding: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // toggles the card between expanded and collapsed
                val adapter = target as ExpandableCardAdapter
                val itemDetail = item as ExpandableItemDetail
                val cardItemBinding = binding as DashboardCardExpandableItemBinding
                // The adapter hears the new state before its expanded flag flips, so during
                // onExpandCollapse the flag still holds the old state.
                adapter.onExpandCollapse(!adapter.expanded)
                adapter.expanded = !adapter.expanded
                val lastIdx = adapter.itemCount - 1
                // Rebinds every row except position 0: with 5 items, positions 1 through 4 change.
                adapter.notifyItemRangeChanged(1, lastIdx)
                if (adapter.expanded) {
                    val waitTime = itemDetail.waitTime
                    // The header shows the wait time only when the item has one and the card does
                    // not already show it while collapsed.
                    if (waitTime != null && !adapter.card.showWaitTimeWhenCollapsed) {
                        val holderBinding = adapter.expandedHolder?.binding
                        if (holderBinding != null) {
                            adapter.showWaitTime(holderBinding, waitTime.state)
                        }
                    }

                    cardItemBinding.expandCollapseButton.contentDescription =
                        cardItemBinding.root.context.getString(
                            R.string.content_description_collapse,
                            adapter.card.title
                        )
                } else {
                    // This mirrors the expand branch and puts back the card icon where the wait
                    // time had replaced it.
                    if (!adapter.card.showWaitTimeWhenCollapsed && itemDetail.waitTime != null) {
                        val holderBinding = adapter.expandedHolder?.binding
                        if (holderBinding != null) {
                            adapter.showCardIcon(holderBinding)
                        }
                    }

                    cardItemBinding.expandCollapseButton.contentDescription =
                        cardItemBinding.root.context.getString(
                            R.string.content_description_expand,
                            adapter.card.title
                        )
                }

                // Rotation alternates between 0 and 180 degrees, so each click turns the button
                // half a turn over 500 ms.
                adapter.rotation = if (adapter.rotation == 0.0f) 180.0f else 0.0f
                val animate = adapter.expandedHolder?.binding?.expandCollapseButton?.animate()
                animate?.rotation(adapter.rotation)?.setDuration(500)?.start()
            }

            else -> {
                // dismisses the media view
                val fragment = target as NorbeVikFragment
                val imageView = item as ImageView?
                val binding = binding as NorbeVikBinding

                // With an image view, the keyboard is hidden and the dismissal runs 100 ms later
                // on the root view. Without one, the media view slides out with the push-out-down
                // animation.
                if (imageView != null) {
                    ViewUtils.hideKeyboard(
                        binding.root
                    )
                    binding.root.postDelayed(
                        MediaViewPostRunnable(
                            fragment,
                            binding,
                            imageView
                        ), 100
                    )
                } else {
                    val mediaView = binding.mediaView
                    val animation = AnimationUtils.loadAnimation(
                        mediaView.context,
                        R.anim.push_out_down
                    )
                    animation.setAnimationListener(ViewAnimationEndListener(mediaView, null))
                    mediaView.startAnimation(animation)
                }

                // The closing event is tracked on both paths.
                AnalyticsManager.trackClosingEvent("FullscreenMediaModal")
            }
        }
    }
}
