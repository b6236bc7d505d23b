/*
 * Stateless helpers that turn numeric error codes into a fatality flag, a lookup index or a name,
 * read a null-checked boolean flag, and mix a float hash; no function depends on another or on
 * call order.
 */
package app.http2

import enums.IntEnumValues
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

object Http2Flags {
    /**
     * Reads a boolean flag, failing with the given expression text if the result is null.
     */
    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
        // The expression text becomes the exception message if the field yields null.
        val value = field.get(flags)
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return value
    }

    /**
     * Codes 1 to 3 are not fatal, 4 and 5 are; any other code throws.
     */
    fun isFatalCode(code: Int): Boolean {
        when (code) {
            1, 2, 3 -> return false
            4, 5 -> return true
        }
        throw NullPointerException()
    }

    /**
     * Codes 1 to 4 give 0 to 3 and codes 5 to 11 give 7 to 13, so 4 to 6 are never returned; code
     * 5 gives 7. Other codes throw.
     */
    fun errorCodeToIndex(code: Int): Int {
        when (code) {
            1 -> return 0
            2 -> return 1
            3 -> return 2
            4 -> return 3
            5 -> return 7
            6 -> return 8
            7 -> return 9
            8 -> return 10
            9 -> return 11
            10 -> return 12
            11 -> return 13
        }
        throw NullPointerException()
    }

    fun errorCodeName(code: Int): String {
        when (code) {
            1 -> return "NO_ERROR"
            2 -> return "PROTOCOL_ERROR"
            3 -> return "INTERNAL_ERROR"
            4 -> return "FLOW_CONTROL_ERROR"
            5 -> return "REFUSED_STREAM"
            6 -> return "CANCEL"
            7 -> return "COMPRESSION_ERROR"
            8 -> return "CONNECT_ERROR"
            9 -> return "ENHANCE_YOUR_CALM"
            10 -> return "INADEQUATE_SECURITY"
            11 -> return "HTTP_1_1_REQUIRED"
        }
        // Unknown codes return the text "null", not a null reference.
        return "null"
    }

    /**
     * Values of the eleven error codes.
     */
    fun errorCodeList(): IntArray {
        return IntEnumValues.values(11)
    }

    /**
     * Value 0f hashes to 0, so salt 3 and mix 31 give 93; Int overflow wraps silently.
     */
    fun hashFloatMix(value: Float, salt: Int, mix: Int): Int {
        return (value.hashCode() + salt) * mix
    }
}
