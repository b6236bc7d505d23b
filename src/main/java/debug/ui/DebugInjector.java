package debug.ui;

/**
 * Fills the injected members of a DebugFragment; the fragment component implements it.
 */
public interface DebugInjector {
    void injectDebug(DebugFragment fragment);
}
