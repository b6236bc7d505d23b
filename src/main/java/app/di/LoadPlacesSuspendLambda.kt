/*
 * Suspending presenter extension that refreshes parking POIs via the routing repository.
 */
package app.di

import com.prinelio.client.app.GZAppPresenter

suspend fun GZAppPresenter.loadPlaces() {
    routingRepository.get().refreshParkingPois()
}
