package app.care.ui;

/**
 * The fragment component's entry for the find-care list screen, which has nothing to inject.
 */
public interface FindCareInjector {
    void injectBarStyleFragmentHost();
}
