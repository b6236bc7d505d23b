/*
 * Sends the package name of the app chosen in a share chooser to analytics.
 */
package com.prinelio.client.data.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import analytics.AnalyticsManager

class ShareReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context, intent: Intent) {
        // Null when extras are missing or the entry is not a ComponentName.
        val componentName = intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
        
        // Falls back to "unknown", so every broadcast still records one event.
        AnalyticsManager.track(
            "ShareSelection",
            mapOf("selection" to (componentName?.packageName ?: "unknown"))
        )
    }
}
