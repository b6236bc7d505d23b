/*
 * Implements a few single-method callbacks, namely binder-to-interface conversion, a task check
 * and a map factory, and uses its companion for shared mutable fields, attribute id arrays, fling
 * and snap helpers and the focus state machine for x_2 nodes. The focus functions read a node's
 * state with X0() and write it with a1(), and keep the focused child in the m field of the node's
 * K. A request goes up through parents or the owner with requestChildFocus and then down through
 * setFocusedChild and grantFocus. Clearing goes down through the mutual recursion of
 * clearFocusIfNeeded and deactivateNode.
 */
package app.focus

import a9.o0_2
import a9.q0_2

import android.os.IBinder

import com.google.android.gms.common.api.Status
import com.jhu.findmyway2.R

import e1.b0_2
import e1.r_2

import e9.t

import h0.z1_2

import i1.x_2

import java.util.concurrent.ConcurrentSkipListMap

import kotlin.Pair
import kotlin.jvm.internal.Ref

import qg.w_2

import v0.u_2

import scroll.z_2

open class FocusHelper() : w7.a_2<Boolean, Any?>, a9.f_2, fa.j<Any> {

    constructor(endState: w.g, endReason: w.d_2) : this()

    /**
     * Returns null for a null binder. It returns the local object when queryLocalInterface finds
     * one of type q0_2, and wraps the binder in o0_2 in every other case.
     */
    override fun a(binder: IBinder?): Any? {
        return binder?.let {
            it.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService")
                as? q0_2
                ?: o0_2(it)
        }
    }

    /**
     * Throws r6.b_2 carrying status code 13 when task.h() is false, and returns null otherwise.
     */
    override fun b(task: w7.i_2<Boolean>): Any? {
        if (!task.h()) {
            throw r6.b_2(Status(13, "listener already unregistered"))
        }

        return null
    }

    /**
     * Creates a new map on every call, so callers never share one through this method.
     */
    override fun h(): Any = ConcurrentSkipListMap<Any, Any>()

    /**
     * True only when the runtime instance is a CareRepository, which subclasses can override.
     */
    open fun isFocusTarget(): Boolean = this is CareRepository
    /**
     * Passes containerSize and zero to offsetCallback.e; placeableSize and itemOffset do not
     * affect the result.
     */
    open fun applyOffset(containerSize: Float, placeableSize: Float, itemOffset: Float, offsetCallback: PlaceListAdapter) {
        offsetCallback.e(containerSize, 0f)
    }

    /**
     * The var fields are plain static state with no synchronization, and instance is one
     * FocusHelper shared by all callers.
     */
    companion object {
        @JvmField
        var sharedText: String? = null

        @JvmField
        var pendingFlag = false

        @JvmField
        val instance = FocusHelper()

        @JvmField
        val indicatorAttrs = intArrayOf(R.attr.indicatorColor)

        @JvmField
        val actionButtonAttrs =
            intArrayOf(
                R.attr.action_button_icon,
                R.attr.action_button_label,
            )

        @JvmField
        val swatchAttrs =
            intArrayOf(
                R.attr.swatchColor,
                R.attr.swatchDescription,
                R.attr.swatchLabel,
                R.attr.tailspinColor,
            )

        @JvmField
        val filterAttrs =
            intArrayOf(
                R.attr.filter_icon,
                R.attr.filter_label,
                R.attr.filter_toggle,
            )

        @JvmField
        val searchAttrs =
            intArrayOf(
                R.attr.search_hint,
            )

        @JvmField
        val shapeAttrs =
            intArrayOf(
                R.attr.labelTextSize,
                R.attr.shapeAppearance,
                R.attr.shapeDescription,
                R.attr.shapeName,
            )

        @JvmStatic
        suspend fun flingToSnap(
            basePage: e1.c_2,
            nextEnabled: z1_2<(r_2) -> Boolean>,
            prevEnabled: z1_2<() -> Boolean>,
            tracker: f1.f_2,
            axis: z_2,
        ): Pair<r_2, Float>? {
            val released = y.f0_2.c(basePage, e1.m_2.Initial, false)
            // Returns null before the tracker is touched, so a rejected position records nothing.
            if (!nextEnabled.value(released)) {
                return null
            }
            // When prevEnabled is true, the initial position is recorded and returned with a
            // velocity of 0f, and no fling target is computed.
            if (prevEnabled.value()) {
                b0_2.e(released)
                eg.a_2.g(tracker, released)
                return released to 0.0f
            }
            val resting = y.f0_2.b(basePage, false)
            eg.a_2.g(tracker, resting)
            val ref = Ref.FloatRef()
            // ref is handed to y.j, and its element is returned beside the proposed target. It
            // stays 0f if y.j never writes it.
            val velocity = y.j(tracker, ref)
            // Vertical uses y.c_2.d and every other axis uses y.c_2.c.
            val proposed = if (axis != z_2.Vertical) {
                y.c_2.c(basePage, resting.a, resting.i, velocity)
            } else {
                y.c_2.d(basePage, resting.a, resting.i, velocity)
            }
            return proposed?.let { it to ref.element }
        }

        @JvmStatic
        suspend fun performFling(
            basePage: e1.c_2,
            fling: Pair<r_2, Float>,
            scrollEffect: f1.f_2,
            retainedAxes: w_2,
            invertVelocity: Boolean,
            axis: z_2,
        ): Any? {
            // Packs the scalar velocity into the axis slot: vertical 500f gives t.e(0f, 500f), and
            // horizontal gives t.e(500f, 0f).
            val speed =
                fling.second.let {
                    if (axis == z_2.Vertical) {
                        t.e(0.0f, it)
                    } else {
                        t.e(it, 0.0f)
                    }
                }
            val delta = fling.first.c
            // kotlin.math.sign yields -1, 0 or 1, or NaN for NaN. A delta component of 0 therefore
            // zeroes the scaled speed.
            val magnitude = kotlin.math.sign(if (axis == z_2.Vertical) w0.c_2.d(delta) else w0.c_2.c(delta))
            // Example: vertical, velocity 500f, axis delta -20f, so magnitude is -1 and the speed
            // scales to (-0f, -500f) before it is combined with delta.
            val direction = w0.c_2.e(delta, t.e(w0.c_2.c(speed) * magnitude, w0.c_2.d(speed) * magnitude))
            // The direction entry is added before the velocity entry, and y.k_2 then reads
            // retainedAxes with both present.
            retainedAxes.g(y.b_2.c_2(direction))
            retainedAxes.g(
                y.b_2.b_3(
                    if (invertVelocity) {
                        // With invertVelocity set, 500f is stored as -500f, while direction keeps
                        // its sign.
                        fling.second * -1
                    } else {
                        fling.second
                    },
                    direction,
                ),
            )
            val consumed = y.k_2(scrollEffect, axis, retainedAxes, invertVelocity)
            return if (axis == z_2.Vertical) {
                y.c_2.i(basePage, fling.first.a, consumed)
            } else {
                y.c_2.f(basePage, fling.first.a, consumed)
            }
        }

        // Emits the value, then always aborts by throwing.
        @JvmStatic
        suspend fun suspendUntilCancelled(continuation: kotlinx.coroutines.flow.FlowCollector<Any?>, value: Any?): Nothing {
            continuation.emit(value)
            throw sg.a_2(continuation)
        }

        // Picks the component of a packed pair of floats that lies along the given axis.
        @JvmStatic
        fun TransposeValue(packed: Long, axis: z_2): Float {
            return if (axis == z_2.Vertical) {
                // Example: packed 0x3F80000040000000 gives 2.0f for Vertical from the low word and
                // 1.0f otherwise from the high word. toInt drops the sign-extended upper bits of
                // shr.
                Float.fromBits((packed and 0xffffffffL).toInt())
            } else {
                Float.fromBits((packed shr 32).toInt())
            }
        }

        @JvmStatic
        fun x_2.resetFocusState() {
            // This undoes deactivate only for Inactive and ActiveParent. A node deactivated from
            // Active or Captured comes back as Inactive.
            when (X0()) {
                u_2.Deactivated -> a1(u_2.Inactive)
                u_2.DeactivatedParent -> a1(u_2.ActiveParent)
                // No action for other states
                else -> {}
            }
        }

        @JvmStatic
        fun x_2.clearFocusIfNeeded(): Boolean {
            // Throws when the node has no focused child, so callers must only use it on parent
            // states.
            val focusedChild = this.Y0() ?: throw IllegalArgumentException("Required value was null.")
            // With refreshFocusEvent false, a Captured node anywhere below stops the clearing and
            // makes this return false.
            val focusCleared = focusedChild.deactivateNode(refreshFocusEvent = false)

            // The child pointer is dropped only after the whole subtree cleared, the same m field
            // that setFocusedChild writes.
            if (focusCleared) {
                (this.K as v0.i_2).m = null
            }
            return focusCleared
        }

        @JvmStatic
        fun x_2.deactivateNode(refreshFocusEvent: Boolean): Boolean {
            // The when has no else branch, so it covers every u_2 state. grantFocus lists the same
            // six.
            val doDeactivate = when (this.X0()) {
                u_2.ActiveParent -> {
                    // Clears descendants first and returns false without touching this node if a
                    // capture blocks it. Example: A(ActiveParent)→B(ActiveParent)→C(Captured)
                    // leaves all three unchanged.
                    if (!clearFocusIfNeeded()) return false
                    a1(u_2.Inactive)
                    true
                }
                u_2.Active -> {
                    a1(u_2.Inactive)
                    true
                }

                // A captured node yields only when refreshFocusEvent is true, and it reports that
                // flag as its result.
                u_2.Captured -> {
                    if (refreshFocusEvent) {
                        a1(u_2.Inactive)
                    }
                    refreshFocusEvent
                }
                // No effect on already deactivated or inactive nodes.
                u_2.Deactivated, u_2.Inactive -> true
                u_2.DeactivatedParent -> {
                    if (!clearFocusIfNeeded()) return false
                    a1(u_2.Deactivated)
                    true
                }
            }
            return doDeactivate
        }

        @JvmStatic
        fun x_2.deactivate() {
            when (X0()) {
                // A focused node asks the owner's focus manager to clear focus before deactivating.
                u_2.Active, u_2.Captured -> {
                    // When o.q or its focusManager is null, the call is skipped and the state
                    // still becomes Deactivated.
                    val rootOwner = o.q
                    rootOwner?.focusManager?.b(true)
                    a1(u_2.Deactivated)
                }

                // A parent of the focused node becomes a deactivated parent.
                u_2.ActiveParent -> a1(u_2.DeactivatedParent)

                // Already deactivated nodes keep their state.
                u_2.Deactivated, u_2.DeactivatedParent -> {}
                u_2.Inactive -> a1(u_2.Deactivated)
            }
        }

        @JvmStatic
        fun x_2.grantFocus() {
            val focusState = when (X0()) {
                u_2.Inactive -> u_2.Active
                u_2.Active -> u_2.Active
                u_2.ActiveParent -> u_2.Active
                // Throws IllegalStateException, so callers must reactivate deactivated nodes
                // first, as requestChildFocus does.
                u_2.Deactivated, u_2.DeactivatedParent -> error("Granting focus to a deactivated node.")
                u_2.Captured -> u_2.Captured
            }
            a1(focusState)
        }

        @JvmStatic
        fun x_2.setFocusedChild(
            forChild: x_2,
        ) {
            // Granting comes first, so a deactivated child throws before m is changed. The
            // parent's own state is left for the caller to set.
            forChild.grantFocus()
            (this.K as v0.i_2).m = forChild
        }

        @JvmStatic
        fun x_2.refreshFocus() {
            when (X0()) {
                u_2.Inactive -> {
                    val parent = o0()
                    if (parent != null) {
                        // The parent's Boolean result is ignored here.
                        parent.requestChildFocus(this)
                    } else {
                        if (requestOwnerFocus()) {
                            grantFocus()
                        }
                    }
                }
                u_2.ActiveParent -> {
                    // A capture below makes clearFocusIfNeeded return false, and the node then
                    // stays ActiveParent.
                    if (clearFocusIfNeeded()) {
                        grantFocus()
                    }
                }

                // Remaining states re-apply their current state.
                else -> Z0(X0())
            }
        }

        @JvmStatic
        fun x_2.requestChildFocus(
            childNode: x_2,
        ): Boolean {
            // Throws IllegalStateException unless childNode is among this node's t0(false) nodes.
            check(this.t0(false).contains(childNode)) { "Non child node cannot request focus." }
            return when (X0()) {
                u_2.Active -> {
                    a1(u_2.ActiveParent)
                    this.setFocusedChild(childNode)
                    true
                }
                u_2.ActiveParent -> {
                    if (!clearFocusIfNeeded()) return false
                    this.setFocusedChild(childNode)
                    true
                }
                // The current node is captured, so focus is not granted.
                u_2.Captured -> false

                // Reactivate the node, request focus, then deactivate it again.
                u_2.Deactivated -> {
                    // Trace: Deactivated becomes Inactive, then the request succeeds and leaves
                    // ActiveParent, which deactivate turns into DeactivatedParent. On failure it
                    // stays Inactive and ends Deactivated.
                    resetFocusState()
                    val result = this.requestChildFocus(childNode)
                    deactivate()
                    result
                }
                // The node keeps DeactivatedParent and only its child pointer changes.
                u_2.DeactivatedParent -> {
                    if (Y0() == null) {
                        setFocusedChild(childNode)
                    } else {
                        if (!clearFocusIfNeeded()) return false
                        this.setFocusedChild(childNode)
                    }
                    true
                }

                u_2.Inactive -> {
                    val parent = o0()
                    // requestOwnerFocus runs only for a root. A root whose owner refuses falls
                    // through and returns false.
                    if (parent == null && requestOwnerFocus()) {
                        a1(u_2.Active)
                        return requestChildFocus(childNode)
                    }
                    // A parent that accepts calls setFocusedChild(this), which makes this node
                    // Active, so the recursive call takes the Active branch.
                    val isRequestAccepted = parent?.requestChildFocus(this) ?: false
                    if (isRequestAccepted) {
                        this.requestChildFocus(childNode)
                    } else {
                        false
                    }
                }
            }
        }

        @JvmStatic
        fun x_2.requestOwnerFocus(): Boolean {
            // Throws IllegalStateException when o.q is null, and otherwise returns the owner's own
            // requestFocus result.
            val owner = o.q
                ?: error("Owner not initialized.")
            return owner.requestFocus()
        }
    }
}
