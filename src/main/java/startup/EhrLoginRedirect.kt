package startup

import android.content.Context
import android.content.Intent
import com.prinelio.client.ehr.EHRLoginActivity
import com.prinelio.client.ui.startup.StartupPresenter
import kotlinx.coroutines.CoroutineScope

// Prepares the EHR login intent unless one is already pending,
// then tells the view to show the EHR login
class EhrLoginRedirect(
    val presenter: StartupPresenter,
    val context: Context,
    val notificationId: String?
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Throws NullPointerException if ehrManager is null, before any intent is built.
        presenter.ehrManager!!

        // An existing pending intent is kept, and this notificationId is not applied to it.
        if (presenter.pendingIntent == null) {
            val intent = Intent(context, EHRLoginActivity::class.java).apply {
                putExtra("ehrNotificationId", notificationId)
            }
            presenter.pendingIntent = intent
        }
        // If view is null, nothing is shown, but pendingIntent stays set.
        presenter.view?.showEhrLogin(true)
    }
}
