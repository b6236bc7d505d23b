package locationfilter;

/**
 * Fills the injected members of a LocationFilterFragment; the fragment component implements it.
 */
public interface LocationFilterInjector {
    void injectLocationFilter(LocationFilterFragment fragment);
}
