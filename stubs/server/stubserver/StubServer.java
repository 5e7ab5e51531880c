/*
 * Stand-in for the app's servers, which can't be had here (the platform's REST paths under appconfig.baseUrl, the
 * licence gateway, the login SDK's gateway). One small HTTP server on the JDK's HttpServer: state in memory, seeded
 * from the JSON files under stubserver/data/, answers computed from that state and the request. Each part installs
 * its own endpoints (StartEndpoints, CommonEndpoints, LicenceGateway, MztGateway). It listens on the address that
 * the app's server names resolve to through the hosts file given to the JVM (-Djdk.net.hosts.file), so no address
 * is written in the app's code.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The name the configuration's baseUrl uses; the hosts file points it at this machine. */
    public static final String HOST = System.getProperty("stub.host", "gov.stub.test");
    public static final int PORT = Integer.getInteger("stub.port", 8765);
    public static final Gson GSON = new Gson();

    private static StubServer instance;

    private final InetAddress address;
    private final List<HttpServer> servers = new ArrayList<>();
    /** port -> path prefix -> handler; the longest matching prefix answers. */
    private final Map<Integer, TreeMap<String, Handler>> routes = new LinkedHashMap<>();

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private StubServer(InetAddress address) {
        this.address = address;
    }

    /** Starts the server once per class loader; a second loader finding the port taken uses the running one. */
    public static synchronized StubServer start() {
        if (instance != null) {
            return instance;
        }
        try {
            try {
                // the JDK's TLS groups are set up once; after Robolectric puts its own provider first that set-up fails
                // and every later handshake of a listener made before it hangs, so set them up now
                Class.forName("sun.security.ssl.NamedGroup");
            } catch (ClassNotFoundException | LinkageError e) {
                // Robolectric's provider is first already: the listeners made from here on use it
            }
            StubServer s = new StubServer(InetAddress.getByName(HOST));
            s.listen(PORT);
            StartEndpoints.install(s);
            CommonEndpoints.install(s);
            LicenceGateway.install(s);
            MztGateway.install(s);
            MediaEndpoints.install(s);
            AccountEndpoints.install(s);
            GovServiceEndpoints.install(s);
            LicenceComponentEndpoints.install(s);
            ContentEndpoints.install(s);
            AppointEndpoints.install(s);
            HomeEndpoints.install(s);
            ImEndpoints.install(s);
            PlaceEndpoints.install(s);
            MessageEndpoints.install(s);
            instance = s;
            return s;
        } catch (BindException e) {
            System.err.println("[stub server] " + HOST + ":" + PORT + " already served: " + e.getMessage());
            return null;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (instance != null) {
            for (HttpServer server : instance.servers) {
                server.stop(0);
            }
            instance = null;
        }
    }

    /** Opens one more port on the same address (for servers the code names with their own port). */
    public void listen(int port) throws IOException {
        if (routes.containsKey(port)) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
        listen(server, port);
    }

    /** Serves a server made elsewhere (e.g. an HttpsServer with the certificate the app pins). */
    public void listen(HttpServer server, int port) {
        TreeMap<String, Handler> table = new TreeMap<>();
        routes.put(port, table);
        server.createContext("/", exchange -> dispatch(table, exchange));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-" + port);
            t.setDaemon(true);
            // a failure of the server is the server's: not handed to the app's crash handler (the JVM's default one)
            t.setUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
            return t;
        }));
        server.start();
        servers.add(server);
    }

    /** Opens one more port serving HTTPS with the key pair of a PKCS12 keystore (the certificate the app pins). */
    public void listenHttps(int port, java.io.File keystore, char[] password) throws IOException {
        if (routes.containsKey(port)) {
            return;
        }
        try {
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            try (InputStream in = new java.io.FileInputStream(keystore)) {
                ks.load(in, password);
            }
            javax.net.ssl.KeyManagerFactory kmf =
                    javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            javax.net.ssl.SSLContext ssl = javax.net.ssl.SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            com.sun.net.httpserver.HttpsServer server =
                    com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress(address, port), 0);
            server.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(ssl));
            listen(server, port);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Registers a handler for a path prefix on the main port. */
    public void handle(String pathPrefix, Handler handler) {
        handle(PORT, pathPrefix, handler);
    }

    public void handle(int port, String pathPrefix, Handler handler) {
        routes.get(port).put(pathPrefix, handler);
    }

    /** The seed data of one part: stubserver/data/NAME.json on the class path. */
    public static JsonObject seed(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed data " + name);
        }
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void dispatch(TreeMap<String, Handler> table, HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            Handler handler = null;
            for (Map.Entry<String, Handler> e : table.descendingMap().entrySet()) {
                if (request.path.startsWith(e.getKey())) {
                    handler = e.getValue();
                    break;
                }
            }
            response = handler == null ? Response.status(404, "no endpoint " + request.path) : handler.handle(request);
            if (response == null) {
                response = Response.status(404, "no endpoint " + request.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(response.code, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** One request: method, path, query and form fields, headers, body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            // the app joins a base url ending in '/' with paths starting with '/': a request for "//a/b" (which the URI
            // reads as authority "a") is served as "/a/b", as the web servers in front of the platform do
            java.net.URI uri = exchange.getRequestURI();
            path = (uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "") + uri.getPath();
            query = parse(exchange.getRequestURI().getRawQuery());
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            try (InputStream in = exchange.getRequestBody()) {
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
            }
            body = buffer.toByteArray();
            String type = header("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parse(text()));
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON (an empty body gives an empty object). */
        public JsonObject json() {
            String text = text().trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A query or form field. */
        public String param(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        static Map<String, String> parse(String raw) {
            Map<String, String> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return out;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    out.put(k, v);
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out;
        }
    }

    /** One answer. */
    public static final class Response {
        public final int code;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(Object value) {
            String text = value instanceof JsonElement || !(value instanceof String) ? GSON.toJson(value) : (String) value;
            return new Response(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }

        public static Response status(int code, String message) {
            return new Response(code, "text/plain;charset=UTF-8", message.getBytes(StandardCharsets.UTF_8));
        }
    }
}
