package app.norbevik;

/**
 * Fills the injected members of a NorbeVikFragment; the fragment component implements it.
 */
public interface NorbeVikFragmentInjector {
    void injectNorbeVik(NorbeVikFragment fragment);
}
