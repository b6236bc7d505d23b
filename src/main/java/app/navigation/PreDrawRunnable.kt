/*
 * Starts the fragment's postponed enter transition; BaseFragment runs it once before the next
 * draw.
 */
package app.navigation

import android.view.View

class PreDrawRunnable(view: View, val fragment: BaseFragment) : Runnable {
    override fun run() { fragment.startPostponedEnterTransition() }
}
