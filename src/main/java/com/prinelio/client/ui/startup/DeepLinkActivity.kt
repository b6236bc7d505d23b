/*
 * A StartupActivity that turns off isNavigationAllowed for its presenter.
 */
package com.prinelio.client.ui.startup

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeepLinkActivity : Hilt_DeepLinkActivity() {

  override val isNavigationAllowed = false
}
