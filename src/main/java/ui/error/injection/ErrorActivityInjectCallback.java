/*
 * Injects members into the error activity the first time its context becomes available. The
 * injected flag is set before injecting, so repeated callbacks skip injection.
 */
package ui.error.injection;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.error.ErrorActivity;
import com.prinelio.client.ui.error.Hilt_ErrorActivity;

public final class ErrorActivityInjectCallback implements ContextAvailableListener {
  public final Hilt_ErrorActivity activity;

  public ErrorActivityInjectCallback(Hilt_ErrorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable() {
    if (!activity.injected) {
      activity.injected = true;
      ((ErrorActivityInjector) activity.generatedComponent()).injectErrorActivity((ErrorActivity) activity);
    }
  }
}
