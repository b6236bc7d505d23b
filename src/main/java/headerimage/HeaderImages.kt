package headerimage

import android.widget.ImageView
import androidx.core.view.updateLayoutParams

/**
 * Sizes this header image to the screen width at [aspectWidth]:[aspectHeight], no taller than
 * [maxHeight] pixels.
 */
fun ImageView.loadHeaderImage(maxHeight: Int, aspectWidth: Int, aspectHeight: Int) {
    val width = resources.displayMetrics.widthPixels
    updateLayoutParams { height = minOf(maxHeight, width * aspectHeight / aspectWidth) }
}
