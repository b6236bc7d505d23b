package app.care.ui;

/**
 * The find-care host screen, which has no injected members; the fragment component implements it.
 */
public interface FindCareInjector {
    void injectBarStyleFragmentHost();
}
