package textfield;

import com.prinelio.client.ui.widget.textfield.SearchField;

/**
 * The view component is cast to this to inject the search field.
 */
public interface SearchFieldInjector {
    void injectSearchField(SearchField field);
}
