package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (which can't be had) and for the outside servers the served SDKs talk
 * to (AMap's place search, Alipay's gateway, Qiniu's zone and upload hosts, the shipment-tracking host).
 * It listens on 127.0.0.1:80 and :443; the hosts file {@code stubs/server/hosts} (passed as
 * -Djdk.net.hosts.file) points every host the app names here, and the build's keystore
 * {@code target/stub.p12} serves https. Routes go by path only. State lives in memory in {@link Store},
 * seeded from {@code stubs/server/seed.json}. Replies are {"code":0,"message":"…","data":…}.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static boolean started;

    public interface Route {
        /** Returns the reply's data (or a {@link Raw} reply); throws {@link Refusal} to refuse. */
        Object handle(Call call) throws Exception;
    }

    /** A reply written as it is, not wrapped in code/message/data. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Raw json(Object body) {
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refusal: a non-zero code and the message the screen shows (codes 1-20 mean "log in again"). */
    public static final class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** Starts the stand-in once per JVM; a second class loader finding the ports taken by it reuses it. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Store.load();
        Routes.registerAll();
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 50);
            http.createContext("/", StubServer::serve);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", StubServer::serve);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            log("backend stand-in listening on 127.0.0.1:80 and :443");
        } catch (BindException e) {
            log("ports 80/443 already taken: reusing the stand-in started by another class loader");
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore", "target/stub.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Raw reply;
        Call call = null;
        try {
            call = new Call(exchange);
            Route route = ROUTES.get(path);
            if (route == null && path.startsWith("/img/")) {
                route = ROUTES.get("/img/");
            } else if (route == null && path.startsWith("/page/")) {
                route = ROUTES.get("/page/");
            }
            if (route == null) {
                log("404 " + path);
                reply = new Raw(404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object data;
                synchronized (Store.class) {
                    data = route.handle(call);
                }
                reply = data instanceof Raw ? (Raw) data : Raw.json(envelope(0, "操作成功", data, call));
            }
        } catch (Refusal refusal) {
            reply = Raw.json(envelope(refusal.code, refusal.getMessage(), null, call));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static JsonObject envelope(int code, String message, Object data, Call call) {
        JsonObject body = new JsonObject();
        for (Map.Entry<String, String> field : call.top.entrySet()) {
            body.addProperty(field.getKey(), field.getValue());
        }
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", GSON.toJsonTree(data));
        return body;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }
}
