package share

import io.branch.referral.Branch
import io.branch.referral.BranchError

/**
 * Hands the short link Branch created (null when it could not make one) to [onUrlReady].
 */
class UrlReadyListener(private val onUrlReady: (String?) -> Unit) : Branch.BranchLinkCreateListener {
    override fun onLinkCreate(url: String?, error: BranchError?) {
        onUrlReady(url)
    }
}
