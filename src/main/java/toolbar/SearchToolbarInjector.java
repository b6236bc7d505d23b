package toolbar;

/**
 * Injection entry for SearchToolbar. The toolbar has no injected fields, so there is nothing to
 * write.
 */
public interface SearchToolbarInjector {
  default void injectSearchToolbar() {
  }
}
