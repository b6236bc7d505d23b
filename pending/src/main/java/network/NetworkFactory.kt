package network

import android.content.Context
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import ph.a0_2
import ph.e_2
import ph.i_2
import qh.f_2
import wg.s_2
import wg.t
import wg.w_2
import xg.d_2

object NetworkFactory {
    /**
     * Every base URL must end in "/" or this throws IllegalArgumentException.
     */
    fun createRetrofit(baseUrl: String, httpBuilder: w_2.b_2): a0_2 {
        val platform = ph.w_2.c
        val converterFactories: MutableList<Any> = ArrayList()
        val callAdapterFactories: MutableList<ph.c_2.a_2> = ArrayList()

        // This factory is added before the defaults appended below, so it comes first in the list.
        callAdapterFactories.add(f_2())
        val jacksonObjectMapper = jacksonObjectMapper()
        Objects.requireNonNull(jacksonObjectMapper, "mapper == null")
        converterFactories.add(rh.a_2(jacksonObjectMapper))
        val urlBuilder = s_2.a_2()
        urlBuilder.c(null, baseUrl)
        val baseUrl1 = urlBuilder.a()
        // The last path segment is empty only when the URL ends in a slash
        val pathSegments = baseUrl1.f
        // A base ending in "api/" leaves an empty last segment and passes. One ending in "api"
        // throws.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl1")
        }
        val httpClient: w_2 = w_2(httpBuilder)
        val callFactory = httpClient
        // May be null. It is handed to the default factory as is.
        val callbackExecutor: Executor? = platform.a()

        // Make a defensive copy of the adapters and add the default Call adapter.
        val callAdapterFactories1: MutableList<ph.c_2.a_2> =
            ArrayList<ph.c_2.a_2>(callAdapterFactories)
        val defaultCallAdapterFactory = i_2(callbackExecutor)
        callAdapterFactories1.addAll(
            if (platform.a) Arrays.asList<ph.c_2.a_2>(e_2.a, defaultCallAdapterFactory)
            else Collections.singletonList(defaultCallAdapterFactory)
        )

        // Make a defensive copy of the converters.
        val converterFactories1: MutableList<Any> =
            ArrayList<Any>(
                1 + converterFactories.size + if (platform.a) 1 else 0
            )
        // Add the built-in converter factory first.
        converterFactories1.add(ph.a_2())
        converterFactories1.addAll(converterFactories)


        if (platform.a) {
            converterFactories1.add(ph.s_2.a)
        }

        // Both lists are wrapped unmodifiable, so the built instance cannot be changed through
        // them.
        return a0_2(
            callFactory, baseUrl1,
            Collections.unmodifiableList(converterFactories1),
            Collections.unmodifiableList(callAdapterFactories1)
        )
    }

    fun createHttpBuilder(
        context: Context,
        generatingInterceptor: t? = null,
        cachingInterceptor: t? = null
    ): w_2.b_2 {
        val builder = w_2.b_2()
        builder.t = d_2.c()
        builder.u = d_2.c()

        builder.i = wg.c_2(context.cacheDir)

        // Each interceptor is optional. The generating one goes to list d and the caching one to
        // list e.
        if (generatingInterceptor != null) {
            builder.d.add(generatingInterceptor)
        }
        if (cachingInterceptor != null) {
            builder.e.add(cachingInterceptor)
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
