/*
 * Obtains access tokens from the auth endpoint and stores them per environment label in the
 * injected settings store. Concurrent requests for the same label are merged: the first caller
 * puts the label into a shared set and makes the network call, while later callers poll until the
 * label leaves the set and then read the stored token. requestTokenIfMissing only starts a fetch
 * when no token is stored yet.
 */
package app.datasource

import kotlinx.coroutines.sync.Mutex
import java.util.Collections
import android.content.Context
import kotlinx.coroutines.delay
import app.cache.EnvironmentPrefs as EnvironmentDataStash
import app.network.DefaultUserAgentInterceptor
import com.prinelio.client.data.model.api.environment.Network
import com.prinelio.client.data.model.db.environment.Environment
import network.NetworkFactory
import timber.log.Timber

class AccessTokenManager(context: Context, private val environmentDataStash: EnvironmentDataStash) {

    /** The environment settings the tokens are kept in (read by AuthInterceptor). */
    val environmentStash: EnvironmentDataStash get() = environmentDataStash

    private var api = NetworkFactory.createRetrofit(
        "https://data.vendor.example/",
        NetworkFactory.createHttpBuilder(context, DefaultUserAgentInterceptor(context))
    ).create(AuthService::class.java)

    private val tokenMutex = Mutex()
    /**
     * Labels with a request in flight; an entry is removed only by the caller that added it.
     */
    private var pendingTokenRequests: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    suspend fun requestTokenIfMissing(): Boolean {
        // Returns true after any fetch attempt, even one that produced no token.
        if(!environmentDataStash.accessToken.isNullOrEmpty()) return false

        fetchAccessToken(null, environmentDataStash.network)
        return true
    }

    suspend fun fetchAccessToken(environment: Environment?, network: Network): String? {
        // A null environment falls back to the label of the currently stored environment.
        val label = environment?.label ?: environmentDataStash.environmentLabel
        // Only the first caller for a label requests a token; later callers wait for it to finish.
        tokenMutex.lock(null)
        val newToken = try {
            // add returns false when the label is already present, e.g. a second call for label A
            // while the first is running becomes a waiter.
            pendingTokenRequests.add(label)
        } finally {
            tokenMutex.unlock(null)
        }
        try {
            return if(!newToken) {
                Timber.v("wait for pending token request for $label")
                // Polls every 100 ms, so a waiter sees the token at most about 100 ms after the
                // first caller finishes.
                while (pendingTokenRequests.contains(label)) delay(100L)
                environmentDataStash.getAccessToken(label, network).also {
                    Timber.v("pending token request completed for $label")
                }
            } else {
                Timber.d("request new token for $label")
                val authHeader = "Basic ${network.loginToken}"
                val url = "${environment?.dataUrl ?: environmentDataStash.dataUrl}/m/auth/accesstoken"
                val newTokenValue = try {
                    api.requestAccessToken(authHeader, url).token
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                // Only a non-empty token is persisted; a null or empty one is returned without
                // being stored.
                if(newTokenValue.isNullOrEmpty().not()) {
                    environmentDataStash.setAccessToken(label, network!!, newTokenValue!!)
                    Timber.i("new token saved for $label")
                }
                newTokenValue
            }
        } finally {
            // Runs in finally so waiters are released even when the owning call fails or is
            // cancelled.
            if(newToken) {
                Timber.v("pending request cleanup - $label")
                pendingTokenRequests.remove(label)
            }
        }
    }
}
