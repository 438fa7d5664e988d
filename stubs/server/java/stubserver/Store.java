package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's state, in memory: one JSON tree seeded from {@code stubs/server/seed.json}; each top-level
 * key holds one kind of record (users, goods, orders, ...). Callers hold the {@code Store} class lock.
 */
public final class Store {
    static JsonObject db;
    private static final Map<String, String> TOKENS = new HashMap<>();

    private Store() {
    }

    /** (Re)loads the seed, dropping every change and every issued token. */
    public static synchronized void load() {
        try {
            String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
            db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
            resolveTimes(db);
            TOKENS.clear();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in's seed", e);
        }
    }

    /** Seed times are written relative to the start, as "now+3600" or "now-86400" (seconds). */
    private static void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().matches("now[+-]\\d+")) {
                    field.setValue(new JsonPrimitive(String.valueOf(now() + Long.parseLong(v.getAsString().substring(3).replace("+", "")))));
                } else {
                    resolveTimes(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                resolveTimes(item);
            }
        }
    }

    public static synchronized JsonArray list(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    public static synchronized JsonObject object(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonObject());
        }
        return db.getAsJsonObject(key);
    }

    /** The first record of {@code key} whose {@code field} reads {@code value}, or null. */
    public static synchronized JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The records of {@code key} whose {@code field} reads {@code value}. */
    public static synchronized JsonArray filter(String key, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** One more than the largest numeric {@code field} among the records of {@code key}. */
    public static synchronized String nextId(String key, String field) {
        long max = 0;
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) {
                try {
                    max = Math.max(max, Long.parseLong(o.get(field).getAsString()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /** Page {@code page} (from 1) of {@code size} records, as {"list":[...]}. */
    public static JsonObject page(JsonArray all, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    public static synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, user.get("id").getAsString());
        return token;
    }

    public static synchronized void dropToken(String token) {
        TOKENS.remove(token);
    }

    static synchronized JsonObject userByToken(String token) {
        String id = TOKENS.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Today's date on this machine, as yyyy-MM-dd. */
    public static String today() {
        return java.time.LocalDate.now().toString();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
