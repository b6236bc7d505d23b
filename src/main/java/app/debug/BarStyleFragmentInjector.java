/*
 * Implemented by the Hilt component; HiltChangeDataFragment calls injectBarStyleFragment once, on
 * its first attach.
 */
package app.debug;

public interface BarStyleFragmentInjector {
    void injectBarStyleFragment();
}
