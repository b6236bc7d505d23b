/*
 * Retrofit declaration of the data endpoints for manifests, locations and availability, banners,
 * push registration, discovery, search, wait times and version checks. Suspend methods return the
 * parsed body directly and throw on failure. Methods returning Call leave execution and response
 * handling to the caller. Most methods take a full URL through @Url. Only the two location calls
 * build their path from a template.
 */
package app.datasource

import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.banner.BannerMessage
import com.prinelio.client.data.model.api.discovery.DiscoverChannelsResult
import com.prinelio.client.data.model.api.discovery.DiscoverDataResult
import com.prinelio.client.data.model.api.push.PushRegistrationRequest
import com.prinelio.client.data.model.api.search.SearchResponse
import com.prinelio.client.data.model.api.waittime.WaitTimeResponse
import com.prinelio.client.data.model.cm.manifest.CMManifest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody

interface GozioDataService {
  /**
   * Streams the response and parses it into a manifest, authorising with the given Authorization
   * value.
   */
  @GET
  @Streaming
  suspend fun fetchManifest(
      @Header("Authorization") bearerAuth: String,
      @Url manifestUrl: String,
  ): CMManifest

  /**
   * encoded = true inserts url as written, so its slashes are kept rather than escaped; Retrofit
   * leaves out null query values.
   */
  @GET("{url}/location")
  fun getLocations(
      @Path("url", encoded = true) url: String,
      @Query("lat") lat: Double,
      @Query("lng") lng: Double,
      @Query("radius") radius: Int?,
      @Query("startDate") startDate: String?,
      @Query("endDate") endDate: String?,
  ): Call<List<Location>?>

  /**
   * Returns the raw body unparsed, so the caller must read and close it.
   */
  @GET
  @Streaming
  fun fetchWithAuth(
      @Header("Authorization") bearerAuth: String,
      @Url url: String,
  ): Call<ResponseBody>

  @GET("{url}/location/{locationAvailabilityId}/availability")
  fun getLocationAvailability(
      @Path("url", encoded = true) url: String,
      @Path("locationAvailabilityId") locationId: String,
      @Query("startDate") startDate: String?,
      @Query("endDate") endDate: String?,
  ): Call<Location>

  /**
   * Sends the stored ETag so the server can answer that nothing changed; a null eTag leaves the
   * header out.
   */
  @GET
  @Headers("Cache-Control: no-cache")
  fun getBannerMessage(
      @Url bannerMessageUrl: String,
      @Header("If-None-Match") eTag: String?,
  ): Call<BannerMessage?>

  /**
   * The request object is serialised into the POST body by the configured converter.
   */
  @POST
  fun registerPush(
      @Url registrationUrl: String,
      @Body pushRegistrationRequest: PushRegistrationRequest,
  ): Call<ResponseBody>

  @GET
  suspend fun fetchDiscoverChannels(
      @Header("Authorization") bearerAuth: String,
      @Url discoveryUrl: String,
  ): DiscoverChannelsResult

  @GET
  suspend fun fetchDiscoverData(
      @Header("Authorization") bearerAuth: String,
      @Url discoveryUrl: String,
  ): DiscoverDataResult

  /**
   * Sends no Authorization header, unlike the discovery calls.
   */
  @GET
  fun search(@Url searchUrl: String): Call<SearchResponse>

  /**
   * Uses the same conditional ETag pattern as getBannerMessage.
   */
  @GET
  @Headers("Cache-Control: no-cache")
  fun getWaitTimes(
      @Url feedUrl: String,
      @Header("If-None-Match") eTag: String?,
  ): Call<WaitTimeResponse?>

  @POST
  fun unregisterPush(@Url unregistrationUrl: String): Call<ResponseBody>

  /**
   * A null network omits the query parameter, and the body is streamed raw for the caller to read.
   */
  @GET
  @Streaming
  fun checkVersion(
      @Url versionUrl: String,
      @Query("network") network: String?,
  ): Call<ResponseBody>
}
