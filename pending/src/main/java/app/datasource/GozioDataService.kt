package app.datasource

import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.banner.BannerMessage
import com.prinelio.client.data.model.api.discovery.DiscoverChannelsResult
import com.prinelio.client.data.model.api.discovery.DiscoverDataResult
import com.prinelio.client.data.model.api.push.PushRegistrationRequest
import com.prinelio.client.data.model.api.search.SearchResponse
import com.prinelio.client.data.model.api.waittime.WaitTimeResponse
import com.prinelio.client.data.model.cm.manifest.CMManifest
import ph.b_2
import sh.a_2
import sh.f_2
import sh.i_2
import sh.k_2
import sh.o_2
import sh.s_2
import sh.t
import sh.w_2
import sh.y_2
import wg.e0_2

/**
 * Most calls take a full URL as an argument, so one instance can serve every environment's host.
 */
internal interface GozioDataService {
  @f_2
  @w_2
  suspend fun fetchManifest(
      @i_2("Authorization") bearerAuth: String,
      @y_2 manifestUrl: String,
  ): CMManifest

  /**
   * Because of encoded = true, url goes into the path as given and must already be escaped.
   */
  @f_2("{url}/location")
  fun getLocations(
      @s_2("url", encoded = true) url: String,
      @t("lat") lat: Double,
      @t("lng") lng: Double,
      @t("radius") radius: Int?,
      @t("startDate") startDate: String?,
      @t("endDate") endDate: String?,
  ): b_2<List<Location>>

  @f_2
  @w_2
  fun fetchWithAuth(
      @i_2("Authorization") bearerAuth: String,
      @y_2 url: String,
  ): b_2<e0_2>

  @f_2("{url}/location/{locationAvailabilityId}/availability")
  fun getLocationAvailability(
      @s_2("url", encoded = true) url: String,
      @s_2("locationAvailabilityId") locationId: String,
      @t("startDate") startDate: String?,
      @t("endDate") endDate: String?,
  ): b_2<Location>

  /**
   * Sending the last ETag as If-None-Match lets the server skip resending an unchanged message.
   */
  @f_2
  @k_2("Cache-Control: no-cache")
  fun getBannerMessage(
      @y_2 bannerMessageUrl: String,
      @i_2("If-None-Match") eTag: String?,
  ): b_2<BannerMessage>

  @o_2
  fun registerPush(
      @y_2 registrationUrl: String,
      @a_2 pushRegistrationRequest: PushRegistrationRequest,
  ): b_2<e0_2>

  @f_2
  suspend fun fetchDiscoverChannels(
      @i_2("Authorization") bearerAuth: String,
      @y_2 discoveryUrl: String,
  ): DiscoverChannelsResult

  @f_2
  suspend fun fetchDiscoverData(
      @i_2("Authorization") bearerAuth: String,
      @y_2 discoveryUrl: String,
  ): DiscoverDataResult

  @f_2
  fun search(@y_2 searchUrl: String): b_2<SearchResponse>

  /**
   * This uses the same If-None-Match pattern as getBannerMessage, applied to the wait-time feed.
   */
  @f_2
  @k_2("Cache-Control: no-cache")
  fun getWaitTimes(
      @y_2 feedUrl: String,
      @i_2("If-None-Match") eTag: String?,
  ): b_2<WaitTimeResponse>

  @o_2
  fun unregisterPush(@y_2 unregistrationUrl: String): b_2<e0_2>

  @f_2
  @w_2
  fun checkVersion(
      @y_2 versionUrl: String,
      @t("network") network: String?,
  ): b_2<e0_2>
}
