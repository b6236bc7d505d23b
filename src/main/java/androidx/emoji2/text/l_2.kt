package androidx.emoji2.text

import android.view.View
import androidx.viewbinding.ViewBinding

/** Posted once a binding's views are filled in: shows the binding's root. [kind] is the caller's key. */
class l_2(private val binding: ViewBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.root.visibility = View.VISIBLE
    }
}
