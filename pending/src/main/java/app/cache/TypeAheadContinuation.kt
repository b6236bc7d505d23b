/*
 * Holds the state of a suspended TypeAheadCache.replaceSuggestions call between suspensions; on
 * resumption it stores the result and calls replaceSuggestions again, passing itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import com.prinelio.client.data.model.cm.action.CMTypeAheadSuggestion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TypeAheadContinuation(@JvmField val service: TypeAheadCache, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField var savedCache: TypeAheadCache? = null
    @JvmField var suggestions: Array<CMTypeAheadSuggestion>? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit on label, while the lower bits keep the current step.
        label = label or Int.MIN_VALUE
        return service.replaceSuggestions(null, this)
    }

}
