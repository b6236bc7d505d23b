/*
 * Retrofit interface that posts a JSON log payload to the logs endpoint with two caller-supplied
 * header values and returns the raw response body.
 */
package app.logs

import com.prinelio.client.data.model.api.appcenter.Payload
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface LogsApi {
    @Headers("Content-Type: application/json")
    @POST("logs?Api-Version=1.0.0")
    fun postLogs(
        @Header("app-secret") secret: String,
        @Header("install-id") id: String,
        @Body payload: Payload,
    ): Call<ResponseBody>
}
