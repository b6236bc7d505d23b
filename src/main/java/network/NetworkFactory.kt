package network

import android.content.Context
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.util.Objects
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object NetworkFactory {
    private var httpCache: Cache? = null

    private fun obtainCache(context: Context): Cache = synchronized(this) {
        httpCache?.takeIf { it.directory == context.cacheDir } ?: Cache(context.cacheDir, 10L * 1024 * 1024).also { httpCache = it }
    }

    /**
     * Every base URL must end in "/" or this throws IllegalArgumentException.
     */
    fun createRetrofit(baseUrl: String, httpBuilder: OkHttpClient.Builder): Retrofit {
        // Retrofit.Builder puts its built-in converters before this one and its default call
        // adapters after any added here, the order the platform defaults take.
        val retrofitBuilder = Retrofit.Builder()
        val jacksonObjectMapper = jacksonObjectMapper()
        Objects.requireNonNull(jacksonObjectMapper, "mapper == null")
        retrofitBuilder.addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper))
        val baseUrl1 = baseUrl.toHttpUrl()
        // The last path segment is empty only when the URL ends in a slash
        val pathSegments = baseUrl1.pathSegments
        // A base ending in "api/" leaves an empty last segment and passes. One ending in "api"
        // throws.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl1")
        }
        val httpClient: OkHttpClient = httpBuilder.build()
        val callFactory = httpClient

        return retrofitBuilder.client(callFactory).baseUrl(baseUrl1).build()
    }

    fun createHttpBuilder(
        context: Context,
        generatingInterceptor: Interceptor? = null,
        cachingInterceptor: Interceptor? = null
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        builder.cache(obtainCache(context))

        // Each interceptor is optional. The generating one goes to the application interceptors
        // and the caching one to the network interceptors.
        if (generatingInterceptor != null) {
            builder.interceptors().add(generatingInterceptor)
        }
        if (cachingInterceptor != null) {
            builder.networkInterceptors().add(cachingInterceptor)
        }

        return builder
    }

    /**
     * Runs body on scope. Any Exception becomes Result.failure, CancellationException included.
     * Errors still propagate.
     */
    suspend fun<T> runSuspendCatching(
        scope: CoroutineDispatcher,
        body: suspend () -> T,
    ) = withContext(scope) {
        try {
            Result.success(body())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
