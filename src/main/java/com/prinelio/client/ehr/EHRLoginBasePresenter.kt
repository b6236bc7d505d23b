package com.prinelio.client.ehr

import android.content.SharedPreferences
import com.prinelio.client.ui.base.BasePresenter
import app.concurrency.Dispatchers
import app.clicklisteners.ActionView
import app.clicklisteners.ContextChecker

/**
 * ehrManager is a plain constructor parameter, not a property, so the presenter keeps no reference
 * to it after construction.
 */
class EHRLoginBasePresenter(val dispatchers: Dispatchers, ehrManager: ContextChecker, val sharedPreferences: SharedPreferences) : BasePresenter<ActionView>() {

    var pendingLoginId: String = ""

    /** The passcode typed so far: the same value as pendingLoginId. */
    var pin: String by this::pendingLoginId

}
