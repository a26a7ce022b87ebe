/*
 * Stand-in for the network 3D/VR camera (a device these machines lack). An HTTP server on
 * 127.0.0.1:8080 answers the POSTs of Entity.BaseEntity.doCodeKey(): /<EntityName>/ for commands
 * and /QueryCameraInfo/ with a Key for queries, each answered with JSON in the entity's field
 * names plus StateCode (1 done, 0 unknown) and ReturnMessage. It keeps the camera's state and
 * changes it by the requests, serves its recordings and previews by GET under /video/, and
 * announces itself for discovery by UDP datagrams (IP, Port, VRBoxID, IsBind) to the app's
 * listening port on 127.0.0.1. Run alone: java standins.CameraStandIn [udpPort]
 */
package standins;

import com.Prirevia.Prirevia3DControl.CamSelectActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class CameraStandIn {
    public static final int HTTP_PORT = 8080;
    public static final String VRBOX_ID = "VR0001";
    /** The live settings, of which one is active (State 0) at a time. */
    private static final List<String> LIVE_MODES = Arrays.asList("PullRtmp", "PullRtsp", "PushRtmp");

    private final JsonObject state = new JsonObject();
    private final Map<String, JsonObject> settings = new LinkedHashMap<String, JsonObject>();
    private final JsonArray records = new JsonArray();
    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    private HttpServer server;
    private volatile boolean running;
    private int recordCount;

    public CameraStandIn() {
        state.addProperty("Name", "Camera stand-in");
        state.addProperty("VRBoxID", VRBOX_ID);
        state.addProperty("IP", "127.0.0.1");
        state.addProperty("HWAddr", "02:00:00:00:00:01");
        state.addProperty("Version", "1.0.0");
        state.addProperty("LevelValue", 0);
        state.addProperty("WorkKind", 0);
        state.addProperty("WorkState", 2);
        state.addProperty("WorkType", 0);
        state.addProperty("Message", "");
        state.addProperty("Electricity", "86");
        state.addProperty("ExpoTime", "0");
        state.addProperty("AGain", "-1");
        state.addProperty("Compensation", "0");
        state.addProperty("LowLight", 0);
        state.addProperty("r", "0");
        state.addProperty("gr", "0");
        state.addProperty("gb", "0");
        state.addProperty("b", "0");
        state.addProperty("mode", 0);
        state.addProperty("Filter", 0);
        state.addProperty("BeautySkinWhitening", "0");
        state.addProperty("Thresh", "0");
        settings.put("PullRtmp", setting(1, "2048", "1024", "4096"));
        settings.put("PullRtsp", setting(0, "2048", "1024", "4096"));
        settings.get("PullRtsp").addProperty("Flip", 0);
        settings.put("PushRtmp", setting(1, "3840", "1920", "8192"));
        settings.get("PushRtmp").addProperty("RtmpUrl", "rtmp://127.0.0.1/live/cam");
        settings.put("Record", setting(1, "3840", "1920", "20480"));
        settings.get("Record").addProperty("RecordSubsection", "15");
        settings.put("PrevPullRtsp", setting(1, "1024", "512", "1024"));
        addRecording(20201231, 30);
        addRecording(20210101, 45);
    }

    private static JsonObject setting(int state, String width, String height, String rate) {
        JsonObject o = new JsonObject();
        o.addProperty("State", state);
        o.addProperty("Width", width);
        o.addProperty("Height", height);
        o.addProperty("Rate", rate);
        return o;
    }

    /** A recording of the given start time (its sort key) and length in seconds. */
    private synchronized void addRecording(int startTime, int seconds) {
        String name = "REC" + (++recordCount) + ".mp4";
        // Each recording's bytes are a generated filler pattern of 64 KiB plus the record count
        // (65,537 bytes for the first), not footage as a camera would record, and its preview is a
        // generated image.
        byte[] video = new byte[64 * 1024 + recordCount];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31 + recordCount);
        }
        files.put("/video/" + name, video);
        files.put("/video/" + name.replace(".mp4", ".jpg"), Images.png(96, 48, 0x2E7D32 + recordCount * 0x101010));
        JsonObject v = new JsonObject();
        v.addProperty("VideoPath", "/video/" + name);
        v.addProperty("VideoName", name);
        v.addProperty("VideoPrevPath", "/video/" + name.replace(".mp4", ".jpg"));
        v.addProperty("VideoPrevImagePath", "/video/" + name.replace(".mp4", ".jpg"));
        v.addProperty("VideoLength", seconds);
        v.addProperty("FileSize", video.length);
        v.addProperty("VideoSize", video.length / 1048576f);
        v.addProperty("VideoStartTime", "" + startTime);
        records.add(v);
    }

    public synchronized JsonObject getState() {
        return state.deepCopy();
    }

    public synchronized JsonObject getSetting(String name) {
        return settings.get(name).deepCopy();
    }

    public synchronized int recordingCount() {
        return records.size();
    }

    public synchronized void setElectricity(String value) {
        state.addProperty("Electricity", value);
    }

    /** Starts the HTTP server and, when udpPort is above 0, the discovery datagrams. */
    public CameraStandIn start(final int udpPort) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTP_PORT), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        running = true;
        if (udpPort > 0) {
            Thread announcer = new Thread(() -> announce(udpPort), "camera-announce");
            announcer.setDaemon(true);
            announcer.start();
        }
        return this;
    }

    public void stop() {
        running = false;
        if (server != null) {
            server.stop(0);
        }
    }

    private void announce(int udpPort) {
        try (DatagramSocket socket = new DatagramSocket()) {
            while (running) {
                JsonObject msg = new JsonObject();
                synchronized (this) {
                    msg.addProperty("IP", state.get("IP").getAsString());
                    msg.addProperty("Port", "" + HTTP_PORT);
                    msg.addProperty("VRBoxID", VRBOX_ID);
                    msg.addProperty("IsBind", state.has("BoundDeviceId"));
                }
                byte[] data = msg.toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), udpPort));
                Thread.sleep(500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod())) {
            synchronized (this) {
                body = files.get(path);
            }
            if (body == null) {
                status = 404;
                body = new byte[0];
            } else {
                type = path.endsWith(".jpg") ? "image/png" : "video/mp4";
            }
        } else {
            String name = path.replace("/", "");
            JsonObject request = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            body = answer(name, request).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The reply to one request: the request's fields, then what the camera answers. */
    synchronized JsonObject answer(String name, JsonObject q) {
        JsonObject r = q.deepCopy();
        boolean known = true;
        if ("QueryCameraInfo".equals(name)) {
            known = query(q.has("Key") ? q.get("Key").getAsString() : "", r);
        } else {
            switch (name) {
                case "BindDevice":
                    if (q.has("BindKind") && q.get("BindKind").getAsInt() == 1) {
                        state.add("BoundDeviceId", q.get("BindDeviceId"));
                    } else {
                        state.remove("BoundDeviceId");
                    }
                    break;
                case "CameraInfo":
                    copy(state, r, "Name", "VRBoxID", "IP", "HWAddr");
                    break;
                case "SetDateTime":
                    copy(q, state, "DateTime");
                    break;
                case "SetWifi":
                case "SetDefaultWifi":
                    JsonObject wifi = new JsonObject();
                    copy(q, wifi, "SSID", "PassWord");
                    state.add(name, wifi);
                    break;
                case "Live":
                case "Record":
                    int kind = "Live".equals(name) ? 0 : 1;
                    boolean start = q.get("Operation").getAsInt() == 0;
                    boolean wasRecording = state.get("WorkKind").getAsInt() == 1 && isRunning();
                    state.addProperty("WorkKind", kind);
                    state.addProperty("WorkState", start ? 1 : 2);
                    if (wasRecording && !start) {
                        // A stopped recording always adds one entry of a fixed 10 seconds, however
                        // long it ran, where a camera's file would last as long as it recorded.
                        addRecording(20210101 + recordCount, 10);
                    }
                    break;
                case "SetWorkKind":
                    state.addProperty("WorkKind", q.get("WorkKind").getAsInt());
                    state.addProperty("WorkState", 2);
                    break;
                case "SetExposure":
                    copy(q, state, "ExpoTime", "AGain", "Compensation", "LowLight");
                    break;
                case "SetWhiteBalance":
                    state.add("r", q.get("R"));
                    state.add("gr", q.get("Gr"));
                    state.add("gb", q.get("Gb"));
                    state.add("b", q.get("B"));
                    state.add("mode", q.get("Mode"));
                    break;
                case "SetFilter":
                    state.add("Filter", q.get("FilterValue"));
                    break;
                case "SetDermabrasion":
                    copy(q, state, "Thresh");
                    break;
                case "SetSkinWhitening":
                    state.add("BeautySkinWhitening", q.get("SkinWhiteningValue"));
                    break;
                case "SetPullRtmpInfo":
                case "SetPullRtspInfo":
                case "SetPushRtmpInfo":
                case "SetRecordInfo":
                case "SetPrevPullRtspInfo":
                    String key = name.substring(3, name.length() - 4);
                    JsonObject setting = settings.get(key);
                    // One live mode is active: choosing one (State 0) sets State 1 on the other two.
                    if (LIVE_MODES.contains(key) && q.has("State") && q.get("State").getAsInt() == 0) {
                        for (String mode : LIVE_MODES) {
                            settings.get(mode).addProperty("State", 1);
                        }
                    }
                    for (Map.Entry<String, JsonElement> e : q.entrySet()) {
                        if (!"BindDeviceId".equals(e.getKey())) {
                            setting.add(e.getKey(), e.getValue());
                        }
                    }
                    break;
                case "DeleteRecord":
                    Set<String> names = new java.util.HashSet<String>();
                    if (q.has("DataList")) {
                        for (JsonElement e : q.getAsJsonArray("DataList")) {
                            names.add(e.getAsString());
                        }
                    }
                    removeRecordings(names);
                    break;
                case "DeleteVideoFile":
                    removeRecordings(java.util.Collections.singleton(q.get("FileName").getAsString()));
                    break;
                case "FormatTF":
                    while (records.size() > 0) {
                        records.remove(0);
                    }
                    files.clear();
                    break;
                case "GetVideoFiles":
                    r.add("FilesList", records.deepCopy());
                    break;
                default:
                    known = false;
            }
        }
        r.addProperty("StateCode", known ? 1 : 0);
        r.addProperty("ReturnMessage", known ? "OK" : "unknown request " + name);
        return r;
    }

    private boolean isRunning() {
        int s = state.get("WorkState").getAsInt();
        return s == 0 || s == 1;
    }

    private boolean query(String key, JsonObject r) {
        switch (key) {
            case "OperationState":
                copy(state, r, "WorkKind", "WorkState", "WorkType", "Message");
                return true;
            case "CameraElectricity":
                copy(state, r, "Electricity");
                return true;
            case "ExposureInfo":
                copy(state, r, "ExpoTime", "AGain", "Compensation", "LowLight");
                return true;
            case "WhiteBalanceInfo":
                copy(state, r, "r", "gr", "gb", "b", "mode");
                return true;
            case "CameraState":
                copy(state, r, "Filter", "BeautySkinWhitening");
                return true;
            case "DermabrasionInfo":
                copy(state, r, "Thresh");
                return true;
            case "CameraVersion":
                copy(state, r, "Version");
                return true;
            case "Level":
                copy(state, r, "LevelValue");
                return true;
            case "RecordList":
                r.add("Data", records.deepCopy());
                return true;
            case "GetPullRtmpInfo":
            case "GetPullRtspInfo":
            case "GetPushRtmpInfo":
            case "GetRecordInfo":
            case "GetPrevPullRtspInfo":
                for (Map.Entry<String, JsonElement> e : settings.get(key.substring(3, key.length() - 4)).entrySet()) {
                    r.add(e.getKey(), e.getValue());
                }
                return true;
            default:
                return false;
        }
    }

    private void removeRecordings(Set<String> names) {
        for (Iterator<JsonElement> it = records.iterator(); it.hasNext(); ) {
            JsonObject v = it.next().getAsJsonObject();
            if (names.contains(v.get("VideoName").getAsString())) {
                files.remove(v.get("VideoPath").getAsString());
                files.remove(v.get("VideoPrevImagePath").getAsString());
                it.remove();
            }
        }
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int udpPort = args.length > 0 ? Integer.parseInt(args[0]) : CamSelectActivity.UDP_PORT;
        new CameraStandIn().start(udpPort);
        System.out.println("Camera stand-in on http://127.0.0.1:" + HTTP_PORT + "/, announcing to UDP " + udpPort);
        Thread.currentThread().join();
    }
}
