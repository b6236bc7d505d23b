package app.sheet

import android.view.View
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior

/**
 * A [Runnable] which settles down a [AnchorSheetBehavior] to a particular state ([target]) once it is run.
 */
class SheetSettleRunnable(
    private val behavior: AnchorSheetBehavior<View>,
    private val child: View,
    private val target: Int
) : Runnable {

    override fun run() {
        // settleToState is called only when run() executes, not when the runnable is built.
        behavior.settleToState(child, target)
    }
}
