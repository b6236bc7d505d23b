/*
 * Holds the suspended state of the presenter's hasMapLocation call. On resumption, invokeSuspend
 * stores the incoming result, sets the top bit of state while keeping its lower bits, and calls
 * hasMapLocation again with this continuation. The cachedPresenter and navigation fields are only
 * declared here and are never written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.availability2

import com.prinelio.client.data.model.api.availability.CareProviderNavigation
import com.prinelio.client.ui.availability.details.AvailabilityDetailPresenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Coroutine continuation for the presenter's suspending care-provider navigation call. */
class PresenterContinuation(val presenter: AvailabilityDetailPresenter, continuation: Continuation<in PresenterContinuation>?) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var result: Result<Any?> = Result.success(null)
    var cachedPresenter: AvailabilityDetailPresenter? = null
    var state: Int = 0
    var navigation: CareProviderNavigation? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return AvailabilityDetailPresenter.hasMapLocation(presenter, null, this)
    }
}
