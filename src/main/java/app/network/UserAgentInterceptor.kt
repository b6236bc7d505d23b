/*
 * Builds each request from the original with a User-Agent and an accept-language header, then
 * proceeds and logs when the response came only from the cache. Subclasses override
 * addDefaultHeaders to add headers, and intercept calls it, so the override decides what is sent.
 */
package app.network

import android.content.Context
import android.os.Build
import app.concurrency.HasFeed
import dagger.hilt.android.EntryPointAccessors
import app.cache.EnvironmentPrefs
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import logging.Logger

abstract class UserAgentInterceptor(val appContext: Context
                                   ) : Interceptor {
    val appInfo :EnvironmentPrefs = EntryPointAccessors.fromApplication(appContext, AppInfoProvider::class.java).appInfo

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request =  chain.request()
                val mutableRequest = addDefaultHeaders(request).build()
                val response = chain.proceed(mutableRequest)

                // A null networkResponse with a cacheResponse set means OkHttp served the reply
                // from cache without contacting the network.
                if( response.networkResponse ==null && response.cacheResponse!=null)
                {
                    Logger.log("OkHttp CACHE RESPONSE for ${ request.url}" )

                }

        return response

    }

    open fun addDefaultHeaders(request: Request): Request.Builder {
        val newRequest = request.newBuilder()
        val userAgent =
            "${appInfo.network.name}/2.0.1.7163 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.DISPLAY}) v8"
        newRequest.addHeader("User-Agent", userAgent)

        // The language is read from preferences on every request. It falls back to en when the key
        // is absent or its stored value is null.
        val lang = EntryPointAccessors.fromApplication(appContext, HasFeed::class.java).feed.preferences.getString("apiLang", "en")?: "en"
        newRequest.addHeader("accept-language", lang)
        return newRequest
    }
    interface AppInfoProvider {
        val appInfo: EnvironmentPrefs
    }
}
