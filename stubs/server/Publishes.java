// Part of the stand-in server (see StandInServer): the content and discovery servers. Each publish
// named in data/publishes.json is the first-run data set (src/main/data/<language>) with the text
// changes of every publish up to it; the server builds its manifest, serves each file
// zstd-compressed, and packs the bundle (tar + zstd) as the app's loader reads it.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import io.airlift.compress.zstd.ZstdOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * Serves the publishing channels and their data from local files: channels and discover read the
 * channel list afresh on each request, and discover gives every matching publish a manifest URL
 * under the first environment label, keeping only the newest when "latest" is asked. file then
 * answers those URLs. A file's text at a publish is rebuilt by lastChange, which starts from the
 * language folder and applies each later publish's literal replacements in ascending publish
 * order, stopping at the requested publish and failing if a searched text is absent. The publish
 * that last touched a file becomes the prefix of that file's manifest etag. Manifests, bundles and
 * file bodies are rebuilt on every call, and nothing is cached between requests.
 */
final class Publishes {
    private final StandInServer s;

    Publishes(StandInServer s) {
        this.s = s;
    }

    private JsonNode channelList() throws IOException {
        return s.json.readTree(s.dataFile("publishes.json")).path("channels");
    }

    /** GET /mobile/channels: the channels of the network, without their publishes. */
    void channels(HttpExchange ex) throws IOException {
        if (!s.authorized(ex)) return;
        ArrayNode list = s.json.createArrayNode();
        for (JsonNode c : channelList()) {
            ObjectNode channel = c.deepCopy();
            channel.remove("published");
            list.add(channel);
        }
        s.sendJson(ex, 200, s.object().set("availableChannels", list));
    }

    /** GET /mobile?channelId=&dataSpecVersion=&publishVersion= (a number or "latest"). */
    void discover(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!s.authorized(ex)) return;
        String env = s.environmentLabels().get(0);
        ArrayNode channels = s.json.createArrayNode();
        for (JsonNode c : channelList()) {
            if (q.containsKey("channelId") && !q.get("channelId").equals(c.path("id").asText())) continue;
            ObjectNode channel = c.deepCopy();
            ArrayNode published = channel.putArray("published");
            for (JsonNode p : c.path("published")) {
                int version = p.path("publishVersion").asInt();
                if (q.containsKey("dataSpecVersion") && !q.get("dataSpecVersion").equals(p.path("dataSpecVersion").asText())) continue;
                if (q.containsKey("publishVersion") && !q.get("publishVersion").equals("latest")
                        && Integer.parseInt(q.get("publishVersion")) != version) continue;
                ObjectNode entry = p.deepCopy();
                entry.remove("changes");
                entry.put("manifestUrl", s.baseUrl() + "/" + env + "/data/" + version + "/manifest.json");
                published.add(entry);
            }
            if ("latest".equals(q.get("publishVersion")) && published.size() > 1) {
                JsonNode newest = published.get(0);
                for (JsonNode p : published) if (p.path("publishVersion").asInt() > newest.path("publishVersion").asInt()) newest = p;
                published.removeAll().add(newest);
            }
            channels.add(channel);
        }
        s.sendJson(ex, 200, s.object().set("channels", channels));
    }

    /** Under {data_url}/: {v}/manifest.json, {v}/bundle.tar.zst, {v}/{language}/{file} (zstd). */
    void file(HttpExchange ex, String env, String rest) throws IOException {
        String[] parts = rest.split("/");
        int version;
        try {
            version = Integer.parseInt(parts[0]);
        } catch (NumberFormatException e) {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (publish(version) == null) {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
        } else if (parts.length == 2 && parts[1].equals("manifest.json")) {
            if (s.authorized(ex)) s.sendJson(ex, 200, manifest(env, version));
        } else if (parts.length == 2 && parts[1].equals("bundle.tar.zst")) {
            StandInServer.send(ex, 200, "application/zstd", zstd(bundle(env, version)));
        } else if (parts.length == 3 && languages().contains(parts[1]) && content(version, parts[1]).containsKey(parts[2])) {
            StandInServer.send(ex, 200, "application/zstd", zstd(content(version, parts[1]).get(parts[2])));
        } else {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private JsonNode publish(int version) throws IOException {
        for (JsonNode c : channelList())
            for (JsonNode p : c.path("published"))
                if (p.path("publishVersion").asInt() == version) return p;
        return null;
    }

    private List<String> languages() throws IOException {
        try (Stream<Path> dirs = Files.list(s.baseData)) {
            return dirs.filter(Files::isDirectory).map(d -> d.getFileName().toString()).sorted().toList();
        }
    }

    private int baseVersion(String language) throws IOException {
        return s.readJson(s.baseData.resolve(language).resolve("manifest.json")).path("version").asInt();
    }

    /** The files of one language at a publish (manifest.json left out), with the base host replaced. */
    Map<String, byte[]> content(int version, String language) throws IOException {
        Map<String, byte[]> files = new TreeMap<>();
        lastChange(version, language, files);
        files.replaceAll((name, bytes) -> s.localize(bytes));
        return files;
    }

    /** Fills files with the text at the publish; returns the publish each file last changed in. */
    private Map<String, Integer> lastChange(int version, String language, Map<String, byte[]> files) throws IOException {
        Path dir = s.baseData.resolve(language);
        int base = baseVersion(language);
        Map<String, Integer> changed = new HashMap<>();
        try (Stream<Path> list = Files.list(dir)) {
            for (Path p : list.filter(p -> !p.getFileName().toString().equals("manifest.json")).toList()) {
                files.put(p.getFileName().toString(), Files.readAllBytes(p));
                changed.put(p.getFileName().toString(), base);
            }
        }
        List<JsonNode> publishes = new ArrayList<>();
        channelList().forEach(c -> c.path("published").forEach(publishes::add));
        publishes.sort((a, b) -> a.path("publishVersion").asInt() - b.path("publishVersion").asInt());
        for (JsonNode p : publishes) {
            int v = p.path("publishVersion").asInt();
            if (v <= base || v > version) continue;
            for (var change : (Iterable<Map.Entry<String, JsonNode>>) p.path("changes")::fields) {
                String name = change.getKey();
                String text = new String(files.get(name), StandardCharsets.UTF_8);
                for (JsonNode pair : change.getValue()) {
                    if (!text.contains(pair.get(0).asText())) throw new IllegalStateException(name + " lacks " + pair.get(0));
                    text = text.replace(pair.get(0).asText(), pair.get(1).asText());
                }
                files.put(name, text.getBytes(StandardCharsets.UTF_8));
                changed.put(name, v);
            }
        }
        return changed;
    }

    /** The first language's manifest as the template, with this publish's version, URLs and etags. */
    ObjectNode manifest(String env, int version) throws IOException {
        List<String> languages = languages();
        ObjectNode manifest = (ObjectNode) s.readJson(s.baseData.resolve(languages.get(0)).resolve("manifest.json"));
        String root = s.baseUrl() + "/" + env + "/data/" + version;
        manifest.put("version", version);
        manifest.put("mobile_zst_url", root + "/bundle.tar.zst");
        ArrayNode list = manifest.putArray("languages");
        for (String language : languages) {
            ObjectNode entry = list.addObject().put("language", language);
            ArrayNode files = entry.putArray("data");
            Map<String, byte[]> content = new TreeMap<>();
            Map<String, Integer> changed = lastChange(version, language, content);
            for (String name : content.keySet()) {
                files.addObject().put("name", name).put("url", root + "/" + language + "/" + name)
                        .put("etag", changed.get(name) + "-" + name.replaceFirst("\\.json$", ""));
            }
        }
        return manifest;
    }

    /** tar of <language>/manifest.json and <language>/<file>, the layout of the bundled asset. */
    private byte[] bundle(String env, int version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(bytes)) {
            byte[] manifest = s.json.writerWithDefaultPrettyPrinter().writeValueAsBytes(manifest(env, version));
            for (String language : languages()) {
                Map<String, byte[]> files = new TreeMap<>(content(version, language));
                files.put("manifest.json", manifest);
                for (Map.Entry<String, byte[]> f : files.entrySet()) {
                    TarArchiveEntry entry = new TarArchiveEntry(language + "/" + f.getKey());
                    entry.setSize(f.getValue().length);
                    tar.putArchiveEntry(entry);
                    tar.write(f.getValue());
                    tar.closeArchiveEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    static byte[] zstd(byte[] plain) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (OutputStream out = new ZstdOutputStream(bytes)) {
            out.write(plain);
        }
        return bytes.toByteArray();
    }
}
