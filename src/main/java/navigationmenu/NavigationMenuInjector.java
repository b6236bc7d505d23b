package navigationmenu;

/**
 * Fills the injected members of a NavigationMenuFragment; the fragment component implements it.
 */
public interface NavigationMenuInjector {
    void injectNavigationMenu(NavigationMenuFragment fragment);
}
