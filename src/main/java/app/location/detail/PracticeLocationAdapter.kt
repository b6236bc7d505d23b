/*
 * Recycler adapter that binds each extended practice location into a place row: thumbnail, primary
 * marker, name, address, optional distance and call button. Click listeners are attached on every
 * bind. Both copy listeners call back into this adapter's copyToClipboard, so the clipboard and
 * toast logic lives in one place.
 */
package app.location.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import app.concurrency.AppEntryPoints
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.ActionMenuClickListener
import app.ui.actions.MultiActionClickListener
import com.jhu.findmyway2.databinding.ViewPlaceSearchItemBinding as PlaceSearchItemBinding
import formatting.DistanceFormatter
import analytics.loadImageWithOptions
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation
import com.jhu.findmyway2.R

class PracticeLocationAdapter(
    private val locations: List<ExtendedPracticeLocation>,
    val onClick: (PracticeLocation) -> Unit
) : RecyclerView.Adapter<PracticeLocationAdapter.ViewHolder>() {

    class ViewHolder(val binding: PlaceSearchItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PlaceSearchItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return locations.count()
    }

    /**
     * Puts the value on the primary clip under the resolved label text, then shows the message
     * resource as a long toast. The label is resolved to a string here, while the toast takes the
     * resource ID directly.
     */
    fun copyToClipboard(
        context: Context,
        value: String,
        @StringRes copyLabelResChanged: Int,
        @StringRes messageResChanged: Int
    ) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(context.getString(copyLabelResChanged), value)
        )
        Toast.makeText(context, messageResChanged, Toast.LENGTH_LONG).show()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val locationDetail = locations[position]
        val location = locationDetail.practiceLocation
        val b = holder.binding
        val ctx = b.root.context

        // Clips the loaded image to the view's outline, so a shaped background also trims the
        // picture.
        b.locationThumbnail.clipToOutline = true
        b.locationThumbnail.loadImageWithOptions(
            imageUrl = locationDetail.imageUrl,
            transformations = *arrayOf<BitmapTransformation>(CenterCrop()),
            shadowsId = R.dimen.place_thumbnail_elevation,
            placeholder = R.drawable.ic_place_placeholder_thumbnail
        )

        b.primaryLocationIndicator.isVisible = location.isPrimary
        b.placeName.text = location.name
        b.locationLine1.text = location.formattedAddress
        // Only the first address line is used. The other two are hidden on every bind, so a
        // recycled row never shows text from an earlier item.
        b.locationLine2.isGone = true
        b.locationLine3.isGone = true

        // Distance
        if (locationDetail.distanceFeet != null) {
            // A null distance, as set by the loader when no user position is known, hides the
            // whole distance view. Each branch sets visibility explicitly, so reused rows stay
            // correct.
            val distance = b.distanceView
            distance.text.text = DistanceFormatter.format(locationDetail.distanceFeet, distance.root.context)
            distance.icon.setImageResource(locationDetail.travelIcon)
            distance.root.isVisible = true
        } else {
            b.distanceView.root.isGone = true
        }

        // The call button's background is tinted with the primary color on every bind, even when
        // the button is hidden below.
        val colorManager = AppEntryPoints.colorManager(ctx)
        colorManager.tintButton(
            b.callButton, R.color.primary,
            backgroundOnly = true
        )

        // With a phone number, a tap opens the action menu for it and a long press copies it;
        // without one, the button is hidden.
        if (location.phone != null) {
            b.callButton.setOnClickListener(
                ActionMenuClickListener(location.phone, b)
            )
            b.callButton.setOnLongClickListener(
                CopyPhoneLongClickListener(this, location.phone)
            )
            b.callButton.isVisible = true
        } else {
            b.callButton.isGone = true
        }

        b.placeCell.setOnClickListener(
            MultiActionClickListener(this, location, 5)
        )
        b.placeCell.setOnLongClickListener(
            CopyAddressLongClickListener(
                this,
                locationDetail.practiceLocation
            )
        )
    }

}
