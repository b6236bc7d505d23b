package app.debug.logs;

/**
 * Fills the injected members of a LogViewerFragment; the fragment component implements it.
 */
public interface LogInjector {
    void injectLogViewer(LogViewerFragment fragment);
}
