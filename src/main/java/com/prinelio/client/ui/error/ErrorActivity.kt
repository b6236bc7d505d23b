/*
 * Shows an error screen and, over it, a dialog with the error layout in DialogTheme, kept so it
 * can be closed when the activity ends.
 */
package com.prinelio.client.ui.error

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle

import analytics.AnalyticsManager

import databinding.ActivityErrorBinding

import com.jhu.findmyway2.R

class ErrorActivity : Hilt_ErrorActivity() {
  private var dialog: Dialog? = null

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivityErrorBinding.inflate(layoutInflater)
    setContentView(binding.root)

    (Dialog(this, R.style.DialogTheme)).also {
      it.setContentView(R.layout.view_error_dialog)
      dialog = it
      it.show()
    }
  }

  override fun onResume() {
    super.onResume()
    AnalyticsManager.trackScreen("Error")
  }

  /**
   * Dismissing before super.onDestroy closes the dialog window while its activity still exists;
   * clearing the field drops the reference.
   */
  override fun onDestroy() {
    dialog?.dismiss()
    dialog = null
    super.onDestroy()
  }
}
