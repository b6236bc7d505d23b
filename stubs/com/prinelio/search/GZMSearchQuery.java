// Stands in for the maker's native search SDK class com.prinelio.search.GZMSearchQuery (the native
// SDK is not in the first commit): one search as MapSearchPresenter builds it and SearchDebugActivity
// reads it back. Plain fields only.
package com.prinelio.search;

import java.util.HashSet;
import java.util.Set;

public class GZMSearchQuery {
    /** The user's text; "*" matches every entry. */
    public String phrase;
    /** 1 searches the places, 2 the typeahead suggestions. */
    public int type = 1;
    /** 1 orders the results by rank (highest first); any other value keeps the data's order. */
    public int sort = 1;
    /** When fewer entries match, close (fuzzy) matches fill up to this many. */
    public int minResults;
    /** 0 means no limit. */
    public int maxResults;
    /** A curated list id, or -1 for none. */
    public int curatedListFilter = -1;
    /** Category ids; empty means no filter. */
    public Set<Integer> categoryFilters = new HashSet<>();
    /** A map site id, or -1 for all sites. */
    public int siteFilter = -1;
    /** Where the user is (map ids, -1 when unknown); places there rank higher. */
    public int siteId = -1;
    public int buildingId = -1;
    public int floorId = -1;

    public GZMSearchQuery(String phrase) {
        this.phrase = phrase;
    }

    @Override
    public String toString() {
        return "GZMSearchQuery{" + phrase + ", type=" + type + "}";
    }
}
