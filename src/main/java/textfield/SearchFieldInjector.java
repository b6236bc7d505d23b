package textfield;

import com.prinelio.client.ui.widget.textfield.SearchField;

/**
 * Injects the fields of a {@link SearchField}; the view component implements it.
 */
public interface SearchFieldInjector {
  void injectSearchField(SearchField field);
}
