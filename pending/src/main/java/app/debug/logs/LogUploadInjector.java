package app.debug.logs;

/**
 * Fills the injected members of a LogUploadDialog; the fragment component implements it.
 */
public interface LogUploadInjector {
    void injectLogUpload(LogUploadDialog dialog);
}
