/*
 * Component view through which the client settings activity receives its members.
 */
package app.observers;

import com.prinelio.client.ui.about.ClientSettingsActivity;

public interface ClientSettingsActivityInjector {
  void injectClientSettingsActivity(ClientSettingsActivity clientSettingsActivity);
}
