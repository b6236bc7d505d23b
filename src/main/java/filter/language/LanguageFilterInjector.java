package filter.language;

/**
 * Fills the injected members of a LanguageFilterFragment; the fragment component implements it.
 */
public interface LanguageFilterInjector {
    void injectLanguageFilter(LanguageFilterFragment fragment);
}
