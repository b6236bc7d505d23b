/*
 * When run, starts the fragment's container transform between the media view and imageView, then
 * hides the media view.
 */
package app.norbevik

import android.view.View
import android.widget.ImageView
import databinding.FragmentIndoorNavBinding as NorbeVikBinding

class MediaViewPostRunnable(
    private val fragment: NorbeVikFragment,
    private val binding: NorbeVikBinding,
    private val imageView: ImageView
) : Runnable {
    override fun run() {
        fragment.startContainerTransform(binding.mediaView, imageView)
        binding.mediaView.visibility = View.GONE
    }
}
