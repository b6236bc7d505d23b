package sitefilter;

/**
 * Fills the injected members of a SiteFilterFragment; the fragment component implements it.
 */
public interface SiteFilterInjector {
    void injectSiteFilter(SiteFilterFragment fragment);
}
