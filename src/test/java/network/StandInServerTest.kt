/*
 * Walks one data update against StandInServer. A Basic token request with a wrong credential gets
 * 401, and the login token from networks.json buys a bearer token. Discovery then reports publish
 * 320, its manifest is parsed, and the places file is downloaded and decompressed. Api declares
 * the three calls on the Retrofit that NetworkFactory builds, and each takes a full address
 * through @Url. The server property must be set before ServerHost.url and the HTTP client are
 * used, and stop clears it again.
 */
package network

import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.cm.manifest.CMManifest
import com.prinelio.util.GZMZstd
import java.io.File
import net.HttpsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import server.StandInServer

/**
 * A data update through the stand-in server: access token, discovery of the newer publish, its
 * manifest and one zstd file, over NetworkFactory's Retrofit and HttpsClient as the app calls them.
 */
@RunWith(RobolectricTestRunner::class)
class StandInServerTest {
    /** The AuthService / GozioDataService calls used here (those wait for their models). */
    interface Api {
        @GET fun token(@Header("Authorization") basic: String, @Url url: String): Call<JsonNode>
        @GET fun discover(@Header("Authorization") bearer: String, @Url url: String): Call<JsonNode>
        @GET @Streaming fun manifest(@Header("Authorization") bearer: String, @Url url: String): Call<CMManifest>
    }

    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * Addresses come from baseUrl() rather than a fixed port.
     */
    private val server = StandInServer.start(0)

    @After
    fun stop() {
        server.stop()
        System.clearProperty("gozio.server")
    }

    @Test
    fun newerPublishDownloadsAndDecompresses() {
        // Set before ServerHost.url below, which must map the discovery address onto this server
        // for the request to reach it.
        System.setProperty("gozio.server", server.baseUrl())
        val api = NetworkFactory.createRetrofit("${server.baseUrl()}/", NetworkFactory.createHttpBuilder(context)).create(Api::class.java)
        val tokenUrl = "${server.baseUrl()}/prod/data/m/auth/accesstoken"
        assertEquals(401, api.token("Basic wrong", tokenUrl).execute().code())
        // The login token is read from the same stub data rather than written into the test, so
        // the two cannot drift apart.
        val login = jacksonObjectMapper().readTree(File("stubs/server/data/networks.json"))[0]["mobile_login_token"].asText()
        val bearer = "Bearer " + api.token("Basic $login", tokenUrl).execute().body()!!["token"].asText()

        val discoveryUrl = ServerHost.url("https://discovery-prod.provider.example/mobile?channelId=62ddee3fda7402ffd7b954c1&dataSpecVersion=8&publishVersion=latest")
        val published = api.discover(bearer, discoveryUrl).execute().body()!!["channels"][0]["published"]
        assertEquals(1, published.size())
        // Exactly one newer publish is listed, and it is version 320.
        assertEquals(320, published[0]["publishVersion"].asInt())

        val manifest = api.manifest(bearer, published[0]["manifestUrl"].asText()).execute().body()!!
        assertEquals(320, manifest.version)
        val places = manifest.getFileList("en").first { it.name == "places.json" }
        // places.json carries the new publish's etag, while colors.json keeps 319's, so a manifest
        // mixes changed files with unchanged earlier ones.
        assertEquals("320-places", places.etag)
        assertEquals("319-colors", manifest.getFileList("en").first { it.name == "colors.json" }.etag)

        // Clearing and recreating the folder stops files left by an earlier run from satisfying
        // the checks below.
        val dir = File(context.filesDir, "manifest/2").apply { deleteRecursively(); mkdirs() }
        var progress = 0f
        assertTrue(HttpsClient.safeDownloadFile(places.url, File(dir, "places.json.zst")) { progress = it })
        // The last progress value reported must be 1, meaning the whole file arrived.
        assertEquals(1f, progress)
        assertTrue(GZMZstd().decompress(File(dir, "places.json.zst").path, dir.path, "places.json"))
        val text = File(dir, "places.json").readText()
        // The new name is present and the old one absent, so the text comes from publish 320 and
        // not an older copy.
        assertTrue(text.contains("\"name\": \"Garden Cafe\"") && !text.contains("Main Cafeteria"))
        // An unknown publish path makes the download report false, and a null progress callback is
        // accepted.
        assertTrue(!HttpsClient.safeDownloadFile("${server.baseUrl()}/prod/data/999/en/places.json", File(dir, "x.zst"), null))
    }
}
