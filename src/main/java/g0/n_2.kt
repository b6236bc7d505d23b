package g0

import android.view.View
import androidx.viewbinding.ViewBinding

/** Posted once a card's views are filled in: shows the card's root. [kind] is the caller's key. */
class n_2(private val binding: ViewBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.root.visibility = View.VISIBLE
    }
}
