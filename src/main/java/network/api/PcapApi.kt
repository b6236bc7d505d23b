package network.api

import com.prinelio.client.data.model.api.pcap.Pcap
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The path capture API at Environment.pcapUrl (no file held it; written from PcapManager,
 * PcapDownloader and the pcap workers). Waits in pending/ for the Pcap model to build.
 */
interface PcapApi {
    /** GET {pcapUrl}/{environment}/{site}; cacheControl is "max-age=86400" or "no-cache". */
    @GET
    suspend fun fetchPcapList(@Url url: String, @Header("Cache-Control") cacheControl: String): List<Pcap>

    /** POST {pcapUrl}: the server answers the capture with its id. */
    @POST
    suspend fun createPcap(@Url url: String, @Body pcap: Pcap): Pcap

    /** POST {pcapUrl}/{id}/data with "<file text>#<id>". */
    @POST
    suspend fun uploadPcap(@Url url: String, @Body data: String): ResponseBody

    /** GET {pcapUrl}/{id}/data. */
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): ResponseBody
}
