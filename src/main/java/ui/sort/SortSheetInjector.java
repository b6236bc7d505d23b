package ui.sort;

/**
 * Fills the injected members of a SortSheetFragment; the fragment component implements it.
 */
public interface SortSheetInjector {
    void injectSortSheet(SortSheetFragment fragment);
}
