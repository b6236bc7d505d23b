/*
 * Wraps one of three UI jobs in a Runnable so it can run later. The job is chosen by an integer
 * type, and each branch casts the untyped target and argument. Type 0 stamps or clears view tags
 * according to a ViewTransition. Type 1 builds a restart dialog, stores it on the application and
 * shows it. Any other value evens out the heights of two dashboard cards.
 */
package ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.constraintlayout.motion.widget.ViewTransition
import app.dashboard3.DashboardCardViewHolder
import app.view.CardBinding
import com.google.android.material.card.MaterialCardView
import com.prinelio.client.app.GZApplication
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.CardGridBinding
import kotlin.math.max

internal class DeferredAction(
    private val target: Any,
    private val argument: Any,
    private val type: Int,
) : Runnable {
    override fun run() { when (type) {
        UPDATE_VIEW_TAGS -> {
            target as ViewTransition
            argument as Array<View>
            // Both tag ids are read by reflection, and -1 means no tag, so the loop is skipped.
            // Setting a tag stores the current nanosecond time as its value.
            if (target.setsTag != -1) {
                for (value in argument) {
                    value.setTag(target.setsTag, System.nanoTime())
                }
            }
            if (target.clearsTag != -1) {
                for (value in argument) {
                    value.setTag(target.clearsTag, null)
                }
            }
        }
        SHOW_RESTART_DIALOG -> {
            target as GZApplication
            argument as Activity
            val dialog = Dialog(argument, R.style.DialogTheme)
            dialog.setContentView(R.layout.view_restart_dialog)
            target.currentDialog = dialog
            // The dialog is stored even when it is not shown. Showing is skipped for a finishing
            // activity so that no window is attached to it.
            if (!argument.isFinishing) {
                target.currentDialog?.show()
            }
        }
        else -> {
            target as CardGridBinding
            argument as DashboardCardViewHolder
            argument.run {
                val topLeftCardHeight = ((target.topLeftCard as CardBinding).root as MaterialCardView).height
                val topRightCardHeight = ((target.topRightCard as CardBinding).root as MaterialCardView).height
                // Both cards take the taller height, so 300 and 420 give 420. The container is
                // then asked to lay out again.
                val desiredSuiteHeight = max(topLeftCardHeight, topRightCardHeight)

                setHeightRatio(target.topLeftCard.root, desiredSuiteHeight, 1.0f)
                setHeightRatio(target.topRightCard.root, desiredSuiteHeight, 1.0f)

                target.container.requestLayout()
            }
        }
    } }

    companion object {
        private const val UPDATE_VIEW_TAGS = 0
        private const val SHOW_RESTART_DIALOG = 1
    }
}

/** ViewTransition keeps the tag ids it sets and clears in private fields; -1 when unset. */
private val ViewTransition.setsTag: Int
    get() = ViewTransition::class.java.getDeclaredField("mSetsTag").also { it.isAccessible = true }.getInt(this)

private val ViewTransition.clearsTag: Int
    get() = ViewTransition::class.java.getDeclaredField("mClearsTag").also { it.isAccessible = true }.getInt(this)
