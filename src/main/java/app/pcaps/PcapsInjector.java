package app.pcaps;

import com.prinelio.client.ui.debug.pcap.PcapListFragment;

/**
 * Fills the injected members of a PcapListFragment; the fragment component implements it.
 */
public interface PcapsInjector {
    void injectPcapList(PcapListFragment fragment);
}
