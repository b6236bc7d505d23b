package indoor.map.ui;

/**
 * Fills the injected members of an IndoorMapFragment; the fragment component implements it.
 */
public interface IndoorMapFragmentInjector {
    void injectIndoorMap(IndoorMapFragment fragment);
}
