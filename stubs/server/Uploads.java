// Part of the stand-in server (see StandInServer): what the app uploads, kept under
// target/stand-in-server. Log upload (POST /logs?Api-Version=1.0.0 with app-secret and install-id,
// as App Center's ingestion takes it) and the path captures at Environment.pcapUrl
// ({navis_url}/api/v1/pathcaptures): POST creates one and gives it an id, GET /{environment}/{site}
// lists a site's, POST/GET /{id}/data stores/returns its file.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.stream.Stream;

final class Uploads {
    private final StandInServer s;

    Uploads(StandInServer s) {
        this.s = s;
    }

    void logs(HttpExchange ex) throws IOException {
        String secret = ex.getRequestHeaders().getFirst("app-secret"), installId = ex.getRequestHeaders().getFirst("install-id");
        if (!"POST".equals(ex.getRequestMethod()) || secret == null || secret.isBlank() || installId == null || !installId.matches("[\\w-]+")) {
            StandInServer.send(ex, 401, "text/plain", new byte[0]);
            return;
        }
        JsonNode payload = s.json.readTree(ex.getRequestBody());
        Path dir = Files.createDirectories(s.store.resolve("logs").resolve(installId));
        Files.write(dir.resolve(System.currentTimeMillis() + "-" + UUID.randomUUID() + ".json"), s.json.writeValueAsBytes(payload));
        s.sendJson(ex, 200, s.object().put("status", "Success"));
    }

    /** rest is what follows the pcap URL: "", "/{environment}/{site}" or "/{id}/data". */
    void pcap(HttpExchange ex, String rest) throws IOException {
        Path dir = Files.createDirectories(s.store.resolve("pcaps"));
        String[] parts = rest.isEmpty() ? new String[0] : rest.substring(1).split("/");
        boolean post = "POST".equals(ex.getRequestMethod());
        if (parts.length == 0 && post) {
            ObjectNode pcap = (ObjectNode) s.json.readTree(ex.getRequestBody());
            String id = UUID.randomUUID().toString();
            pcap.put("id", id).put("file_uploaded", false);
            Files.write(dir.resolve(id + ".json"), s.json.writeValueAsBytes(pcap));
            s.sendJson(ex, 200, pcap);
        } else if (parts.length == 2 && parts[1].equals("data") && parts[0].matches("[\\w-]+")) {
            Path meta = dir.resolve(parts[0] + ".json"), file = dir.resolve(parts[0] + ".pcap");
            if (!Files.exists(meta)) {
                StandInServer.send(ex, 404, "text/plain", new byte[0]);
            } else if (post) {
                // The app sends "<file text>#<id>", as a JSON string through its Jackson converter.
                JsonNode body = s.json.readTree(ex.getRequestBody());
                String text = body.isTextual() ? body.asText() : body.toString();
                if (text.endsWith("#" + parts[0])) text = text.substring(0, text.length() - parts[0].length() - 1);
                Files.write(file, text.getBytes(StandardCharsets.UTF_8));
                ObjectNode pcap = (ObjectNode) s.readJson(meta);
                Files.write(meta, s.json.writeValueAsBytes(pcap.put("file_uploaded", true)));
                s.sendJson(ex, 200, pcap);
            } else if (Files.exists(file)) {
                StandInServer.send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
            } else {
                StandInServer.send(ex, 404, "text/plain", new byte[0]);
            }
        } else if (parts.length == 2 && !post) {
            ArrayNode list = s.json.createArrayNode();
            try (Stream<Path> files = Files.list(dir)) {
                for (Path p : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                    JsonNode pcap = s.readJson(p);
                    if (pcap.path("site").asText().equals(parts[1])) list.add(pcap);
                }
            }
            s.sendJson(ex, 200, list);
        } else {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }
}
