// Stand-in for the app's outside servers (the remote config host and the YouTube Data API): one
// small HTTP server on a loopback port that serves the config file and playlistItems answers, paged
// by pageToken and maxResults, computed from the data files in stubs/standin/data.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer implements AutoCloseable {
    public static final String CONFIG_PATH = "/data/album.music.blackpink.json";
    public static final String YOUTUBE_PATH = "/youtube/v3";
    private static final int DEFAULT_MAX_RESULTS = 5;

    private final HttpServer server;
    private final Path data;

    /** Serves from dataDir on the given loopback port (0: a free one). */
    public StandInServer(Path dataDir, int port) throws IOException {
        data = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONFIG_PATH, exchange -> answer(exchange, 200, Files.readString(data.resolve("config.json"))));
        server.createContext(YOUTUBE_PATH + "/playlistItems", this::playlistItems);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void playlistItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonArray songs = new Gson().fromJson(Files.readString(data.resolve("playlists.json")), JsonObject.class)
                .getAsJsonArray(query.getOrDefault("playlistId", ""));
        // Unlike the YouTube Data API, the required part parameter is neither needed nor checked,
        // and a missing key gets the same 404 playlistNotFound answer as an unknown playlist,
        // where YouTube rejects the request for lacking a key.
        if (songs == null || query.get("key") == null) {
            answer(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"playlistNotFound\"}}");
            return;
        }
        // Page tokens here are plain item offsets, unlike YouTube's opaque tokens, and maxResults
        // is not held to YouTube's 0 to 50 range.
        int start = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        int end = Math.min(songs.size(), start + Integer.parseInt(query.getOrDefault("maxResults", "" + DEFAULT_MAX_RESULTS)));
        JsonArray items = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject song = songs.get(i).getAsJsonObject();
            JsonObject snippet = new JsonObject();
            snippet.add("title", song.get("title"));
            snippet.add("channelTitle", song.get("channelTitle"));
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.add("videoId", song.get("videoId"));
            snippet.add("resourceId", resourceId);
            JsonObject item = new JsonObject();
            item.add("snippet", snippet);
            items.add(item);
        }
        // The page has no pageInfo or etag and its items have no id or etag, all of which YouTube
        // responses carry.
        JsonObject page = new JsonObject();
        page.addProperty("kind", "youtube#playlistItemListResponse");
        page.add("items", items);
        if (end < songs.size()) page.addProperty("nextPageToken", String.valueOf(end));
        answer(exchange, 200, page.toString());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
