/*
 * Posts a push token, tagged "gcm", to the stored registration URL and reports whether the server
 * accepted it. A missing URL, a thrown exception or an unsuccessful response all give false.
 */
package app.cache

import com.prinelio.client.data.model.api.push.PushRegistrationRequest
import logging.Logger

class RegisterPushTokenAction(private val token: String, private val owner: PushRegistrationManager) {
    suspend fun register(): Boolean {
        Logger.info("Registering push token")
        // This key is written by PushRegistrationManager.storeRegistrationPath, and nothing is
        // sent until it exists.
        val pushUrl = owner.sharedPreferences.getString("pushRegistrationPath", null)
        if (pushUrl == null) {
            Logger.info("Push registration URL not set yet")
            return false
        }

        val request = PushRegistrationRequest(
            "gcm", token
        )
        try {
            val response = owner.apiService.registerPush(pushUrl, request).execute()
            Logger.info("Push registration completed with code: ${response.code()}")
            if (response.isSuccessful) {
                return true
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
        return false
    }

}
