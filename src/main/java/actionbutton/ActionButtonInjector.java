package actionbutton;

import com.prinelio.client.ui.widget.action.ActionButton;

/**
 * Injects the fields of an {@link ActionButton}; the view component implements it.
 */
public interface ActionButtonInjector {
  void injectActionButton(ActionButton button);
}
