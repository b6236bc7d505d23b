/*
 * Exposes the AppConfigStore of an implementing type under the name feed.
 */
package app.concurrency

import app.cache.AppConfigStore

public interface HasFeed {
    public val feed: AppConfigStore
}
