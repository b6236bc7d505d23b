package com.prinelio.client.data.model.api.push

/** Body of a push registration: the messaging service ("gcm") and the device token. */
data class PushRegistrationRequest(
    val type: String,
    val token: String
)
