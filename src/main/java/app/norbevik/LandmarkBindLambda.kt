/*
 * Adapts fragment.showPlaceImage into an (ImageView, Landmark) function, so a caller can bind each
 * landmark's image into a given view.
 */
package app.norbevik

import android.widget.ImageView
import com.prinelio.client.data.model.db.place.Landmark

class LandmarkBindLambda(
    private val fragment: NorbeVikFragment
) : (ImageView, Landmark) -> Unit {
    override fun invoke(
        imageView: ImageView,
        landmark: Landmark
    ) {
        fragment.showPlaceImage(landmark, imageView = imageView)
    }
}
