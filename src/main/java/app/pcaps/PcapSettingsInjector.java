package app.pcaps;

/**
 * Fills the injected members of a PcapSettingsFragment; the fragment component implements it.
 */
public interface PcapSettingsInjector {
    void injectPcapSettings(PcapSettingsFragment fragment);
}
