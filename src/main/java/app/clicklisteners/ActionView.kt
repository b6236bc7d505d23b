package app.clicklisteners

import base.BaseView

/**
 * View contract adding a message, a title and progress dismissal to BaseView.
 */
interface ActionView : BaseView {

    fun showMessage(message: String)

    fun dismissProgress()

    fun showTitle(title: String)

    /** Told after a new EHR server URL has been stored (the set-URL dialog's OK). */
    fun onServerUrlChanged(url: String)
}
