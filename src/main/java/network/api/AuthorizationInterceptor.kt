package network.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Application interceptor of the navis (path capture) client (no file held it; written from
 * ApiClients): the capture API takes no access token, so requests go out as PcapManager built them.
 */
class AuthorizationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
