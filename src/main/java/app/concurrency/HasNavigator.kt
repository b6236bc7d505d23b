/*
 * Exposes a DeepLinkHandler under the name navigator.
 */
package app.concurrency

import deeplink.DeepLinkHandler

public interface HasNavigator {
    public val navigator: DeepLinkHandler
}
