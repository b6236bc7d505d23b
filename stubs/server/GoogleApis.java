// Part of the stand-in server (see StandInServer): the Google Maps web APIs the code calls, under
// /maps/api/ as on maps.googleapis.com. geocode/json looks a postal code up in data/zips.json;
// directions/json answers one straight leg from origin to destination (great-circle distance, a
// 30 mph drive); staticmap draws a plain map tile with a marker at the centre as a PNG.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Answers the three Google Maps web requests this program makes, without the network: handle turns
 * away a request that has no key, then dispatches on the API path, and each branch builds its JSON
 * reply through the shared server's helpers or writes a PNG. Unlike Google's services, the answers
 * come from local data or fixed rules, so routes, addresses and map tiles carry none of the real
 * detail.
 */
final class GoogleApis {
    private static final double METRES_PER_SECOND = 30 * StandInServer.METRES_PER_MILE / 3600;
    private final StandInServer s;

    GoogleApis(StandInServer s) {
        this.s = s;
    }

    void handle(HttpExchange ex, String api, Map<String, String> q) throws IOException {
        // Only an absent or empty key is denied here, while Google's services also refuse a key
        // they do not recognise, with the same REQUEST_DENIED status.
        if (q.getOrDefault("key", "").isEmpty()) {
            s.sendJson(ex, 200, s.object().put("status", "REQUEST_DENIED").put("error_message", "The provided API key is invalid."));
            return;
        }
        switch (api) {
            case "geocode/json" -> geocode(ex, q.getOrDefault("components", ""));
            case "directions/json" -> directions(ex, latLng(q.get("origin")), latLng(q.get("destination")));
            case "staticmap" -> staticMap(ex, q);
            default -> StandInServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** components "postal_code:19000" (with other "|"-separated components ignored). */
    private void geocode(HttpExchange ex, String components) throws IOException {
        ObjectNode answer = s.object();
        var results = answer.putArray("results");
        for (String component : components.split("\\|")) {
            if (!component.startsWith("postal_code:")) continue;
            JsonNode zip = s.readJson(s.data.resolve("zips.json")).path(component.substring("postal_code:".length()).trim());
            if (zip.isMissingNode()) continue;
            ObjectNode result = results.addObject().put("formatted_address", zip.path("address").asText());
            result.putObject("geometry").putObject("location").put("lat", zip.path("lat").asDouble()).put("lng", zip.path("lng").asDouble());
        }
        s.sendJson(ex, 200, answer.put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    private void directions(HttpExchange ex, double[] from, double[] to) throws IOException {
        if (from == null || to == null) {
            s.sendJson(ex, 200, s.object().put("status", "INVALID_REQUEST").set("routes", s.json.createArrayNode()));
            return;
        }
        double metres = StandInServer.haversine(from[0], from[1], to[0], to[1]);
        long seconds = Math.round(metres / METRES_PER_SECOND);
        String points = polyline(from, to);
        ObjectNode answer = s.object().put("status", "OK");
        ObjectNode route = answer.putArray("routes").addObject();
        route.putObject("overview_polyline").put("points", points);
        ObjectNode leg = route.putArray("legs").addObject();
        ObjectNode step = leg.putArray("steps").addObject();
        for (ObjectNode part : new ObjectNode[]{leg, step}) {
            part.putObject("distance").put("value", Math.round(metres)).put("text", String.format("%.1f mi", metres / StandInServer.METRES_PER_MILE));
            part.putObject("duration").put("value", seconds).put("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
            part.putObject("start_location").put("lat", from[0]).put("lng", from[1]);
            part.putObject("end_location").put("lat", to[0]).put("lng", to[1]);
        }
        step.putObject("polyline").put("points", points);
        step.put("travel_mode", "DRIVING");
        s.sendJson(ex, 200, answer);
    }

    /** size=WxH and scale; a grey tile with a red marker at the centre. */
    private void staticMap(HttpExchange ex, Map<String, String> q) throws IOException {
        String[] size = q.getOrDefault("size", "100x100").split("x");
        int scale = Integer.parseInt(q.getOrDefault("scale", "1"));
        int w = Math.min(Integer.parseInt(size[0]) * scale, 1280), h = Math.min(Integer.parseInt(size[1]) * scale, 1280);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8EAED));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xEA4335));
        int r = Math.max(3, Math.min(w, h) / 12);
        g.fillOval(w / 2 - r, h / 2 - r, 2 * r, 2 * r);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.send(ex, 200, "image/png", png.toByteArray());
    }

    private static double[] latLng(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Google's encoded polyline of the given points. */
    private static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
