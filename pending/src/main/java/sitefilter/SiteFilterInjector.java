package sitefilter;

/**
 * The fragment component (ActivityInjector) injects a SiteFilterFragment through this.
 */
public interface SiteFilterInjector {
    void injectSiteFilter(SiteFilterFragment fragment);
}
