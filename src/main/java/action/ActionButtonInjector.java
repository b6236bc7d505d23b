package action;

import com.prinelio.client.ui.widget.action.ActionButton;

/**
 * The view component is cast to this to inject the action button.
 */
public interface ActionButtonInjector {
    void injectActionButton(ActionButton button);
}
