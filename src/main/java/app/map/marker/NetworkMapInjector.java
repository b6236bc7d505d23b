package app.map.marker;

/**
 * Fills the injected members of a NetworkMapFragment; the fragment component implements it.
 */
public interface NetworkMapInjector {
    void injectNetworkMap(NetworkMapFragment fragment);
}
