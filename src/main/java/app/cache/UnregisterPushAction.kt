/*
 * Calls the unregister endpoint under the environment's dataUrl and ignores the response.
 * Exceptions reach the caller.
 */
package app.cache

import com.prinelio.client.data.model.db.environment.Environment

class UnregisterPushAction(
    private val environment: Environment,
    private val owner: PushRegistrationManager
) {
    suspend fun unregister() {
        val url = "${environment.dataUrl}/m/unregister"
        owner.apiService.unregisterPush(url).execute()
    }
}
