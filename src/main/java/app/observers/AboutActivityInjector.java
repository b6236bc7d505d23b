/*
 * Component view through which the about activity receives its members.
 */
package app.observers;

import com.prinelio.client.ui.about.AboutActivity;

public interface AboutActivityInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
