/*
 * Adds a bearer token to outgoing requests that carry no Authorization header of their own, and
 * retries once after a 401. intercept first asks the token repository, blocking the OkHttp thread,
 * to request a token if missing. The parent then builds the headers through the overridden
 * addDefaultHeaders and proceeds. A 401 on a request without its own header triggers a blocking
 * token fetch and a second pass, but only when that first call returned false.
 */
package app.network

import android.content.Context
import app.concurrency.AppEntryPoints
import app.datasource.AccessTokenManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.runBlocking

class AuthInterceptor(appContext: Context
) : UserAgentInterceptor(appContext) {

    val tokenRepository : AccessTokenManager = AppEntryPoints.entryPoint(appContext, TokenRepositoryProvider::class).tokenRepository

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request =  chain.request()

        val hasAuth = hasAuthorization(request)
        val isFetchingToken = if (!hasAuth) runBlocking {
                    tokenRepository.requestTokenIfMissing()
                } else false

                val response = super.intercept(chain)

                // The retried response is returned without another check, so a request is sent at
                // most twice. The first response is closed before the retry.
                if (response.code == 401  && !hasAuth&& !isFetchingToken) {

                    // Fetch a new token
                    runBlocking {tokenRepository.fetchAccessToken(environment = null, network = tokenRepository.environmentStash.network)}

                    // Retry the request with new token
                    response.close()
                    return  super.intercept(chain)

                }

                return response

    }



    override fun addDefaultHeaders(request: Request): Request.Builder {
        val newRequest = super.addDefaultHeaders(request)
        val hasAuth = hasAuthorization(request)

        if (!hasAuth ) {
            appInfo.accessToken?.let {
                if (it.isNotEmpty()) {
                    newRequest.header("Authorization", "Bearer ${it}")
                }
            }
        }
        return newRequest
    }

    fun hasAuthorization(request: Request): Boolean {
        val authorization = request.header("Authorization")
        return !authorization.isNullOrEmpty()
    }
    interface TokenRepositoryProvider {
        val tokenRepository: AccessTokenManager
    }
    }
