package toolbar;

/**
 * The view component is cast to this when the search toolbar is built; it has nothing to inject.
 */
public interface SearchToolbarInjector {
    void injectSearchToolbar();
}
