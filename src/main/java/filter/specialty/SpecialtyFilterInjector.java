package filter.specialty;

/**
 * Fills the injected members of a SpecialtyFilterFragment; the fragment component implements it.
 */
public interface SpecialtyFilterInjector {
    void injectSpecialtyFilter(SpecialtyFilterFragment fragment);
}
