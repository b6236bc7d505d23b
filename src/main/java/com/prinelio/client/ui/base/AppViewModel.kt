package com.prinelio.client.ui.base

import androidx.lifecycle.ViewModel

/**
 * State a BaseActivity keeps across recreation (no file held it; written from DialogDismissListener
 * and DialogButtonListener, which clear dialogShowing when their dialog closes).
 */
class AppViewModel : ViewModel() {
    var dialogShowing = false
}
