package app.norvizo;

/**
 * Fills the injected members of a NorviZoFragment; the fragment component implements it.
 */
public interface NorviZoInjector {
    void injectNorviZo(NorviZoFragment fragment);
}
