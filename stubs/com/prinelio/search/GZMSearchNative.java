// Stands in for the maker's native search engine com.prinelio.search.GZMSearchNative (a JNI library
// that is not in the first commit). Only what its callers use: SearchRepository (the instance, its
// listener and the query it runs), SearchInitializer (configure, addListener), the missing
// ReleaseSearchListener (removeListener), LoggerDelegateCoroutine (setLoggerDelegate) and
// SearchDebugActivity (debugResult). configure reads places.json, typeahead.json and
// curated_lists.json from the manifest directory. A query is split into lower-case words; each word
// is matched against the words of a place's name, short name, keywords and category names (or of a
// typeahead label) by prefix or substring and scored with the Dice coefficient of their letter
// bigrams, weighted by where the word stands and by how near the place is to the user.
package com.prinelio.search;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class GZMSearchNative {

    public interface GZMSearchNativeListener {
        void onSearchEvent(int type, String data);
    }

    private static final String TAG = "GZMSearchNative";
    private static final int TYPE_TYPEAHEAD = 2;
    private static final int SORT_RANK = 1;
    /** Event 1 reports how the query words were served from the bigram cache. */
    private static final int EVENT_BIGRAM_CACHE = 1;
    private static final int BIGRAM_CACHE_SIZE = 256;
    /** A word that matches no place word by prefix or substring still counts as close from here. */
    private static final float CLOSE_DICE = 0.5f;

    private static volatile Object loggerDelegate;

    private final List<GZMSearchNativeListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Entry> places = new ArrayList<>();
    private final List<Entry> suggestions = new ArrayList<>();
    private final Map<Integer, Set<Integer>> curatedLists = new HashMap<>();
    private final Map<String, Set<String>> bigramCache = new LinkedHashMap<String, Set<String>>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Set<String>> eldest) {
            return size() > BIGRAM_CACHE_SIZE;
        }
    };

    public static void setLoggerDelegate(Object delegate) {
        loggerDelegate = delegate;
    }

    /** Loads the search data from dataPath; false when places.json cannot be read. */
    public synchronized boolean configure(String dataPath) {
        places.clear();
        suggestions.clear();
        curatedLists.clear();
        bigramCache.clear();
        File dir = new File(dataPath);
        JSONArray placeArray = readArray(new File(dir, "places.json"));
        if (placeArray == null) {
            return false;
        }
        for (int i = 0; i < placeArray.length(); i++) {
            JSONObject p = placeArray.optJSONObject(i);
            if (p == null || !p.has("id")) continue;
            Entry e = new Entry(p.optInt("id"), text(p, "name"));
            e.addWords(text(p, "name"), "name", 1.0f);
            e.addWords(text(p, "short_name"), "short_name", 0.9f);
            JSONArray keywords = p.optJSONArray("keywords");
            for (int k = 0; keywords != null && k < keywords.length(); k++) {
                e.addWords(keywords.optString(k, ""), "keyword", 0.7f);
            }
            JSONArray categories = p.optJSONArray("categories");
            for (int c = 0; categories != null && c < categories.length(); c++) {
                JSONObject category = categories.optJSONObject(c);
                if (category == null) continue;
                if (category.has("id")) e.categories.add(category.optInt("id"));
                e.addWords(text(category, "name"), "category", 0.6f);
            }
            e.searchable = p.isNull("searchable") ? "ALWAYS" : p.optString("searchable", "ALWAYS");
            JSONObject location = p.optJSONObject("map_location");
            if (location != null) {
                e.siteId = location.optInt("map_site_id", -1);
                e.buildingId = location.optInt("map_building_id", -1);
                e.floorId = location.optInt("map_floor_id", -1);
            }
            places.add(e);
        }
        JSONArray typeahead = readArray(new File(dir, "typeahead.json"));
        for (int i = 0; typeahead != null && i < typeahead.length(); i++) {
            JSONObject t = typeahead.optJSONObject(i);
            if (t == null || !t.has("id")) continue;
            JSONObject link = t.optJSONObject("action_link");
            String label = link == null ? "" : text(link, "label");
            Entry e = new Entry(t.optInt("id"), label);
            e.addWords(label, "label", 1.0f);
            suggestions.add(e);
        }
        JSONArray lists = readArray(new File(dir, "curated_lists.json"));
        for (int i = 0; lists != null && i < lists.length(); i++) {
            JSONObject list = lists.optJSONObject(i);
            if (list == null || !list.has("id")) continue;
            Set<Integer> ids = new HashSet<>();
            JSONArray sections = list.optJSONArray("sections");
            for (int s = 0; sections != null && s < sections.length(); s++) {
                JSONObject section = sections.optJSONObject(s);
                JSONArray sectionPlaces = section == null ? null : section.optJSONArray("places");
                for (int p = 0; sectionPlaces != null && p < sectionPlaces.length(); p++) {
                    JSONObject place = sectionPlaces.optJSONObject(p);
                    if (place != null && place.has("id")) ids.add(place.optInt("id"));
                }
            }
            curatedLists.put(list.optInt("id"), ids);
        }
        return true;
    }

    public void addListener(GZMSearchNativeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(GZMSearchNativeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Every query word must match a word of the entry by prefix or substring; when fewer than
     * minResults do, entries whose words are close (bigram Dice coefficient of at least 0.5) fill
     * up. A phrase without words ("*") matches every entry that passes the filters.
     */
    public List<GZMSearchResult> runQuery(GZMSearchQuery query) {
        List<Scored> matched = new ArrayList<>();
        List<Scored> close = new ArrayList<>();
        String event;
        synchronized (this) {
            List<String> words = words(query.phrase);
            int hits = 0;
            List<Set<String>> wordBigrams = new ArrayList<>();
            for (String word : words) {
                if (bigramCache.containsKey(word)) hits++;
                wordBigrams.add(cachedBigrams(word));
            }
            List<Entry> source = query.type == TYPE_TYPEAHEAD ? suggestions : places;
            for (int i = 0; i < source.size(); i++) {
                Entry e = source.get(i);
                if (query.type != TYPE_TYPEAHEAD && !passesFilters(e, query)) continue;
                float boost = query.type == TYPE_TYPEAHEAD ? 1.0f : onSiteBoost(e, query);
                float rank = words.isEmpty() ? boost : 0.0f;
                boolean strict = true;
                boolean near = true;
                for (int w = 0; w < words.size(); w++) {
                    float best = 0.0f;
                    float bestDice = 0.0f;
                    boolean wordMatched = false;
                    for (Word entryWord : e.words) {
                        float dice = dice(wordBigrams.get(w), entryWord.bigrams);
                        float startsWith = startsWithBoost(entryWord.text, words.get(w));
                        best = Math.max(best, similarity(dice, startsWith, words.get(w), entryWord)
                                * startsWith * entryWord.weight * boost);
                        bestDice = Math.max(bestDice, dice);
                        wordMatched |= startsWith > 1.0f;
                    }
                    rank += best;
                    strict &= wordMatched;
                    near &= wordMatched || bestDice >= CLOSE_DICE;
                }
                if (strict) {
                    matched.add(new Scored(e, i, rank));
                } else if (near) {
                    close.add(new Scored(e, i, rank));
                }
            }
            event = "{\"phrase\":" + JSONObject.quote(query.phrase) + ",\"hits\":" + hits
                    + ",\"misses\":" + (words.size() - hits) + ",\"size\":" + bigramCache.size() + "}";
        }
        Comparator<Scored> order = query.sort == SORT_RANK ? BY_RANK : BY_DATA_ORDER;
        Collections.sort(matched, order);
        Collections.sort(close, order);
        for (int i = 0; i < close.size() && matched.size() < query.minResults; i++) {
            matched.add(close.get(i));
        }
        int count = query.maxResults > 0 ? Math.min(query.maxResults, matched.size()) : matched.size();
        List<GZMSearchResult> results = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            results.add(new GZMSearchResult(matched.get(i).entry.id, matched.get(i).rank));
        }
        for (GZMSearchNativeListener listener : listeners) {
            listener.onSearchEvent(EVENT_BIGRAM_CACHE, event);
        }
        return results;
    }

    /** How the query's word at index scored against each word of the entries the query can reach. */
    public synchronized List<GZMDebugResult> debugResult(GZMSearchQuery query, int index) {
        List<GZMDebugResult> results = new ArrayList<>();
        List<String> words = words(query.phrase);
        if (index < 0 || index >= words.size()) {
            return results;
        }
        String word = words.get(index);
        Set<String> bigrams = cachedBigrams(word);
        List<Entry> source = query.type == TYPE_TYPEAHEAD ? suggestions : places;
        for (Entry e : source) {
            if (query.type != TYPE_TYPEAHEAD && !passesFilters(e, query)) continue;
            float boost = query.type == TYPE_TYPEAHEAD ? 1.0f : onSiteBoost(e, query);
            for (Word entryWord : e.words) {
                float dice = dice(bigrams, entryWord.bigrams);
                float startsWith = startsWithBoost(entryWord.text, word);
                if (dice == 0.0f && startsWith == 1.0f) continue;
                results.add(new GZMDebugResult(entryWord.text, entryWord.tag,
                        similarity(dice, startsWith, word, entryWord) * startsWith * entryWord.weight * boost,
                        dice, startsWith, entryWord.weight, boost));
            }
        }
        return results;
    }

    private boolean passesFilters(Entry e, GZMSearchQuery query) {
        if ("NEVER".equals(e.searchable)) return false;
        if ("ONSITE".equals(e.searchable) && (query.siteId < 0 || e.siteId != query.siteId)) return false;
        if (query.siteFilter >= 0 && e.siteId != query.siteFilter) return false;
        if (query.curatedListFilter >= 0) {
            Set<Integer> ids = curatedLists.get(query.curatedListFilter);
            if (ids == null || !ids.contains(e.id)) return false;
        }
        if (query.categoryFilters != null && !query.categoryFilters.isEmpty()
                && Collections.disjoint(query.categoryFilters, e.categories)) return false;
        return true;
    }

    /** 1 off site; +0.25 on the user's site, +0.25 more in the user's building, +0.25 more on the floor. */
    private static float onSiteBoost(Entry e, GZMSearchQuery query) {
        float boost = 1.0f;
        if (query.siteId >= 0 && e.siteId == query.siteId) {
            boost += 0.25f;
            if (e.buildingId == query.buildingId) {
                boost += 0.25f;
                if (e.floorId == query.floorId) boost += 0.25f;
            }
        }
        return boost;
    }

    private static float startsWithBoost(String entryWord, String word) {
        if (entryWord.startsWith(word)) return 2.0f;
        if (entryWord.contains(word)) return 1.5f;
        return 1.0f;
    }

    /** The Dice coefficient; a prefix or substring counts at least as the share of the word it covers. */
    private static float similarity(float dice, float startsWith, String word, Word entryWord) {
        return startsWith > 1.0f ? Math.max(dice, (float) word.length() / entryWord.text.length()) : dice;
    }

    private static float dice(Set<String> a, Set<String> b) {
        if (a.isEmpty() || b.isEmpty()) return 0.0f;
        int shared = 0;
        for (String bigram : a) {
            if (b.contains(bigram)) shared++;
        }
        return 2.0f * shared / (a.size() + b.size());
    }

    private Set<String> cachedBigrams(String word) {
        Set<String> bigrams = bigramCache.get(word);
        if (bigrams == null) {
            bigrams = bigrams(word);
            bigramCache.put(word, bigrams);
        }
        return bigrams;
    }

    /** Letter pairs of the word padded with a space on each side, so "c" gives " c" and "c ". */
    private static Set<String> bigrams(String word) {
        String padded = " " + word + " ";
        Set<String> bigrams = new LinkedHashSet<>();
        for (int i = 0; i + 2 <= padded.length(); i++) {
            bigrams.add(padded.substring(i, i + 2));
        }
        return bigrams;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text == null) return words;
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) words.add(word);
        }
        return words;
    }

    private static String text(JSONObject o, String name) {
        return o.isNull(name) ? "" : o.optString(name, "");
    }

    private static JSONArray readArray(File file) {
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Cannot read " + file, e);
            return null;
        }
    }

    private static final Comparator<Scored> BY_DATA_ORDER = (a, b) -> Integer.compare(a.index, b.index);

    /** Highest rank first; equal ranks by name (ignoring case), then by id. */
    private static final Comparator<Scored> BY_RANK = (a, b) -> {
        int byRank = Float.compare(b.rank, a.rank);
        if (byRank != 0) return byRank;
        int byName = String.CASE_INSENSITIVE_ORDER.compare(a.entry.name, b.entry.name);
        return byName != 0 ? byName : Integer.compare(a.entry.id, b.entry.id);
    };

    private static final class Word {
        final String text;
        final String tag;
        final float weight;
        final Set<String> bigrams;

        Word(String text, String tag, float weight) {
            this.text = text;
            this.tag = tag;
            this.weight = weight;
            this.bigrams = bigrams(text);
        }
    }

    private static final class Entry {
        final int id;
        final String name;
        final List<Word> words = new ArrayList<>();
        final Set<Integer> categories = new HashSet<>();
        String searchable = "ALWAYS";
        int siteId = -1;
        int buildingId = -1;
        int floorId = -1;

        Entry(int id, String name) {
            this.id = id;
            this.name = name;
        }

        void addWords(String text, String tag, float weight) {
            for (String word : words(text)) {
                words.add(new Word(word, tag, weight));
            }
        }
    }

    private static final class Scored {
        final Entry entry;
        final int index;
        final float rank;

        Scored(Entry entry, int index, float rank) {
            this.entry = entry;
            this.index = index;
            this.rank = rank;
        }
    }
}
