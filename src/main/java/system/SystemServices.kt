package system

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

/** The device's default vibrator, or null where it has none. */
fun getVibrator(context: Context): Vibrator? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

/** True when some installed app can open a geo: location. */
fun isMapAppInstalled(packageManager: PackageManager): Boolean =
    Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")).resolveActivity(packageManager) != null
