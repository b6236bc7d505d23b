// Part of the stand-in server (see StandInServer): the online search,
// {search_url}/v3/search/gozio/{network}/v8/{publish version}/{environment id}?type=&query=...
// It searches the physicians (type=physicians) or places of that publish by the query's words,
// applies the specialty/language filters and the distance from lat/lng or a ZIP code
// (data/zips.json), and answers the ids ranked, best first.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Search {
    private final StandInServer s;

    Search(StandInServer s) {
        this.s = s;
    }

    void handle(HttpExchange ex, String rest, Map<String, String> q) throws IOException {
        String[] parts = rest.split("/"); // search v3 search gozio {network} v8 {version} {environment}
        if (parts.length != 8 || !parts[1].equals("v3")) {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, byte[]> files = s.publishes.content(Integer.parseInt(parts[6]), "en");
        String[] terms = q.getOrDefault("query", "").toLowerCase(Locale.ROOT).split("\\s+");
        double[] center = center(q);
        double maxMiles = q.containsKey("distanceRestriction") ? Double.parseDouble(q.get("distanceRestriction")) : Double.MAX_VALUE;
        JsonNode filters = q.containsKey("filters") ? s.json.readTree(q.get("filters")) : s.object();
        boolean physicians = "physicians".equals(q.get("type"));
        JsonNode all = s.json.readTree(files.get(physicians ? "physicians.json" : "places.json"));
        List<ObjectNode> hits = new ArrayList<>();
        for (JsonNode item : physicians ? all.path("physicians") : all) {
            if (!physicians && !item.path("searchable").asBoolean(true)) continue;
            int rank = physicians ? rank(terms, item.path("name_first").asText() + " " + item.path("name_last").asText(),
                    join(item.path("specialties")), item.path("group").asText() + " " + item.path("description").asText())
                    : rank(terms, item.path("name").asText(), item.path("short_name").asText(), item.path("description").asText());
            if (rank == 0 || (physicians && !matches(filters, item, all))) continue;
            double miles = center == null ? 0 : nearest(center, physicians ? item.path("locations") : List.of(item));
            if (miles > maxMiles) continue;
            hits.add(s.object().put("id", item.path("id").asText()).put("rank", rank).put("distance", Math.round(miles * 10) / 10.0));
        }
        hits.sort(Comparator.<ObjectNode>comparingInt(h -> -h.path("rank").asInt()).thenComparingDouble(h -> h.path("distance").asDouble()));
        ArrayNode groups = s.json.createArrayNode();
        groups.addObject().put("type", physicians ? "physicians" : "places").putArray("result").addAll(hits);
        s.sendJson(ex, 200, s.object().set("groups", groups));
    }

    /** 0 when a word matches nowhere; else 3 per word in the name, 2 in the second field, 1 in the third. */
    private static int rank(String[] terms, String name, String second, String third) {
        int rank = 0;
        for (String term : terms) {
            if (term.isEmpty()) continue;
            int r = name.toLowerCase(Locale.ROOT).contains(term) ? 3
                    : second.toLowerCase(Locale.ROOT).contains(term) ? 2 : third.toLowerCase(Locale.ROOT).contains(term) ? 1 : 0;
            if (r == 0) return 0;
            rank += r;
        }
        return Math.max(rank, 1);
    }

    /** filters: {"specialties": name, "languages": label or code}. */
    private static boolean matches(JsonNode filters, JsonNode physician, JsonNode all) {
        String specialty = filters.path("specialties").asText(""), language = filters.path("languages").asText("");
        if (!specialty.isEmpty() && !join(physician.path("specialties")).toLowerCase(Locale.ROOT).contains(specialty.toLowerCase(Locale.ROOT))) return false;
        if (language.isEmpty()) return true;
        for (JsonNode l : all.path("languages")) if (l.path("label").asText().equalsIgnoreCase(language)) language = l.path("code").asText();
        for (JsonNode code : physician.path("languages")) if (code.asText().equalsIgnoreCase(language)) return true;
        return false;
    }

    private double[] center(Map<String, String> q) throws IOException {
        if (q.containsKey("zip")) {
            JsonNode zip = s.readJson(s.data.resolve("zips.json")).path(q.get("zip").trim());
            return zip.isMissingNode() ? new double[]{Double.NaN, Double.NaN} : new double[]{zip.path("lat").asDouble(), zip.path("lng").asDouble()};
        }
        if (q.containsKey("lat") && q.containsKey("lng")) return new double[]{Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng"))};
        return null;
    }

    /** Miles to the nearest display_geo among the places given (an unknown ZIP is nowhere near). */
    private static double nearest(double[] center, Iterable<JsonNode> places) {
        double best = Double.MAX_VALUE;
        for (JsonNode p : places) {
            JsonNode geo = p.path("display_geo");
            if (geo.isMissingNode() || Double.isNaN(center[0])) continue;
            best = Math.min(best, StandInServer.haversine(center[0], center[1], geo.path("lat").asDouble(), geo.path("lon").asDouble())
                    / StandInServer.METRES_PER_MILE);
        }
        return best;
    }

    private static String join(JsonNode list) {
        StringBuilder text = new StringBuilder();
        list.forEach(v -> text.append(v.asText()).append(' '));
        return text.toString();
    }
}
