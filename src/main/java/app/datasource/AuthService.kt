/*
 * Retrofit declaration of the single token call, a GET to a caller-supplied URL with a Basic
 * Authorization header.
 */
package app.datasource

import com.prinelio.client.data.model.api.environment.AccessTokenResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

internal interface AuthService {
    @GET
    suspend fun requestAccessToken(
        @Header("Authorization") basicAuthToken: String,
        @Url dataUrl: String
    ): AccessTokenResponse
}
