package com.prinelio.client.ehr

class EHRLoginActivity : EHRLoginBaseActivity() {
    /**
     * Always enabled here; the URL and passcode callbacks do nothing.
     */
    override fun isFeatureEnabled(): Boolean
        = true

    override fun onUrlLoaded(url: String) {}

    override fun onPasscodeEntered(passcode: String) {}
}
