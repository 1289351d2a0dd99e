// Stand-in for the ad SDK's back ends (the ad server, its log server, the H5 ad server and the game
// server), which can't be had here: one small HTTP server on 127.0.0.1 that answers each message
// code the SDK sends from the plain data in data.json beside this file, and records what arrived.
// Plain GETs get the pages of data.json and the files of files/ (images, a download).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class BackEndServer {
    /** The port that the SDK's settings (src/main/resources/com/qq/e/o/utils/settings.properties) name. */
    public static final int PORT = 18600;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    /** One message that arrived: its code (0 for a plain GET) and body. */
    public static final class Message {
        public final int code;
        public final JsonObject body;
        public final String path;

        Message(int code, JsonObject body, String path) {
            this.code = code;
            this.body = body;
            this.path = path;
        }

        @Override
        public String toString() {
            return code + " " + path + " " + body;
        }
    }

    public static final List<Message> received = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    static JsonObject data;
    private static byte[] gameKey;

    private BackEndServer() {
    }

    public static synchronized void start() throws Exception {
        if (server != null)
            return;
        data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/standin/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Properties settings = new Properties();
        try (InputStream in = BackEndServer.class.getResourceAsStream("/com/qq/e/o/utils/settings.properties")) {
            settings.load(in);
        }
        gameKey = settings.getProperty("hx_game_key").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", BackEndServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    /** The messages of that code that arrived, oldest first. */
    public static List<Message> received(int code) {
        List<Message> list = new CopyOnWriteArrayList<>();
        for (Message m : received)
            if (m.code == code)
                list.add(m);
        return list;
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                received.add(new Message(0, new JsonObject(), exchange.getRequestURI().toString()));
                JsonElement page = data.getAsJsonObject("pages").get(path);
                File file = new File("stubs/standin" + path);
                if (page == null && path.startsWith("/files/") && !path.contains("..") && file.isFile()) {
                    String type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
                    reply(exchange, 200, Files.readAllBytes(file.toPath()), type);
                    return;
                }
                // A tracking address of an ad page answers like a tracker: with nothing.
                if (page == null && path.startsWith("/track/"))
                    page = new JsonPrimitive("");
                reply(exchange, page == null ? 404 : 200, page == null ? new byte[0] : page.getAsString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            boolean game = path.startsWith("/game");
            byte[] bytes = readAll(exchange.getRequestBody());
            if (game)
                bytes = des(Cipher.DECRYPT_MODE, bytes);
            JsonObject envelope = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            int code = JsonParser.parseString(envelope.get("head").getAsString()).getAsJsonObject().get("code").getAsInt();
            JsonElement body = envelope.has("body") ? JsonParser.parseString(envelope.get("body").getAsString()) : null;
            JsonObject request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            received.add(new Message(code, request, path));
            JsonObject answer = game ? GameBackEnd.answer(code, request) : answer(code, request);
            JsonObject out = new JsonObject();
            out.addProperty("head", envelope.get("head").getAsString());
            out.addProperty("body", answer.toString());
            out.addProperty("retryCount", 0);
            byte[] reply = out.toString().getBytes(StandardCharsets.UTF_8);
            reply(exchange, 200, game ? des(Cipher.ENCRYPT_MODE, reply) : reply, "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(exchange, 500, new byte[0], "text/plain");
            } catch (Exception ignored) {
            }
        }
    }

    /** The ad servers' answers. */
    static JsonObject answer(int code, JsonObject request) {
        JsonObject answer = new JsonObject();
        switch (code) {
            case 101001: {
                JsonObject ti = request.getAsJsonObject("ti");
                if (!knownApp(ti))
                    return result(1001, "unknown app");
                answer = data.getAsJsonObject("config").deepCopy();
                break;
            }
            case 101005:
                answer = data.getAsJsonObject("adGameList").deepCopy();
                break;
            case 105002:
                answer.addProperty("tu", BASE + "/h5/ad.html");
                answer.addProperty("tvc", data.get("h5Version").getAsString());
                break;
            case 101002:
            case 101003:
            case 101004:
                break;
            default:
                return result(404, "unknown message " + code);
        }
        answer.addProperty("result", 0);
        answer.addProperty("message", "");
        return answer;
    }

    private static boolean knownApp(JsonObject ti) {
        if (ti == null)
            return false;
        for (JsonElement app : data.getAsJsonArray("apps")) {
            JsonObject a = app.getAsJsonObject();
            if (a.get("ch").equals(ti.get("ch")) && a.get("cid").equals(ti.get("cid")))
                return true;
        }
        return false;
    }

    static JsonObject result(int result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    private static byte[] des(int mode, byte[] bytes) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(gameKey)));
        return cipher.doFinal(bytes);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes, String type) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
