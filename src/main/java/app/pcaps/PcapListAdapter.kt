/*
 * Shows a list of pcaps in a RecyclerView with two row layouts. The repository's isDefaultPcap
 * picks view type 0, a fixed-title row, for the default pcap, and type 1, a detail card, for every
 * other pcap. onCreateViewHolder inflates the layout for that type and onBindViewHolder fills it.
 * Both holder classes implement ActionHolder, so the bind code sets up the action button the same
 * way for either type. The button's label and colors follow the pcap's PcapState. Its click and
 * the row's long press are forwarded to the PcapListener.
 */
package app.pcaps

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.RecyclerView
import app.cache.PcapManager as PcapRepository
import com.jhu.findmyway2.databinding.ViewPcapItemBinding as CardBinding
import com.google.android.material.button.MaterialButton
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.api.pcap.PcapState
import com.jhu.findmyway2.R
import databinding.ViewDefaultPcapItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PcapListAdapter(
    context: Context,
    pcaps: List<Pcap>,
    val pcapsListener: PcapListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The action button's click calls onPcapActionRequested and a long press on the row root calls
     * onPcapLongClicked.
     */
    interface PcapListener {
        fun onPcapSelected(pcap: Pcap)
        fun onPcapActionRequested(pcap: Pcap)
        fun onPcapLongClicked(pcap: Pcap)
    }

    /**
     * Passed to AppEntryPoints so the adapter gets the pcap repository from the context rather
     * than as a constructor argument.
     */
    interface PcapsEntryPoint {
        fun pcapRepository(): PcapRepository
    }

    // The repository is obtained through the entry point resolved from the context
    val repository =
        AppEntryPoints.entryPoint(context, PcapsEntryPoint::class).pcapRepository()

    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list. Assigning a new list
     * does not notify RecyclerView, so the caller must call a notify method afterwards.
     */
    var pcaps = pcaps

    /**
     * viewType comes from getItemViewType: 0 inflates the default-pcap layout and any other value
     * inflates the card. attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ViewDefaultPcapItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_default_pcap_item, parent, false)
            )
            DefaultPcapViewHolder(binding)
        } else {
            val binding =
                CardBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.view_pcap_item, parent, false)
                )
            PcapViewHolder(binding)
        }
    }

    /**
     * text is a string resource id, and textColor and bgColor are color resource ids. The color
     * manager is looked up from the button's own context, so either holder type can pass its
     * button here.
     */
    fun bindButtonState(button: MaterialButton, text: Int, textColor: Int, bgColor: Int) {
        button.text = button.context.getString(text)
        AppEntryPoints.colorManager(button.context).tintTextView(button, textColor)
        AppEntryPoints.colorManager(button.context).tintButton(button, bgColor, true)
    }

    override fun getItemCount() = pcaps.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pcap = pcaps[position]

        // The holder's view type matches the type from getItemViewType, so each cast below matches
        // the holder that onCreateViewHolder built.
        if (holder.itemViewType == 0) {
            val defaultPcapHolder = holder as DefaultPcapViewHolder
            defaultPcapHolder.titleText.text = holder.itemView.context.getString(R.string.default_pcap)
        } else {
            val pcapHolder = holder as PcapViewHolder
            // The notes are shown after the repository strips their header, not as stored on the
            // pcap.
            pcapHolder.dialogNotesText.text = repository.stripNotesHeader(pcap)
            pcapHolder.createdByText.text = pcap.capturedBy
            val capturedAt: Date = pcap.capturedAt
            // The pattern gives an hour in 12-hour form without a leading zero, minutes, and an
            // AM/PM marker, then month-day-year. Locale.ENGLISH keeps the marker in English
            // whatever the device locale is.
            pcapHolder.createdAtText.text = SimpleDateFormat("h:mma, MM-dd-yyyy", Locale.ENGLISH).format(capturedAt)
            pcapHolder.deviceInfoText.text = pcap.deviceInfo
            pcapHolder.pcapIdText.text = pcap.id
        }


        // Both holder classes implement ActionHolder, so this cast works for either view type.
        val actionHolder = holder as ActionHolder
        val actionButton = actionHolder.getActionButton()

        // Not downloaded offers Download on grey, downloaded offers Set active on blue, and active
        // shows Active on green.
        when (pcap.state) {
            PcapState.NOT_DOWNLOADED -> {
                bindButtonState(actionButton, R.string.download, R.color.black, R.color.light_grey)
            }
            PcapState.DOWNLOADED -> {
                bindButtonState(actionButton, R.string.set_active, R.color.white, R.color.core_blue)
            }
            PcapState.ACTIVE -> {
                bindButtonState(actionButton, R.string.active, R.color.white, R.color.core_green)
            }
            else -> {

            }
        }

        // The listeners are set again on every bind because holders are recycled, and each one
        // captures the pcap at the current position.
        actionButton.setOnClickListener {
            pcapsListener.onPcapActionRequested(pcap)
        }

        // Returning true consumes the long press.
        actionHolder.getView().setOnLongClickListener {
            pcapsListener.onPcapLongClicked(pcap)
            true
        }
    }

    override fun getItemViewType(position: Int): Int {
        val pcap = pcaps[position]

        // The repository decides which pcap is the default. That pcap gets type 0 and its own
        // layout.
        return if (repository.isDefaultPcap(pcap)) {
            0
        } else {
            1
        }
    }

    /**
     * Gives onBindViewHolder the action button and the row view without it needing to know the
     * holder's concrete type.
     */
    interface  ActionHolder {
        fun getActionButton(): MaterialButton
        fun getView(): View
    }

    /**
     * Fields are named by role rather than by binding id: pretitle holds the device info,
     * secondaryTitle the id, actionText the notes, subtitle the capturer and title the capture
     * time.
     */
    class PcapViewHolder(binding: CardBinding) :
        RecyclerView.ViewHolder(binding.root), ActionHolder {
        val root = binding.root
        val deviceInfoText = binding.pretitle
        val pcapIdText = binding.secondaryTitle
        val dialogNotesText = binding.actionText
        val createdByText = binding.subtitle
        val createdAtText = binding.title

        val button = binding.closeButton

        override fun getActionButton(): MaterialButton {
            return button
        }

        override fun getView(): View {
            return root
        }
    }

    /**
     * Its row shows a fixed title string plus the action button.
     */
    class DefaultPcapViewHolder(
        binding: ViewDefaultPcapItemBinding,
    ) : RecyclerView.ViewHolder(binding.root), ActionHolder {
        val root = binding.root
        val titleText = binding.defaultPcapTitle
        val button: MaterialButton = binding.defaultPcapActionButton

        override fun getActionButton(): MaterialButton {
            return button
        }

        override fun getView(): View {
            return root
        }
    }

}
