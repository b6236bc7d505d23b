package minotro;

/**
 * Fills the injected members of a MinoTroFragment; the fragment component implements it.
 */
public interface MinoTroInjector {
    void injectMinoTro(MinoTroFragment fragment);
}
