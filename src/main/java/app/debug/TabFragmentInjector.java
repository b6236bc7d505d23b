/*
 * Implemented by the Hilt component; HiltChangeVersionFragment calls injectTabFragment once, on
 * its first attach.
 */
package app.debug;

public interface TabFragmentInjector {
    void injectTabFragment();
}
