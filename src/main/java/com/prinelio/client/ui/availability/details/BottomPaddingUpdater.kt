/*
 * Applies the navigation bar height to the bottom of the appointment pager, the providers list and
 * the ER about section, so the bar does not cover them.
 */
package com.prinelio.client.ui.availability.details

import androidx.constraintlayout.widget.ConstraintLayout
import app.view.AvailabilityDetailBinding

// Moves the pager and the scrolling content clear of the bottom inset
class BottomPaddingUpdater(private val binding: AvailabilityDetailBinding) : (Int, Int, Int) -> Unit {
    /**
     * Only navigationBarHeight is used: with 48 px, the pager's bottom margin and both bottom
     * paddings become 48, and the other sides keep their padding.
     */
    override fun invoke(statusBarHeight: Int, navigationBarHeight: Int, navigationBarHeightLandscape: Int) {
        val layoutParams = binding.providerCapabilitiesPager.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = navigationBarHeight
        binding.providersList.setPadding(
            binding.providersList.paddingLeft,
            binding.providersList.paddingTop,
            binding.providersList.paddingRight,
            navigationBarHeight
        )
        binding.erAboutUsContainer.setPadding(
            binding.erAboutUsContainer.paddingLeft,
            binding.erAboutUsContainer.paddingTop,
            binding.erAboutUsContainer.paddingRight,
            navigationBarHeight
        )
    }
}
