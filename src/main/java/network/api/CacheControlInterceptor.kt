package network.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the navis client: the response is cached as the request asks (PcapManager
 * sends "max-age=86400", or "no-cache" to force a refresh), whatever the server said.
 */
class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val cacheControl = request.header("Cache-Control") ?: return response
        return response.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build()
    }
}
