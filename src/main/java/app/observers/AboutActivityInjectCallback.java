/*
 * Injects members into the about activity the first time its context becomes available. The
 * activity's injected flag is set before the call, so later callbacks skip it.
 */
package app.observers;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.about.AboutActivity;
import com.prinelio.client.ui.about.Hilt_AboutActivity;

public final class AboutActivityInjectCallback implements ContextAvailableListener {
  public final Hilt_AboutActivity activity;

  public AboutActivityInjectCallback(Hilt_AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable() {
    if (!activity.injected) {
      activity.injected = true;
      ((AboutActivityInjector) activity.generatedComponent()).injectAboutActivity((AboutActivity) activity);
    }
  }
}
