/*
 * Stand-in for the desktop micro-app IDE that pushes a micro-app to the device over Wi-Fi (the real IDE can't be had
 * here). It speaks the device's sync protocol (com.melverio.ide): on connect it announces its file port (code 0) and
 * asks to sync an app (code 1); when the device answers (code 2) it sends the list of files changed since the
 * device's timestamp (code 3), and serves those files over HTTP on the file port. It also sends a keep-alive
 * (code 4), which the device sends back.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class StandInIde extends WebSocketServer {
    private final String appId;
    private final int filePort;
    /** path inside the app ("index.html") -> content and time changed */
    private final Map<String, String> files = new LinkedHashMap<>();
    private final Map<String, Long> changed = new LinkedHashMap<>();
    private final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
    private final java.util.concurrent.CountDownLatch keptAlive = new java.util.concurrent.CountDownLatch(1);

    public StandInIde(int port, int filePort, String appId) throws IOException {
        super(new InetSocketAddress(InetAddress.getByName(StubServer.HOST), port));
        this.appId = appId;
        this.filePort = filePort;
        setReuseAddr(true);
        StubServer server = StubServer.start();
        server.listen(filePort);
        server.handle(filePort, "/" + appId + "/", request -> {
            String content = files.get(request.path.substring(appId.length() + 2));
            return content == null ? StubServer.Response.status(404, "no file " + request.path)
                    : StubServer.Response.bytes("application/octet-stream", content.getBytes(StandardCharsets.UTF_8));
        });
    }

    public void putFile(String path, String content) {
        files.put(path, content);
        changed.put(path, System.currentTimeMillis());
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        JsonObject hello = new JsonObject();
        hello.addProperty("command", 0);
        hello.addProperty("filePort", String.valueOf(filePort));
        conn.send(hello.toString());
        JsonObject update = new JsonObject();
        update.addProperty("command", 1);
        update.addProperty("appid", appId);
        update.addProperty("updateAll", "0");
        conn.send(update.toString());
        JsonObject keepAlive = new JsonObject();
        keepAlive.addProperty("command", 4);
        conn.send(keepAlive.toString());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject command = new JsonParser().parse(message).getAsJsonObject();
        if (command.get("command").getAsInt() == 4) {
            keptAlive.countDown();
        }
        if (command.get("command").getAsInt() != 2) {
            return;
        }
        long since = Long.parseLong(command.has("timestamp") ? command.get("timestamp").getAsString() : "0");
        JsonArray list = new JsonArray();
        list.add("/" + appId + "/config.xml");
        for (Map.Entry<String, Long> e : changed.entrySet()) {
            if (e.getValue() > since && !e.getKey().equals("config.xml")) {
                list.add("/" + appId + "/" + e.getKey());
            }
        }
        JsonObject sync = new JsonObject();
        sync.addProperty("command", 3);
        sync.addProperty("appid", appId);
        sync.add("list", list);
        sync.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        conn.send(sync.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Whether the device sent the keep-alive back within the given seconds. */
    public boolean keptAlive(int seconds) throws InterruptedException {
        return keptAlive.await(seconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Starts listening and returns once connections are accepted. */
    public void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, java.util.concurrent.TimeUnit.SECONDS)) {
            throw new IllegalStateException("stand-in IDE did not start");
        }
    }
}
