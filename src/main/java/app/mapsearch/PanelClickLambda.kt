package app.mapsearch

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.play.core.assetpacks.l0_2

/**
 * callOnClick runs g's click listener without any touch event.
 */
class PanelClickLambda(
    private val binding: l0_2
) : () -> Unit {
    override fun invoke() {
        (binding.g as ConstraintLayout).callOnClick()
    }
}
