/*
 * Injects the care activity's members when its context becomes available, through the care list
 * injector that its generated component is cast to.
 */
package care;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ui.carelist.CareListInjector;
import com.prinelio.client.ui.care.CareActivity;
import com.prinelio.client.ui.care.Hilt_CareActivity;

public final class CareContextAvailableListener implements OnContextAvailableListener {
  public final Hilt_CareActivity activity;

  public CareContextAvailableListener(Hilt_CareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Only the first call injects: the activity's flag is set before injection and checked on
    // every later call.
    if (!activity.injected) {
      activity.injected = true;
      ((CareListInjector) activity.generatedComponent()).injectCareActivity((CareActivity) activity);
    }
  }
}
