/*
 * Binds each entry of an expandable dashboard card's detail list into a row that shows the card
 * title, the entry's label, an optional action button, an optional rounded distance, and either a
 * wait time or the card icon. onCreateViewHolder inflates the row and builds a CardViewHolder.
 * onBindViewHolder then fills that holder from card.details[position] and hands clicks to listener
 * objects that receive this adapter, the item and the position. The expanded flag and the shared
 * rotation and expandedHolder fields tie row 0 to the expand/collapse arrow. Only row 0 shows the
 * arrow when there is more than one detail, and the expanded state decides whether that row shows
 * the icon or the wait time.
 */
package app.dashboard2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.concurrency.AppEntryPoints
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinelio.client.data.model.api.waittime.WaitTimeState
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.dashboard.ExpandableItemDetail
import com.jhu.findmyway2.R
import app.view.DashboardCardExpandableItemBinding

/**
 * card supplies the rows through details along with the shared colors, title and icon; expanded
 * decides the arrow angle and whether row 0 may show its wait time.
 */
class ExpandableCardAdapter(
    val card: DashboardCardData.Expandable,
    var expanded: Boolean,
    val onExpandCollapse : (Boolean) -> Unit
) : RecyclerView.Adapter<ExpandableCardAdapter.CardViewHolder>() {

    /**
     * The constructor flag shows or hides the expand button once, at creation. When the list has
     * more than one row, onBindViewHolder resets that visibility for each position.
     */
    class CardViewHolder(val binding: DashboardCardExpandableItemBinding, expandable: Boolean) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.expandCollapseButton.visibility = if (expandable) View.VISIBLE else View.GONE
            val colorManager = AppEntryPoints.colorManager(binding.root.context)
            colorManager.tintImageView(
                binding.expandCollapseButton,
                R.color.dashboard_card_expand_icon_tint
            )
        }
    }

    /**
     * Arrow angle in degrees, shared across binds. Row 0 sets it to 180 each time it is bound
     * while expanded.
     */
    var rotation = 0f
    /**
     * Holds the holder most recently bound at position 0, which is the row carrying the arrow. It
     * stays null until row 0 binds while there is more than one detail.
     */
    var expandedHolder: CardViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // Get the inflater layout
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.view_dashboard_card_expandable_item, parent, false)
        val binding = DashboardCardExpandableItemBinding.bind(inflatedView)
        // The expandable flag comes from itemCount when the holder is created, so a card whose
        // details list has size 1 gets false and no expand button.
        return CardViewHolder(binding, itemCount > 1)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Positions run from 0 to details.size - 1 because getItemCount returns that size.
        val item: ExpandableItemDetail = card.details[position]
        // Hide the divider on the first item
        holder.binding.topDivider.visibility = if (position > 0) View.VISIBLE else View.GONE

        // Show the expand button only on the first item
        if (itemCount > 1) {
            // This overrides the visibility set at creation, because a holder first made for row 0
            // may later be recycled for another position.
            holder.binding.expandCollapseButton.visibility = if (position == 0) View.VISIBLE else View.GONE
            if (position == 0) {
                expandedHolder = holder

                // Set the arrow based on the expanded state
                if (expanded) {
                    // Each bind of row 0 while expanded points the arrow at 180. The collapsed
                    // branch leaves it unchanged.
                    rotation = 180f
                    holder.binding.expandCollapseButton.rotation = rotation
                    holder.binding.expandCollapseButton.contentDescription =
                        holder.binding.root.context.getString(
                            R.string.content_description_collapse,
                            card.title
                        )
                } else {
                    holder.binding.expandCollapseButton.contentDescription =
                        holder.binding.root.context.getString(
                            R.string.content_description_expand,
                            card.title
                        )
                }
            }
            // Setup collapse expand button click listener
            holder.binding.expandCollapseButton.setOnClickListener(
                DispatchingClickListener(this, item, holder.binding, 0)
            )
        }

        // Setup background color
        holder.binding.root.setBackgroundColor(card.backgroundColor)
        // Setup the pre-title text
        holder.binding.preTitleText.text = card.title
        holder.binding.preTitleText.setTextColor(card.textColor)

        // Setup main title
        holder.binding.titleText.text = item.label
        holder.binding.titleText.setTextColor(card.textColor)


        // Setup main action button
        item.destPlace?.dashboardAction.apply {
            // apply is called on the nullable result itself rather than through ?., so this block
            // runs even when destPlace or its dashboardAction is null. In that case this is null,
            // so the button is hidden, its text is cleared and no new listener is attached.
            holder.binding.dashboardActionButton.isVisible = this != null
            holder.binding.dashboardActionButton.text = this?.label
            holder.binding.dashboardActionButton.setTextColor(card.backgroundColor)
            holder.binding.dashboardActionButton.rippleColor = ColorStateList.valueOf(card.backgroundColor)
            // The button background tint is applied on every bind, whether or not an action
            // exists.
            AppEntryPoints.colorManager(holder.binding.dashboardActionButton.context)
                .tintView(holder.binding.dashboardActionButton,
                    R.color.dashboard_card_button_bg)
            this?.let {
                holder.binding.dashboardActionButton.setOnClickListener(
                    SaveSpotClickListener(item, this@ExpandableCardAdapter, position,
                        holder.binding.dashboardActionButton, it)
                )
            }
        }

        // Setup the sub title if we have a distance
        holder.binding.postTitleText.isVisible = item.distance != null
        item.distance?.let {
            // toInt truncates toward zero. A distance of 1.9 becomes 1 and picks the singular
            // string, while 0.4 becomes 0 and picks the plural one.
            val miles = it.toInt()
            val mileText = when (miles) {
                1 -> R.string.mile
                else -> R.string.miles
            }
            val text = "~ $miles ${holder.binding.postTitleText.context.getString(mileText)}"
            holder.binding.postTitleText.text = text
            holder.binding.postTitleText.setTextColor(card.textColor)
            // Screen readers get the tilde spelled out, so "~ 3 ..." is read as "approximately 3
            // ...".
            holder.binding.postTitleText.contentDescription = text.replace("~", "approximately")
        }



        // Set the wait time
        item.waitTime?.let { waitTime ->
            AppEntryPoints.colorManager(holder.itemView.context).apply {
                tintView(holder.binding.waitTimeText, R.color.dashboard_accent)
                tintTextView(holder.binding.waitTimeText, R.color.wait_time_text)
            }
            holder.binding.waitTimeLabelText.setTextColor(card.textColor)
            when (waitTime.state) {
                WaitTimeState.OK -> {
                    // Set the wait label text
                    val hoursOrMinutesLabel = card.waitTimeLabel ?: holder.binding.root.context.getString(R.string.wait_placeholder)


                    when {
                        // A value of -1 minutes is treated as unusable and shows the error string
                        // with no label.
                        waitTime.waitMinutes == -1 -> {
                            holder.binding.waitTimeText.text =
                                holder.binding.root.context.getString(
                                    R.string.dashboard_wait_time_error
                                )
                            holder.binding.waitTimeLabelText.text = null
                        }
                        // Anything over 120 shows the two-hours-plus text. Exactly 120 falls
                        // through to the else branch and shows "120" with the minute label.
                        waitTime.waitMinutes > 120 -> {
                            holder.binding.waitTimeText.text =
                                holder.binding.root.context.getString(R.string.two_hours_plus)
                            holder.binding.waitTimeLabelText.text =
                                holder.binding.root.context.getString(R.string.hour_wait, hoursOrMinutesLabel)
                        }
                        else -> {
                            holder.binding.waitTimeText.text = waitTime.waitMinutes.toString()
                            holder.binding.waitTimeLabelText.text =
                                holder.binding.root.context.getString(R.string.minute_wait, hoursOrMinutesLabel)
                        }
                    }
                }
                WaitTimeState.OPEN -> {
                    holder.binding.waitTimeText.text =
                        holder.binding.root.context.getString(R.string.dashboard_wait_time_error)
                    holder.binding.waitTimeLabelText.text =
                        holder.binding.root.context.getString(R.string.open)
                }
                WaitTimeState.CLOSED -> {
                    holder.binding.waitTimeText.text =
                        holder.binding.root.context.getString(R.string.dashboard_wait_time_error)
                    holder.binding.waitTimeLabelText.text =
                        holder.binding.root.context.getString(R.string.closed)

                }
                WaitTimeState.ERROR -> {
                    holder.binding.waitTimeText.text =
                        holder.binding.root.context.getString(R.string.dashboard_wait_time_error)
                    holder.binding.waitTimeLabelText.text = null
                }
            }

            // Set the icon/wait time visibility
            when {
                // Only row 0, while collapsed, can swap its wait time for the icon, and only when
                // the card does not ask to show wait time while collapsed. Expanded row 0 and
                // every other row show the wait time, while a row with no waitTime gets the icon
                // through the elvis branch.
                position == 0 && !expanded && !card.showWaitTimeWhenCollapsed ->
                    showCardIcon(holder.binding)
                else -> showWaitTime(holder.binding, waitTime.state)
            }
        } ?: showCardIcon(holder.binding)

        // Setup the click listener
        holder.binding.root.setOnClickListener(
            PlaceNavigationClickListener(item, this, position)
        )
    }

    fun showCardIcon(binding: DashboardCardExpandableItemBinding) {
        binding.waitTimeText.visibility = View.GONE
        binding.waitTimeLabelText.visibility = View.GONE
        binding.cardIcon.visibility = View.VISIBLE
        // Each call loads the card's icon URL into the view with Glide.
        Glide.with(binding.root.context).load(card.iconImageUrl).into(binding.cardIcon)
    }

    fun showWaitTime(binding: DashboardCardExpandableItemBinding, waitTimeState: WaitTimeState) {
        binding.cardIcon.visibility = View.GONE
        binding.waitTimeText.visibility = View.VISIBLE
        // The ERROR state keeps the number text visible but hides the label, which that state
        // leaves null.
        binding.waitTimeLabelText.visibility = if (waitTimeState != WaitTimeState.ERROR) View.VISIBLE else View.GONE
    }



    /**
     * With a count of 1, both the creation flag and the itemCount > 1 branch in onBindViewHolder
     * leave the expand button hidden.
     */
    override fun getItemCount(): Int = card.details.size
}
