package ui.carelist;

import com.prinelio.client.ui.care.CareActivity;

/**
 * The activity's generated component is cast to this to inject a CareActivity.
 */
public interface CareListInjector {
  void injectCareActivity(CareActivity careActivity);
}
