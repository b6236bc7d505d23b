/*
 * Subscribes a NavigationObserver to the view model's events, scoped to this fragment's view
 * lifecycle.
 */
package app.navigation

import deeplink.DeepLinkHandler

suspend fun BaseFragment.navigationObserveCoroutine(
    viewModel: NavigationViewModel,
    navigator: DeepLinkHandler?,
) {
    viewModel.navigationEvents.observe(this.viewLifecycleOwner, NavigationObserver(this, navigator))
}
