package app.pcaps;

/**
 * Fills the injected members of a PcapUploadDialog; the fragment component implements it.
 */
public interface PcapUploadInjector {
    void injectPcapUpload(PcapUploadDialog dialog);
}
