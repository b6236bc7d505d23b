package app.map.model

/**
 * Pairs an error type with a mutable message; Java callers may omit the message.
 */
class ErrorDetail @JvmOverloads constructor(@JvmField val type: String, @JvmField var message: String = "")
