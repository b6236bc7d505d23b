/*
 * Retrofit endpoints for Google Maps directions and geocoding, each sending the API key as a query
 * parameter. getDirections suspends and returns the parsed body, while geocode returns a Call that
 * the caller must execute or enqueue.
 */
package app.maps

import com.prinelio.client.data.model.google.directions.GDirection
import com.prinelio.client.data.model.google.geocode.GeocodeResults
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface GoogleMapsService {

    @GET("directions/json")
    suspend fun getDirections(
        @Query("key") apiKey: String,
        @Query("origin") originLatLng: String,
        @Query("destination") destinationLatLng: String
    ): GDirection

    @GET("geocode/json")
    fun geocode(
        @Query("key") apiKey: String,
        @Query("components") components: String
    ): Call<GeocodeResults>

}
