package app.clicklisteners;

import com.prinelio.client.ehr.EHRLoginBaseActivity;

/**
 * The activity's generated component is cast to this to inject an EHRLoginBaseActivity.
 */
public interface ClickListenerInjector {
  void injectEHRLoginBaseActivity(EHRLoginBaseActivity eHRLoginBaseActivity);
}
