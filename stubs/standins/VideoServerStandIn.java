/*
 * Stand-in for the live video server (videoserver.example and media.example, which these
 * machines cannot reach). An HTTP server that keeps its own list of live entries and answers the
 * app's three calls: GetUserInfo pages (the body is a JSON string literal wrapping
 * {"state":"succeed","message":{"TotalCount","Data"}}), UpdateOnLineNumber (raises an entry's
 * online count) and AddUserLiveLikeNumber (raises its like count); it also serves the entries'
 * cover images. The hostnames reach it through the JVM's hosts file (stubs/hosts).
 * Run alone: java standins.VideoServerStandIn [port]
 */
package standins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class VideoServerStandIn {
    public static final int ENTRIES = 15;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<JsonObject> entries = new ArrayList<JsonObject>();
    private final List<Integer> pagesAsked = new ArrayList<Integer>();
    private final String base;
    private HttpServer server;

    public VideoServerStandIn(int port) {
        base = "http://videoserver.example" + (port == 80 ? "" : ":" + port);
        for (int id = 1; id <= ENTRIES; id++) {
            JsonObject live = new JsonObject();
            live.addProperty("Title", "直播" + id);
            live.addProperty("AirTime", "2021-01-" + (id < 10 ? "0" + id : "" + id) + " 20:00");
            live.addProperty("OnLineNumber", 0);
            live.addProperty("LikeNumber", "" + id);
            live.addProperty("LiveAddress", "rtmp://127.0.0.1/live/" + id);
            live.addProperty("Description", "第" + id + "路直播");
            live.addProperty("PreViewUrl", base + "/img/" + id + ".png");
            live.addProperty("LiveBgUrl", base + "/img/" + id + ".png");
            JsonObject entry = new JsonObject();
            entry.addProperty("ID", id);
            entry.addProperty("NickName", "主播" + id);
            entry.addProperty("HeadPortraitUrl", base + "/img/" + id + ".png");
            entry.add("UserLive", live);
            entries.add(entry);
        }
    }

    public VideoServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonObject entry(int id) {
        return entries.get(id - 1).deepCopy();
    }

    public synchronized List<Integer> pagesAsked() {
        return new ArrayList<Integer>(pagesAsked);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    query.put(pair.substring(0, i), pair.substring(i + 1));
                }
            }
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            int id = Integer.parseInt(path.substring(5, path.indexOf('.')));
            body = Images.png(64, 64, 0x1565C0 + id * 0x0A0A00);
            type = "image/png";
        } else {
            String answer = answer(path, query);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The text the server wraps in a JSON string literal, or null for an unknown call. */
    synchronized String answer(String path, Map<String, String> query) {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "/api/appapi/GetUserInfo":
                int pageIndex = Integer.parseInt(query.get("pageIndex"));
                int pageCount = Integer.parseInt(query.get("pageCount"));
                pagesAsked.add(pageIndex);
                JsonArray data = new JsonArray();
                for (int i = (pageIndex - 1) * pageCount; i < Math.min(entries.size(), pageIndex * pageCount); i++) {
                    data.add(entries.get(i));
                }
                JsonObject message = new JsonObject();
                message.addProperty("TotalCount", entries.size());
                message.add("Data", data);
                reply.addProperty("state", "succeed");
                reply.add("message", message);
                return gson.toJson(reply);
            case "/api/appapi/UpdateOnLineNumber":
            case "/api/appapi/AddUserLiveLikeNumber":
                int id = Integer.parseInt(query.get("userId"));
                if (id < 1 || id > entries.size()) {
                    reply.addProperty("state", "fail");
                    return gson.toJson(reply);
                }
                JsonObject live = entries.get(id - 1).getAsJsonObject("UserLive");
                if (path.endsWith("UpdateOnLineNumber")) {
                    live.addProperty("OnLineNumber", live.get("OnLineNumber").getAsInt() + Integer.parseInt(query.get("value")));
                } else {
                    live.addProperty("LikeNumber", "" + (Integer.parseInt(live.get("LikeNumber").getAsString()) + 1));
                }
                reply.addProperty("state", "succeed");
                return gson.toJson(reply);
            default:
                return null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        new VideoServerStandIn(port).start(port);
        System.out.println("Video server stand-in on port " + port);
        Thread.currentThread().join();
    }
}
