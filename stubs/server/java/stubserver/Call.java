package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request to the stand-in: its path, headers, and the params of its query, form or multipart body. */
public final class Call {
    public final String path;
    public final String method;
    final Map<String, String> params = new HashMap<>();
    /** Every value of each param of the query or form, in order (a list param such as "src[]" comes many times). */
    final Map<String, List<String>> lists = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Fields the reply carries beside code, message and data (e.g. the server's "time"). */
    final Map<String, String> top = new HashMap<>();
    private final HttpExchange exchange;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        path = exchange.getRequestURI().getPath();
        method = exchange.getRequestMethod();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            try {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // not a form after all (AMap's jars post an encrypted body under this type): no params
            }
        }
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** All the values sent under {@code name} (none: an empty list). */
    public List<String> params(String name) {
        List<String> values = lists.get(name);
        return values == null ? new ArrayList<String>() : values;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public void top(String name, String value) {
        top.put(name, value);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The signed-in user of the Bearer token, or null. */
    public JsonObject userOrNull() {
        String auth = header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        return Store.userByToken(auth.substring(7).trim());
    }

    /** The signed-in user; without a valid token the call is refused with a "log in again" code. */
    public JsonObject user() throws StubServer.Refusal {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new StubServer.Refusal(10, "登录已失效，请重新登录");
        }
        return user;
    }

    /** Refuses the call with the given message when the named params are not all given. */
    public void require(String... names) throws StubServer.Refusal {
        for (String name : names) {
            if (param(name).trim().isEmpty()) {
                throw new StubServer.Refusal(1001, "参数不完整: " + name);
            }
        }
    }

    private void parseForm(String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
            lists.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
