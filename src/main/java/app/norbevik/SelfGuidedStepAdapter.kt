/*
 * Binds each SelfGuidedStep to a card with its directions text, a previous button, a next button
 * and media from the step's landmark. Every item but the last shows a ImagePlaceholder-transformed
 * thumbnail and a next-step button, and the last item shows a hero image and a confirm-arrival
 * button instead. Holders are reused, so each bind sets both the shown and the hidden state of
 * every button and image. The previous button leads back into showStep through
 * PreviousStepClickListener with position minus one.
 */
package app.norbevik

import qe.findActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.availability2.DayClickHandler
import app.clicklisteners.ViewClickListener
import colors.getColorManager
import databinding.ViewSelfGuidedStepBinding
import headerimage.loadHeaderImage
import layout.LayoutUtils
import app.navigation.ClickHandler
import analytics.loadImageWithOptions
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.local.navigation.SelfGuidedStep
import com.jhu.findmyway2.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop as ImagePlaceholder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as ImageTransformation

/**
 * Recycler view adapter for indoor navigation instructions
 *
 * @param steps - List of steps directions
 * @param showMedia - Click handler to show a landmark's media
 * @param showStep - Click handler to show previous step on click of Previous button
 * @param confirmArrival - Click handler to confirm the arrival of Next button on last step item
 */
class SelfGuidedStepAdapter(
    var steps: List<SelfGuidedStep>,
    val showMedia: (ImageView, Landmark) -> Unit,
    val showStep: (Int) -> Unit,
    val confirmArrival: () -> Unit
) :
    RecyclerView.Adapter<SelfGuidedStepAdapter.StepViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_self_guided_step, parent, false)
        val binding = ViewSelfGuidedStepBinding.bind(view)
        return StepViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val step = steps[position]
        // With three steps, itemCount is 3 and only position 2 counts as last.
        val isLastStep = position >= itemCount - 1
        val binding = holder.binding
        binding.root.tag = position

        binding.directionsText.text = step.text
        // Handles previous button's event
        if (position > 0) {
            binding.previousButton.visibility = if (position > 0) View.VISIBLE else View.GONE
            binding.previousButton.setOnClickListener(
                PreviousStepClickListener(
                    this,
                    position
                )
            )
        } else {
            // Clearing the listener matters because a recycled holder may still carry one from an
            // earlier bind at a later position.
            binding.previousButton.visibility = View.GONE
            binding.previousButton.setOnClickListener(null)
        }

        // Handles next/confirm arrival button's event
        if (isLastStep) {
            // The thumbnail is hidden here and the hero image in the other branch, so a recycled
            // card never shows both.
            hideMedia(binding.thumbnail)
            loadMedia(binding.heroImage, step.landmark)
            binding.nextButton.text =
                binding.root.context.getString(R.string.confirm_arrival)
            binding.nextButton.setOnClickListener(ViewClickListener(this, 7))
        } else {
            loadMedia(binding.thumbnail, step.landmark, ImagePlaceholder())
            hideMedia(binding.heroImage)
            binding.nextButton.text = binding.root.context.getString(R.string.next_step)
            binding.nextButton.setOnClickListener(DayClickHandler(this, position, 1))
        }
    }

    override fun getItemCount(): Int = steps.size

    /**
     * Resets an image view to empty, hidden and non-interactive, undoing each property that
     * loadMedia sets.
     */
    fun hideMedia(view: ImageView) {
        view.contentDescription = null
        view.setImageDrawable(null)
        view.setOnClickListener(null)
        view.isClickable = false
        view.isFocusable = false
        view.visibility = View.GONE
    }

    fun loadMedia(
        view: ImageView,
        landmark: Landmark,
        vararg imageTransform: ImageTransformation
    ) {
        val context = view.context
        view.contentDescription =
            context.resources.getString(
                R.string.content_description_additional_media_image,
                landmark.displayName
            )
        view.loadImageWithOptions(
            landmark.imageUrl,
            *imageTransform,
            placeholder = R.drawable.ic_place_placeholder_thumbnail
        )
        // The image responds to clicks only when the landmark has an image URL; without one, the
        // placeholder drawable stays and the view is neither clickable nor focusable.
        view.setOnClickListener(if (landmark.imageUrl != null) ClickHandler(this, view, landmark, 2) else null)
        view.isClickable = landmark.imageUrl != null
        view.isFocusable = landmark.imageUrl != null
        view.visibility = View.VISIBLE
    }

    class StepViewHolder(val binding: ViewSelfGuidedStepBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per created holder, not per bind, so the button tints and header image size
         * stay fixed for the holder's lifetime.
         */
        init {
            // Colors
            val colorManager = binding.root.context.getColorManager()
            colorManager.tintButton(binding.previousButton, R.color.text_gray_light)
            colorManager.tintButton(binding.nextButton, R.color.primary)

            // Header image
            val heroImageHeight =
                binding.root.context.findActivity()?.let { LayoutUtils.contentHeight(it) } ?: 0
            binding.heroImage.loadHeaderImage(
                heroImageHeight,
                aspectWidth = 16,
                aspectHeight = 9
            )
        }
    }
}
