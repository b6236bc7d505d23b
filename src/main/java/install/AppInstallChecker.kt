package install

import android.content.pm.PackageManager

/** Whether outside navigation apps are installed. */
object AppInstallChecker {
    /** True when the Waze app (package "com.waze") is installed. */
    fun isWazeInstalled(packageManager: PackageManager): Boolean =
        try {
            packageManager.getPackageInfo("com.waze", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
