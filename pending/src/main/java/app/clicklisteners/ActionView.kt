package app.clicklisteners

import base.BaseView

/**
 * View contract adding a message, a title and progress dismissal to BaseView.
 */
interface ActionView : BaseView {

    fun showMessage(message: String)

    fun dismissProgress()

    fun showTitle(title: String)
}
