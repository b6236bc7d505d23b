/*
 * Routes a view click to one of several actions picked by the integer type, casting target and
 * payload to the types that action needs. Each type must be paired with the matching target and
 * payload objects, because a mismatch makes the cast throw ClassCastException at click time. The
 * actions cover a reschedule deep link, opening the parking level picker, filter selection,
 * availability details, an overflow popup menu, stepping the level pager back, explore actions and
 * dialling a number.
 */
package app.ui.actions

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import app.concurrency.AppEntryPoints
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.db.map.ExploreAction
import com.prinelio.client.ui.appointment.AppointmentActivity
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.jhu.findmyway2.R
import app.care.map.FilterAdapter
import com.jhu.findmyway2.databinding.ViewPlaceSearchItemBinding as PlaceSearchItemBinding
import databinding.ActivityLevelParkingBinding as LevelParkingBinding
import com.jhu.findmyway2.databinding.TwoRowBinding
import dashboard.EhrCardViewHolder
import dashboard.MoreMenuListener
import app.availability3.AvailabilityAdapter
import app.explore.ExploreActionAdapter
import analytics.AnalyticsManager

class ActionMenuClickListener(private val target: Any?,
                              private val payload: Any?,
                              val type: Int
) : View.OnClickListener {
    /**
     * Builds the dial action: the binding becomes the target and the phone text the payload. Type
     * 7 lands in the else branch, which takes every type outside 0 to 6.
     */
    constructor(phoneNumberText: String,
                binding: PlaceSearchItemBinding
    ) : this(binding, phoneNumberText, 7)

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val ctx = target as AppointmentActivity
                val contactLink = payload as String
                // Records the tap before handing the link to the activity's action handler.
                ctx.trackAction("reschedule")

                ctx.actionHandler.handleDeepLink(ctx, contactLink)
            }
            1 -> {
                val ctx = target as BaseActivity
                val dialog = payload as Dialog

                // The intent is built from the dialog's context before the dialog is dismissed.
                ctx.pickerLauncher.launch(Intent(dialog.context, LevelParkingActivity::class.java))
                dialog.dismiss()
            }
            2 -> {
                val adapter = target as FilterAdapter
                val filter = payload as CareNearYouMapViewModel.CareFilter
                // A filter with no care group passes a null id to the adapter.
                adapter.onFilterClick(filter.careGroup?.id)
            }
            3 -> {
                val holder = target as AvailabilityAdapter.AvailabilityViewHolder
                val location = payload as Location
                // Uses view!!, so this action needs a non-null clicked view.
                AppEntryPoints.deepLinkHandler(view!!.context)
                        .openAvailabilityDetail(holder.detailContainer.context, location)
            }
            4 -> {
                val ehrCardHolder = target as EhrCardViewHolder
                val bindingValue = payload as TwoRowBinding
                val moreButton = bindingValue.moreButton
                // The popup is anchored to the more button, and its listener is attached before
                // the menu is inflated and shown.
                val popup = PopupMenu(moreButton.context, moreButton)
                popup.setOnMenuItemClickListener(MoreMenuListener(moreButton))
                popup.menuInflater.inflate(R.menu.ehr_card_menu, popup.menu)
                val logoutItem = popup.menu.findItem(R.id.action_logout)
                val context = moreButton.context
                ehrCardHolder.viewModel.checkContext(moreButton.context)
                // The logout title is formatted with an empty argument.
                logoutItem.title = context.getString(R.string.log_out_ehr, "")

                popup.show()
            }
            5 -> {
                val ctx = target as LevelParkingActivity
                val binding = payload as LevelParkingBinding

                val presenter = ctx.presenter
                var selectedLevelValue = binding.levelsPager.currentItem
                // Steps the pager back one level: current item 3 scrolls to 2, and at item 0
                // nothing happens. A null presenter view also skips the scroll.
                if (selectedLevelValue > 0) {
                    presenter.view?.scrollToLevel(--selectedLevelValue)
                }
            }
            6 -> {
                val adapter = target as ExploreActionAdapter
                val action = payload as ExploreAction
                adapter.onActionClick(action)
            }
            else -> {
                val phoneNumberText = payload as String
                val itemBinding = target as PlaceSearchItemBinding
                // Tracks the call with its number, then starts dialling through the deep link
                // handler.
                AnalyticsManager.track("PracticeLocationAction", mapOf("type" to "call", "number" to phoneNumberText))
                AppEntryPoints.deepLinkHandler(itemBinding.root.context).dialNumber(itemBinding.root.context, phoneNumberText)
            }
        }
    }

}
