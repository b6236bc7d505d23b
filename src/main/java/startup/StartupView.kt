package startup

import android.content.Intent
import android.net.Uri

/**
 * StartupFlow calls showQuickStart and setManifestValid from blocks run on AppDispatchers.Main.
 */
interface StartupView {
    /**
     * Navigates to EHR Login Mode
     */
    fun showEhrLogin(auto: Boolean)

    /**
     * Opens the deep link
     */
    fun openDeepLink(uri: Uri, isFromBranch: Boolean)

    /**
     * Shows the quick start page
     */
    fun showQuickStart()

    fun startActivity2(intent: Intent)

    fun onStartupComplete()

    /**
     * Sets whether the manifest is valid
     */
    fun setManifestValid(isValid: Boolean) = onManifestValidated(isValid)

    /**
     * The manifest load finished; false when no usable data could be loaded
     */
    fun onManifestValidated(isValid: Boolean)
}
