// Stands in for the maker's native search SDK class com.prinelio.search.GZMSearchResult (the native
// SDK is not in the first commit): one hit, the place or typeahead id and its rank.
package com.prinelio.search;

public class GZMSearchResult {
    public final int id;
    public final float rank;

    public GZMSearchResult(int id, float rank) {
        this.id = id;
        this.rank = rank;
    }

    @Override
    public String toString() {
        return "GZMSearchResult{" + id + ", " + rank + "}";
    }
}
