package dashboard2

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Posted once a binding's views are filled in (the dashboard banner, the care card): shows the
 * binding's root. [kind] is the caller's key.
 */
class ShowRootRunnable(private val binding: ViewBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.root.visibility = View.VISIBLE
    }
}
