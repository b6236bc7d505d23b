package animations

import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.R

/** Rows fade in when the list is laid out, each a little after the one before. */
fun RecyclerView.applyRecyclerViewAnimation() {
    layoutAnimation = LayoutAnimationController(AnimationUtils.loadAnimation(context, R.anim.fade_in), 0.1f)
}
