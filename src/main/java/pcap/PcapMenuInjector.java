package pcap;

/**
 * Fills the injected members of a PcapMenuDialogFragment; the fragment component implements it.
 */
public interface PcapMenuInjector {
    void injectPcapMenu(PcapMenuDialogFragment fragment);
}
