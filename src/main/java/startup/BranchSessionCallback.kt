/*
 * Handles the end of a Branch session start by recording it in the activity's shared preferences,
 * handing the referring parameters (possibly null) to the activity and marking its data ready.
 */
package startup

import com.prinelio.client.ui.startup.StartupActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import logging.Logger
import org.json.JSONObject

class BranchSessionCallback(
    val activity: StartupActivity,
    val resumeAfterInit: Boolean
) : Branch.BranchReferralInitListener {
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        Logger.log("Branch session initialized. Referring Params: $referringParams")
        val editor = activity.sharedPreferences.edit()
        editor.putBoolean("branchInitialized", true)
        editor.apply()
        activity.referringParams = referringParams
        activity.dataReady = true

        // The callback itself moves the activity forward only when resumeAfterInit was set, after
        // all the state above is stored.
        if (resumeAfterInit) {
            activity.navigateForward()
        }
    }
}
