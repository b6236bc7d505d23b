/*
 * Component view through which the error activity receives its members.
 */
package ui.error.injection;

import com.prinelio.client.ui.error.ErrorActivity;

public interface ErrorActivityInjector {
    void injectErrorActivity(ErrorActivity errorActivity);
}
