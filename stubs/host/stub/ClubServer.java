/*
 * Answers the app's API from data.json, read once when the server starts, and serves files from
 * the images folder by file name alone, on a loopback port. For the gallery, event and
 * member-by-club routes, the mobile query value must match a member's mobile1, or else the reply
 * is "Unknown mobile number" with an empty returnData; other routes ignore it. Event and member
 * lists come in pages of PageSize items, 20 by default, numbered from PageIndex 1.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the club's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * computes each reply of the app's API from stubs/server/data.json and serves the images in
 * stubs/server/images. Run alone with: java stub.ClubServer PORT (0 takes any free port).
 */
public class ClubServer {

    private static final Path DIR = Paths.get("stubs", "server");

    private final HttpServer server;
    private final JsonObject data;

    private ClubServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(DIR.resolve("data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ClubServer start(int port) throws IOException {
        return new ClubServer(port);
    }

    /** The address to give the app's "konnect.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Club server at " + start(Integer.parseInt(args[0])).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1
                        ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        if (path.startsWith("/images/")) {
            Path image = DIR.resolve("images").resolve(Paths.get(path).getFileName().toString());
            if (Files.isRegularFile(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject member = find("members", m -> string(m, "mobile1").equals(query.get("mobile")));
        JsonArray items;
        switch (path) {
            case "/api/Bulletin/GetBulletin":
                items = filter("bulletins", item -> true);
                break;
            case "/api/ClubInfo/GetClubInfo":
                items = filter("clubinfo", item -> true);
                break;
            case "/api/Gallery/GetGallery":
                items = member == null ? null : filter("albums",
                        album -> string(album, "clubname").equals(string(member, "clubname")));
                break;
            case "/api/Gallery/GetPictures":
                JsonObject album = find("albums",
                        a -> string(a, "albumId").equals(query.get("albumId")));
                items = album == null ? new JsonArray() : album.getAsJsonArray("pictures");
                break;
            case "/api/Member/GetMemberByChapter":
                items = filter("members", m -> string(m, "chapterId").equals(query.get("chapterId")));
                break;
            case "/getallchapterMembers":
                items = page(filter("members", m -> true), query);
                break;
            case "/api/Events/GetEvents":
                items = member == null ? null : page(filter("events", event -> true), query);
                break;
            case "/api/Member/getMember":
                items = member == null ? null : page(filter("members",
                        m -> string(m, "clubname").equals(string(member, "clubname"))), query);
                break;
            default:
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("returnMessage", items == null ? "Unknown mobile number" : "success");
        reply.add("returnData", items == null ? new JsonArray() : items);
        send(exchange, 200, "application/json; charset=utf-8",
                new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray filter(String list, Predicate<JsonObject> keep) {
        JsonArray result = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (keep.test(item.getAsJsonObject())) {
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject find(String list, Predicate<JsonObject> match) {
        JsonArray found = filter(list, match);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Page PageIndex (from 1) of PageSize items. */
    private static JsonArray page(JsonArray items, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
        // PageIndex 3 with PageSize 20 gives items 40 to 59; a page past the end is empty.
        int from = (Integer.parseInt(query.getOrDefault("PageIndex", "1")) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static String string(JsonObject item, String name) {
        return item.has(name) ? item.get(name).getAsString() : "";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
