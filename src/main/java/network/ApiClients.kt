/*
 * Builds one Retrofit service per backend lazily, so no client is created until its value is first
 * read. Each host URL passes through ServerHost.url first, and each client gets its disk cache
 * from NetworkFactory; only the data and navis clients add interceptors.
 */
package network

import android.content.Context
import app.datasource.GozioDataService
import app.logs.LogsApi
import app.maps.GoogleMapsService
import app.network.AuthInterceptor
import network.api.AuthorizationInterceptor
import network.api.CacheControlInterceptor
import network.api.PcapApi

class ApiClients(context: Context) {
    val appCenterApi: Lazy<LogsApi> = lazy {
        NetworkFactory.createRetrofit(
            baseUrl = ServerHost.url("https://in.appcenter.ms/"),
            httpBuilder = NetworkFactory.createHttpBuilder(context),
        ).create(LogsApi::class.java)
    }

    val mapsApi: Lazy<GoogleMapsService>  = lazy {
        NetworkFactory.createRetrofit(
            baseUrl = ServerHost.url("https://maps.googleapis.com/maps/api/"),
            httpBuilder = NetworkFactory.createHttpBuilder(context),
        ).create(GoogleMapsService::class.java)
    }
    val dataApi: Lazy<GozioDataService> = lazy {
        NetworkFactory.createRetrofit(
            baseUrl = ServerHost.url("https://data.wayfinding.example/"),
            httpBuilder = NetworkFactory.createHttpBuilder(context, AuthInterceptor(context)),
        ).create(GozioDataService::class.java)
    }
    val navisApi: Lazy<PcapApi> = lazy {
        NetworkFactory.createRetrofit(
            baseUrl = ServerHost.url("https://navis.wayfinding.example/"),
            httpBuilder = NetworkFactory.createHttpBuilder(
                context = context,
                generatingInterceptor = AuthorizationInterceptor(),
                cachingInterceptor = CacheControlInterceptor()
            )
        ).create(PcapApi::class.java)
    }
}
