package com.prinelio.client.ehr

class EHRLoginActivity : EHRLoginBaseActivity() {
    /**
     * Always enabled here; the URL and passcode callbacks do nothing.
     */
    override fun isFeatureEnabled(): Boolean
        = true

    override fun onUrlLoaded(url: String) {}

    /** A newly stored server URL is handled like a loaded one. */
    override fun onServerUrlChanged(url: String) = onUrlLoaded(url)

    override fun onPasscodeEntered(passcode: String) {}
}
