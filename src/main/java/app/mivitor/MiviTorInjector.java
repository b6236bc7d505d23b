package app.mivitor;

/**
 * Fills the injected members of a MiviTorFragment; the fragment component implements it.
 */
public interface MiviTorInjector {
    void injectMiviTor(MiviTorFragment fragment);
}
