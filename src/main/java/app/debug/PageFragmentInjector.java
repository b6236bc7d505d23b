/*
 * Implemented by the Hilt component; HiltChangeNetworkFragment calls injectPageFragment once, on
 * its first attach.
 */
package app.debug;

public interface PageFragmentInjector {
    void injectPageFragment();
}
