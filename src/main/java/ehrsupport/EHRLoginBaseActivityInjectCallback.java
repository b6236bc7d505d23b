package ehrsupport;

import app.di.ViewModelComponent;
import callbacks.ContextAvailableListener;

import com.prinelio.client.ehr.EHRLoginBaseActivity;
import com.prinelio.client.ehr.Hilt_EHRLoginBaseActivity;

/**
 * Performs member injection for the EHR login activity when its context first becomes available
 * (as the other activities' inject callbacks do); the activity component injects it.
 */
public final class EHRLoginBaseActivityInjectCallback implements ContextAvailableListener {
  public final Hilt_EHRLoginBaseActivity activity;

  public EHRLoginBaseActivityInjectCallback(Hilt_EHRLoginBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable() {
    if (!activity.injected) {
      activity.injected = true;
      ((ViewModelComponent) activity.generatedComponent()).injectEHRLoginBaseActivity((EHRLoginBaseActivity) activity);
    }
  }
}
