/*
 * Injects members into the client settings activity the first time its context becomes available.
 * The activity's injected flag is set first, so later callbacks skip injection entirely.
 */
package app.observers;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.about.ClientSettingsActivity;
import com.prinelio.client.ui.about.Hilt_ClientSettingsActivity;

public final class ClientSettingsActivityInjectCallback implements ContextAvailableListener {
  public final Hilt_ClientSettingsActivity activity;

  public ClientSettingsActivityInjectCallback(Hilt_ClientSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable() {
    if (!activity.injected) {
      activity.injected = true;
      ((ClientSettingsActivityInjector) activity.generatedComponent()).injectClientSettingsActivity((ClientSettingsActivity) activity);
    }
  }
}
