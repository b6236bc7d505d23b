/*
 * Turns a list of dashboard card groups into RecyclerView rows, choosing one of ten layouts for
 * each group. getItemViewType maps a group to a number from 0 to 9, using its card count or, for
 * single-card groups, the first card's subtype and fields. onCreateViewHolder builds the matching
 * holder for that number, and onBindViewHolder casts the holder back and fills it. All three
 * methods must agree on every number, or the cast in onBindViewHolder fails. removeGroup edits the
 * current list and submits it again, so DIFF_CALLBACK works out which rows change.
 */
package app.recycler

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.async.MultiTaskRunnable
import app.clicklisteners.ClickDispatchListener
import app.dashboard.CareCardHolder
import app.dashboard.CareCardViewHolder
import app.dashboard.CareCardViewHolder2
import app.dashboard.CareMapSetup
import app.dashboard.GroupIconLoader
import app.dashboard.ShowCardAction
import app.dashboard.card.CardHeightSyncRunnable
import app.dashboard.card.DashboardCardViewHolder
import app.dashboard.card.DashboardFourCardGroupViewHolder
import app.dashboard.card.DashboardThreeCardGroupViewHolder
import app.dashboard.cards.CenteredCardViewHolder
import app.dashboard.cards.LeftAlignedCardViewHolder
import app.dashboard2.CardHeightRunnable
import app.dashboard2.ExpandCollapseLambda
import app.dashboard2.ExpandableCardAdapter
import app.ui.actions.ActionMenuClickListener
import app.view.CardGroupBinding
import com.jhu.findmyway2.databinding.CardGridBinding as CardGridBinding
import com.prinelio.client.data.model.cm.dashboard.AlignmentType
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.dashboard.DashboardCardGroup
import dashboard.AlertCountObserver
import dashboard.CardLinkClick
import dashboard.EhrCardViewHolder
import dashboard.QuickLinksAdapter
import bindings.ExpandableCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.DeferredAction

/**
 * cardClicked is passed to the link, grid and EHR holders, and coroutineScope goes to the map and
 * EHR holders only.
 */
class DashboardCardGroupAdapter(
    val coroutineScope: CoroutineScope,
    val cardClicked: (DashboardCardData, String?) -> Unit,
) : ListAdapter<DashboardCardGroup, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Set in onCreateViewHolder each time an EHR holder is built, so it holds only the most recent
     * one and stays null until the first EHR row is created. The local ehrHolder in the EHR bind
     * branch shadows this field.
     */
    var ehrHolder: EhrCardViewHolder? = null

    /**
     * Supplied to ListAdapter through DIFF_CALLBACK to match old and new groups when a list is
     * submitted.
     */
    class CardGroupDiffCallback : DiffUtil.ItemCallback<DashboardCardGroup>() {
        /**
         * Two groups are the same row when their cards carry the same ids in the same order. For
         * example, [a, b] against [b, a] is a different row, and two groups with no cards count as
         * the same.
         */
        override fun areItemsTheSame(
            oldItem: DashboardCardGroup,
            newItem: DashboardCardGroup,
        ): Boolean {
            val oldIds = oldItem.cards.map { it.id }
            val newIds = newItem.cards.map { it.id }
            return oldIds == newIds
        }

        /**
         * Checked only after areItemsTheSame is true, and relies on DashboardCardGroup's equals to
         * decide whether the row is rebound.
         */
        override fun areContentsTheSame(
            oldItem: DashboardCardGroup,
            newItem: DashboardCardGroup,
        ): Boolean = oldItem == newItem
    }

    /**
     * Group size is checked first, so a group of two, three or four cards gets a grid layout
     * whatever its card types. Groups of one, or of five or more, are laid out by their first card
     * alone, so they must hold at least one card.
     */
    override fun getItemViewType(position: Int): Int {
        val group = getItem(position)
        return when (group.cards.size) {
            2 -> 2
            3 -> 3
            4 -> 4
            else -> {
                // This when has no else branch, so it compiles only if these four subtypes cover
                // every DashboardCardData.
                when (val card = group.cards[0]) {
                    is DashboardCardData.Link ->
                        if (card.layoutAlignment == AlignmentType.LEFT) 1 else 0

                    is DashboardCardData.EHR -> 9
                    is DashboardCardData.Expandable -> 5
                    is DashboardCardData.Care ->
                        when {
                            // The type test runs before the group count, so a care_near_you_card
                            // with one group still gets the map layout 8.
                            card.type == "care_near_you_card" -> 8
                            // For example, two groups give 6, which has two group slots, and three
                            // or more give 7, which has four.
                            card.groups.size < 3 -> 6
                            else -> 7
                        }
                }
            }
        }
    }

    /**
     * Each case casts the holder to the class that onCreateViewHolder built for the same number.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val group = getItem(position)

        // The type is computed again from the same item, so it matches the holder RecyclerView
        // made or recycled for this position.
        when (getItemViewType(position)) {
            0 -> {
                val centeredHolder = holder as CenteredCardViewHolder
                val card = group.cards[0]
                // Pre-title and subtitle are always shown for a centered single card.
                centeredHolder.bindCard(centeredHolder.cardBinding, card, showSubtitle = true, showPreTitle = true)
                val cardView = centeredHolder.cardBinding.root
                centeredHolder.applyCardHeight(cardView, card.height)
                // The whole group is passed, so the close action can act on the group rather than
                // on the card.
                centeredHolder.bindCloseButton(centeredHolder.cardBinding.closeButton as com.google.android.material.button.MaterialButton, group)
            }

            1 -> {
                val leftHolder = holder as LeftAlignedCardViewHolder
                val card = group.cards[0]
                // The left-aligned layout binds each part separately, while the centered one uses
                // a single bindCard call.
                leftHolder.bindBackground(leftHolder.cardBinding.root, card, leftHolder.cardBinding.backgroundImage)
                leftHolder.bindTitle(leftHolder.cardBinding.titleText, card)
                leftHolder.bindIcon(leftHolder.cardBinding.cardIcon, card, shouldShow = true)
                leftHolder.bindPreTitle(leftHolder.cardBinding.preTitleText, card, shouldShow = true)
                leftHolder.bindSubTitle(leftHolder.cardBinding.subTitleText, card, shouldShow = true)
                leftHolder.applyCardHeight(leftHolder.cardBinding.root, card.height)
                leftHolder.bindCloseButton(leftHolder.cardBinding.closeButton, group)
            }

            // The grid binding has four slots. Two cards fill the top row and the bottom two slots
            // are hidden.
            2 -> {
                val twoHolder = holder as DashboardCardViewHolder
                val binding = twoHolder.binding
                twoHolder.bindCard(binding.topLeftCard, group.cards[0])
                twoHolder.bindCard(binding.topRightCard, group.cards[1])

                (binding.topLeftCard.container as android.widget.LinearLayout).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                (binding.topRightCard.container as android.widget.LinearLayout).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

                binding.bottomRightCard.root.visibility = View.GONE
                binding.bottomLeftCard.root.visibility = View.GONE

                // post runs the action after the current layout pass, so it works on measured
                // views.
                binding.root.post(DeferredAction(binding, twoHolder, 2))
            }

            3 -> {
                val threeHolder = holder as DashboardThreeCardGroupViewHolder
                val binding = threeHolder.binding
                threeHolder.bindCard(binding.topLeftCard, group.cards[0])
                threeHolder.bindCard(binding.topRightCard, group.cards[1])
                // The third card sits bottom-right without a pre-title, and bottom-left stays
                // hidden.
                threeHolder.bindCard(binding.bottomRightCard, group.cards[2], showPreTitle = false)
                binding.bottomLeftCard.root.visibility = View.GONE
                // Posted so that it runs once the grid has been laid out.
                binding.root.post(CardHeightSyncRunnable(binding, threeHolder))
            }

            4 -> {
                val fourHolder = holder as DashboardFourCardGroupViewHolder
                val binding = fourHolder.binding
                fourHolder.bindCard(binding.topLeftCard, group.cards[0])
                fourHolder.bindCard(binding.topRightCard, group.cards[1], showPreTitle = false)
                fourHolder.bindCard(binding.bottomRightCard, group.cards[2])
                // The bottom-left card hides both its subtitle and its pre-title, and the
                // top-right card hides only its pre-title.
                fourHolder.bindCard(binding.bottomLeftCard, group.cards[3], showSubtitle = false, showPreTitle = false)
                binding.root.post(MultiTaskRunnable(binding, fourHolder, 2))
            }

            5 -> {
                val expandableHolder = holder as app.dashboard2.DashboardCardViewHolder
                val card = group.cards[0] as DashboardCardData.Expandable

                val cardKey = card.id
                // Expanded state comes from the holder's cardStateStore, keyed by card id, not
                // from the card itself, so the row reopens in the state it was left in.
                val isItemExpanded = expandableHolder.cardStateStore.careCardKeys.contains(cardKey)

                val binding = expandableHolder.binding
                // The old views are cleared and a fresh ExpandableCardBinding is attached to the
                // root on every bind, so no views from a previous card remain.
                binding.root.removeAllViews()
                val inflater = LayoutInflater.from(binding.root.context)
                val newBinding = ExpandableCardBinding.inflate(inflater, binding.root, true)

                // A new adapter is built per bind with the starting expanded flag.
                // ExpandCollapseLambda receives the new binding and its item list.
                val adapter =
                    ExpandableCardAdapter(
                        card,
                        isItemExpanded,
                        ExpandCollapseLambda(expandableHolder, newBinding, newBinding.cardItems, card),
                    )
                newBinding.cardItems.adapter = adapter

                newBinding.root.setCardBackgroundColor(card.backgroundColor)

                // Deferred until after layout so the height work sees this bind's expanded state
                // and measured views.
                newBinding.root.post(
                    CardHeightRunnable(
                        expandableHolder,
                        newBinding.root,
                        isItemExpanded,
                        newBinding,
                    ),
                )
            }

            6 -> {
                val careHolder = holder as CareCardHolder
                val card = group.cards[0] as DashboardCardData.Care
                val binding = careHolder.cardBinding

                binding.root.setCardBackgroundColor(card.backgroundColor)

                careHolder.bindTitle(binding.titleText, card)
                // Group indices 0 and 1 fill the two slots, which matches this layout's use for
                // fewer than three groups.
                careHolder.bindCareGroup(binding.careGroup1, card, 0)
                careHolder.bindCareGroup(binding.careGroup2, card, 1)

                binding.careGroupDivider.setBackgroundColor(card.textColor)
                // This reads careGroup2's visibility as set by bindCareGroup above, so the divider
                // must be computed after that call.
                binding.careGroupDivider.visibility =
                    if (binding.careGroup2.root.visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            7 -> {
                val careHolder = holder as CareCardViewHolder2
                val card = group.cards[0] as DashboardCardData.Care
                val binding = careHolder.cardBinding

                binding.root.setCardBackgroundColor(card.backgroundColor)

                careHolder.bindTitle(binding.titleText, card)
                careHolder.bindCareButton(binding.seeMoreButton, card, ShowCardAction(binding, careHolder, card))
                // For example, five groups show the button and four hide it, since only indices 0
                // to 3 are bound below.
                binding.seeMoreButton.visibility = if (card.groups.size > 4) View.VISIBLE else View.GONE

                careHolder.bindCareGroup(binding.careGroup1, card, 0)
                careHolder.bindCareGroup(binding.careGroup2, card, 1)
                careHolder.bindCareGroup(binding.careGroup3, card, 2)
                careHolder.bindCareGroup(binding.careGroup4, card, 3)
            }

            8 -> { // Map card
                val mapHolder = holder as CareCardViewHolder
                val card = group.cards[0] as DashboardCardData.Care
                val binding = mapHolder.binding

                binding.root.setCardBackgroundColor(card.backgroundColor)
                binding.root.setOnClickListener(ClickDispatchListener(binding, 3))
                mapHolder.bindTitle(binding.titleText, card)

                // The map view is resumed on every bind of this row.
                binding.mapView.onResume()

                // One coroutine is launched per group in the holder's scope to load that group's
                // icon.
                card.groups.forEach { mapHolder.scope.launch(block = GroupIconLoader(it, mapHolder)) }

                // replace any running setup job for this card
                mapHolder.markerHandles[card.id]?.cancel()
                // The job is stored under the card id so the next bind of the same card can cancel
                // it. Jobs stored under other ids are not cancelled here.
                mapHolder.markerHandles[card.id] =
                    mapHolder.scope.launch(block = CareMapSetup(binding, mapHolder, card))
            }

            9 -> { // EHR Card
                val ehrHolder = holder as EhrCardViewHolder
                val card = group.cards[0] as DashboardCardData.EHR
                val binding = ehrHolder.cardBinding

                // Apply card color
                binding.root.setCardBackgroundColor(card.backgroundColor)

                // Bind title
                ehrHolder.bindTitle(binding.titleText, card)

                // The user name text is bound with null, styled in the card's text color.
                ehrHolder.bindText(binding.userNameText, null, card.textColor)

                // The more button is hidden on every bind, yet it still receives a click listener
                // below.
                binding.moreButton.visibility = View.GONE
                // Setup more menu
                binding.moreButton.setOnClickListener(
                    ActionMenuClickListener(ehrHolder, binding, 4),
                )

                // A new QuickLinksAdapter is made per bind, with clicks routed through
                // CardLinkClick for this card.
                val adapter =
                    QuickLinksAdapter(
                        card.textColor,
                        CardLinkClick(card, ehrHolder),
                    )

                // The list is submitted before the adapter is attached to firstView.
                adapter.submitList(ehrHolder.getLinksWithCounts(card))

                binding.firstView.adapter = adapter

                // observeForever has no lifecycle owner, so observers left by an earlier bind must
                // be removed here. Otherwise they would keep updating an adapter that is no longer
                // shown.
                ehrHolder.observers.forEach { ehrHolder.alertCounts.removeObserver(it) }
                ehrHolder.observers.clear()

                // The observer holds the new adapter, so alert count changes refresh this bind's
                // links.
                val alertCountObserver =
                    AlertCountObserver(adapter, ehrHolder, card)

                // Keep the observer in the holder
                ehrHolder.observers.add(alertCountObserver)

                // Observe alert counts
                ehrHolder.alertCounts.observeForever(alertCountObserver)
            }
        }
    }

    /**
     * Layouts 0, 1 and 5 to 9 inflate CardGroupBinding, while grids 2 to 4 inflate
     * CardGridBinding. Any unknown number falls back to the centered holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = CardGroupBinding.inflate(inflater, parent, false)
                CenteredCardViewHolder(binding, cardClicked, removeGroup)
            }

            1 -> {
                val binding = CardGroupBinding.inflate(inflater, parent, false)
                LeftAlignedCardViewHolder(binding, cardClicked, removeGroup)
            }

            2 -> {
                val binding = CardGridBinding.inflate(inflater, parent, false)
                DashboardCardViewHolder(binding, cardClicked)
            }

            3 -> {
                val binding = CardGridBinding.inflate(inflater, parent, false)
                DashboardThreeCardGroupViewHolder(binding, cardClicked)
            }

            4 -> {
                val binding = CardGridBinding.inflate(inflater, parent, false)
                DashboardFourCardGroupViewHolder(binding, cardClicked)
            }

            5 -> {
                val binding = CardGroupBinding.inflate(inflater, parent, false)
                app.dashboard2.DashboardCardViewHolder(binding)
            }

            6 -> {
                val binding = CardGroupBinding.inflate(inflater, parent, false)
                CareCardHolder(binding)
            }

            7 -> {
                val binding = CardGroupBinding.inflate(inflater, parent, false)
                CareCardViewHolder2(binding)
            }

            8 -> {
                val binding = CardGroupBinding.inflate(inflater, parent, false)
                CareCardViewHolder(binding, coroutineScope)
            }

            9 -> { // EHR Card
                val binding = CardGroupBinding.inflate(inflater, parent, false)
                EhrCardViewHolder(binding, coroutineScope, cardClicked)
            }

            else -> {
                val binding = CardGroupBinding.inflate(inflater, parent, false)
                CenteredCardViewHolder(binding, cardClicked, removeGroup)
            }
        }.also {
            // Each new EHR holder replaces the one stored before it.
            if (it is EhrCardViewHolder) {
                ehrHolder = it
            }
        }
    }

    /**
     * A property set during construction, so it already exists when onCreateViewHolder passes it
     * to holders. It copies ListAdapter's read-only list, removes the first group equal to the
     * argument and submits the copy. If no group matches, the same contents are resubmitted and
     * the diff finds no change.
     */
    val removeGroup = { group: DashboardCardGroup ->

        val currentList = currentList.toMutableList()
        currentList.remove(group)
        submitList(currentList)
    }

    /**
     * One callback instance is shared by every adapter of this class.
     */
    companion object {
        val DIFF_CALLBACK = CardGroupDiffCallback()
    }
}
