// Part of the stand-in server (see StandInServer): the availability API. Care locations and their
// providers' weekly appointment schedules are in data/availability.json; a request gets the
// locations within its radius (miles) of lat/lng, nearest first, and each provider's open slots
// between its dates, computed from the schedule less the booked slots and the times already past.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Availability {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private final StandInServer s;

    Availability(StandInServer s) {
        this.s = s;
    }

    /** rest is "" for GET .../location, or "/{id}/availability" for one location's slots. */
    void handle(HttpExchange ex, String rest, Map<String, String> q) throws IOException {
        LocalDate start = date(q.get("startDate"), LocalDate.now());
        LocalDate end = date(q.get("endDate"), start.plusDays(6));
        JsonNode locations = s.readData("availability.json").path("locations");
        if (rest.isEmpty()) {
            double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
            double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : Double.MAX_VALUE;
            List<ObjectNode> near = new ArrayList<>();
            for (JsonNode l : locations) {
                double miles = StandInServer.haversine(lat, lng, l.path("lat").asDouble(), l.path("lng").asDouble())
                        / StandInServer.METRES_PER_MILE;
                if (miles <= radius) near.add(location(l, start, end).put("distance", Math.round(miles * 10) / 10.0));
            }
            near.sort(Comparator.comparingDouble(l -> l.path("distance").asDouble()));
            s.sendJson(ex, 200, s.json.createArrayNode().addAll(near));
            return;
        }
        String[] parts = rest.split("/");
        if (parts.length == 3 && parts[2].equals("availability")) {
            for (JsonNode l : locations) {
                if (l.path("id").asText().equals(parts[1])) {
                    s.sendJson(ex, 200, location(l, start, end).put("distance", 0.0));
                    return;
                }
            }
        }
        StandInServer.send(ex, 404, "text/plain", new byte[0]);
    }

    private static LocalDate date(String text, LocalDate fallback) {
        try {
            return text == null ? fallback : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return fallback; // the pollers send a time of day as endDate
        }
    }

    /** The location as served: each provider's schedule replaced by its open slots. */
    private ObjectNode location(JsonNode data, LocalDate start, LocalDate end) {
        ObjectNode location = data.deepCopy();
        ZonedDateTime now = ZonedDateTime.now();
        for (JsonNode p : location.withArray("providers")) {
            ObjectNode provider = (ObjectNode) p;
            JsonNode schedule = provider.remove("schedule");
            JsonNode booked = provider.remove("booked");
            ArrayNode slots = provider.putArray("availability");
            if (schedule == null) continue;
            int minutes = schedule.path("minutes").asInt(30);
            for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                int weekday = day.getDayOfWeek().getValue() % 7; // Sunday 0 .. Saturday 6
                boolean works = false;
                for (JsonNode d : schedule.path("days")) works |= d.asInt() == weekday;
                if (!works) continue;
                LocalTime to = LocalTime.parse(schedule.path("to").asText());
                for (LocalTime t = LocalTime.parse(schedule.path("from").asText()); t.isBefore(to); t = t.plusMinutes(minutes)) {
                    ZonedDateTime slot = day.atTime(t).atZone(ZoneId.systemDefault());
                    if (slot.isBefore(now) || isBooked(booked, slot)) continue;
                    slots.addObject().put("startDateTime", DATE_TIME.format(slot))
                            .put("endDateTime", DATE_TIME.format(slot.plusMinutes(minutes)));
                }
            }
        }
        return location;
    }

    /** Booked entries are "HH:mm" (every day) or "yyyy-MM-ddTHH:mm" (one day). */
    private static boolean isBooked(JsonNode booked, ZonedDateTime slot) {
        if (booked == null) return false;
        String time = slot.toLocalTime().toString(), dateTime = slot.toLocalDate() + "T" + time;
        for (JsonNode b : booked) if (b.asText().equals(time) || b.asText().equals(dateTime)) return true;
        return false;
    }
}
