package app.datasource

import com.prinelio.client.data.model.api.environment.AccessTokenResponse
import sh.f_2
import sh.i_2
import sh.y_2

internal interface AuthService {
    /**
     * The Authorization value is a Basic credential, and dataUrl is the full token URL.
     */
    @f_2
    suspend fun requestAccessToken(
        @i_2("Authorization") basicAuthToken: String,
        @y_2 dataUrl: String
    ): AccessTokenResponse
}
