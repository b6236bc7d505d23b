package app.clicklisteners

import android.view.View
import android.view.ViewTreeObserver
import app.view.LoginLayoutBinding

class LogoVisibilityListener (val screen : LoginLayoutBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     *
     * Callback method to be invoked when the global layout status changes.
     *
     *
     * If this method adds or removes views, or otherwise alters the number or
     * visibility of views displayed in the window, it may trigger yet another
     * layout pass.
     */
    override fun onGlobalLayout() {
        // The logo is hidden when the content can still scroll downward, which frees room. This
        // listener never shows the logo again.
        if(screen.loginScrollView.canScrollVertically(1)) {
            screen.logo.visibility = View.GONE
        }
    }
}
