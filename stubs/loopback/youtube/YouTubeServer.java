// Stand-in for YouTube's servers: a loopback replacement for the Data API v3 calls and watch pages the app makes.
//
// Data: the JSON file named by the system property `youtube.data` (a file path), re-read on every request so a
// test can change it (a path to no file makes YouTube unreachable: requests fail with an IOException); without the
// property, the bundled loopback/youtube/data.json. Format:
//   {"channels":      [{"id": "UC1", "title": "...", "thumbnail": "https://...", "subscriberCount": 12,
//                       "owner": "user@example.com"}],
//    "videos":        [{"id": "V1", "channelId": "UC1"}],
//    "subscriptions": [{"account": "user@example.com", "channelId": "UC2"}]}
// The request's account is the one in "Authorization: Bearer ya29.loopback.<account>" (what GoogleAuthUtil hands out).
// Served: GET /youtube/v3/channels?mine=true | ?id=, /youtube/v3/videos?id=, /youtube/v3/subscriptions?mine=true
// [&forChannelId=], and /watch?v=ID (a page whose <script> holds the channel's "subscriberCountText" label).
// `part` is ignored: every item carries all it has. Unknown ids give empty item lists.
package loopback.youtube;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class YouTubeServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static int port;

    // Starts the server on first use and gives its port.
    public static synchronized int port() throws IOException {
        if (port == 0) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", YouTubeServer::handle);
            // The dispatcher thread takes its daemon flag from the thread that starts it: keep it from holding the JVM.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            port = server.getAddress().getPort();
        }
        return port;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            JsonNode data = load();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String account = auth != null && auth.startsWith("Bearer ya29.loopback.") ? auth.substring(21) : null;
            boolean mine = param(query, "mine").contains("true");
            ArrayNode items = JSON.createArrayNode();
            String kind;
            if (path.equals("/watch")) {
                JsonNode video = find(data.path("videos"), "id", param(query, "v"));
                JsonNode channel = video == null ? null : find(data.path("channels"), "id", List.of(video.path("channelId").asText()));
                String script = channel == null ? "{}" : "{\"subscriberCountText\":{\"accessibility\":{\"accessibilityData\":{\"label\":\""
                        + channel.path("subscriberCount").asLong() + " subscribers\"}}}}";
                send(exchange, 200, "text/html; charset=utf-8",
                        "<!DOCTYPE html><html><head><title>YouTube</title></head><body><script>var ytInitialData = "
                                + script + ";</script></body></html>");
                return;
            } else if (path.equals("/youtube/v3/channels")) {
                kind = "youtube#channelListResponse";
                List<String> ids = param(query, "id");
                for (JsonNode c : data.path("channels")) {
                    if (mine ? account.equals(c.path("owner").asText()) : ids.contains(c.path("id").asText())) {
                        ObjectNode item = items.addObject().put("kind", "youtube#channel").put("id", c.path("id").asText());
                        ObjectNode snippet = item.putObject("snippet").put("title", c.path("title").asText());
                        ObjectNode thumbnails = snippet.putObject("thumbnails");
                        for (String size : new String[]{"default", "medium", "high"}) {
                            thumbnails.putObject(size).put("url", c.path("thumbnail").asText());
                        }
                        item.putObject("statistics").put("subscriberCount", c.path("subscriberCount").asText());
                    }
                }
            } else if (path.equals("/youtube/v3/videos")) {
                kind = "youtube#videoListResponse";
                List<String> ids = param(query, "id");
                for (JsonNode v : data.path("videos")) {
                    if (ids.contains(v.path("id").asText())) {
                        JsonNode channel = find(data.path("channels"), "id", List.of(v.path("channelId").asText()));
                        items.addObject().put("kind", "youtube#video").put("id", v.path("id").asText())
                                .putObject("snippet").put("channelId", v.path("channelId").asText())
                                .put("channelTitle", channel == null ? "" : channel.path("title").asText());
                    }
                }
            } else if (path.equals("/youtube/v3/subscriptions") && mine) {
                kind = "youtube#subscriptionListResponse";
                List<String> channels = param(query, "forChannelId");
                // The HTTP method is never read, so any method on a served path gets a list, and
                // any token with the loopback prefix counts as its account, where the real API
                // verifies it.
                for (JsonNode s : data.path("subscriptions")) {
                    String channelId = s.path("channelId").asText();
                    if (account.equals(s.path("account").asText()) && (channels.isEmpty() || channels.contains(channelId))) {
                        items.addObject().put("kind", "youtube#subscription").put("id", account + "." + channelId)
                                .putObject("snippet").putObject("resourceId")
                                .put("kind", "youtube#channel").put("channelId", channelId);
                    }
                }
            } else {
                send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"Not Found\"}}");
                return;
            }
            ObjectNode response = JSON.createObjectNode().put("kind", kind);
            response.putObject("pageInfo").put("totalResults", items.size()).put("resultsPerPage", items.size());
            response.set("items", items);
            send(exchange, 200, "application/json; charset=UTF-8", JSON.writeValueAsString(response));
        }
    }

    private static JsonNode load() throws IOException {
        String file = System.getProperty("youtube.data");
        if (file != null) {
            return JSON.readTree(Files.readAllBytes(Path.of(file)));
        }
        try (InputStream in = YouTubeServer.class.getResourceAsStream("data.json")) {
            return JSON.readTree(in);
        }
    }

    // All values of a query parameter, repeated or comma-separated.
    private static List<String> param(String query, String name) {
        List<String> values = new ArrayList<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                values.addAll(Arrays.asList(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).split(",")));
            }
        }
        return values;
    }

    /**
     * All three sizes share the one url and carry no width or height, unlike the Data API's
     * thumbnails.
     */
    private static JsonNode find(JsonNode list, String field, List<String> values) {
        for (JsonNode node : list) {
            if (values.contains(node.path(field).asText())) {
                return node;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
