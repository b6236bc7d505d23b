// Stand-in for the maker's native search SDK class com.prinelio.search.GZMDebugResult (the SDK is
// not available): how one word scored in a search, as plain data.
package com.prinelio.search;

public class GZMDebugResult {
    public final String word;
    public final String tag;
    public final float rank;
    public final float diceCoefficient;
    public final float startsWithBoost;
    public final float tagWeight;
    public final float onSiteBoost;

    public GZMDebugResult(String word, String tag, float rank, float diceCoefficient,
                          float startsWithBoost, float tagWeight, float onSiteBoost) {
        this.word = word;
        this.tag = tag;
        this.rank = rank;
        this.diceCoefficient = diceCoefficient;
        this.startsWithBoost = startsWithBoost;
        this.tagWeight = tagWeight;
        this.onSiteBoost = onSiteBoost;
    }

}
