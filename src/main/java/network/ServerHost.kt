package network

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting that points the hosts the code fixes (discovery, the Google web APIs, log
 * upload, the data and navis client bases) at another server, such as the local stand-in: the
 * system property "gozio.server" holds its base URL, e.g. http://127.0.0.1:8080. Unset, each URL
 * stays as written.
 */
object ServerHost {
    val override: String?
        get() = System.getProperty("gozio.server")?.takeIf { it.isNotBlank() }

    /** The url with its scheme, host and port taken from the setting; path and query are kept. */
    fun url(url: String): String {
        val server = override?.toHttpUrl() ?: return url
        return url.toHttpUrl().newBuilder()
            .scheme(server.scheme).host(server.host).port(server.port)
            .build().toString()
    }
}
