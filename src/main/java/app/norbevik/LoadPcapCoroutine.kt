/*
 * Builds a Pcap record from the repository's location description, the stored device and user ids
 * and the current network name. It then marks the view as ready and starts capture with that
 * record through the same repository.
 */
package app.norbevik

import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.ui.nav.NorbeVikPresenter
import com.prinelio.ips.GZMLocation
import java.util.Date

/**
 * Builds a Pcap for the given location and starts capturing it.
 */
internal suspend fun loadPcapCoroutine(
        presenter: NorbeVikPresenter,
        gzmLocation: GZMLocation,
        mapLocation: MapLocation
) {
    val capturePath = presenter.pcapsRepository.describeLocation(gzmLocation, mapLocation)
    // The second line of the description holds the location info
    val locationInfo = capturePath.lines()[1]
    val staticDeviceId = presenter.sharedPreferencesStash.deviceId()
    val userId = presenter.sharedPreferencesStash.userId()
    val pcap = Pcap(
            userId,
            Date(),
            presenter.environmentStash.network.name,
            gzmLocation.siteId,
            capturePath,
            staticDeviceId,
            ArrayList(),
            false,
            "",
            pathString = locationInfo
    )

    // The view is told the pcap is ready before capture starts, and only if a view is attached.
    presenter.view?.setPcapReady(true)
    presenter.pcapsRepository.startCapture(pcap)
}
