package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Referrals, rankings and messages. */
final class SocialRoutes {
    /** Order statuses that are not (or no longer) paid: waiting for payment (0, 2) and closed (99). */
    private static final List<String> UNPAID = Arrays.asList("", "0", "2", "99");
    private static final int MESSAGE_PAGE = 10;

    private SocialRoutes() {
    }

    static void register() {
        StubServer.route("/v1/user/refereeInfo", call -> refereeInfo(call.user()));
        StubServer.route("/v1/match/matchInfo", call -> {
            JsonObject data = new JsonObject();
            for (JsonElement e : Store.list("matches")) {
                JsonObject match = e.getAsJsonObject();
                JsonObject cover = new JsonObject();
                cover.add("cover", match.get("cover"));
                cover.add("id", match.get("id"));
                data.add(match.get("key").getAsString(), cover);
            }
            return data;
        });
        StubServer.route("/v1/match/matchLists", call -> {
            call.require("match_id");
            JsonObject match = Store.find("matches", "id", call.param("match_id"));
            if (match == null) {
                throw new StubServer.Refusal(1301, "活动不存在");
            }
            JsonObject data = new JsonObject();
            data.add("list", ranking("team".equals(match.get("rule").getAsString())));
            return data;
        });
        StubServer.route("/v1/user/msg", call -> {
            String userId = call.user().get("id").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : Store.filter("messages", "user_id", userId)) {
                mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> Long.compare(b.get("at_time").getAsLong(), a.get("at_time").getAsLong()));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JsonArray list = new JsonArray();
            for (JsonObject message : mine) {
                JsonObject item = new JsonObject();
                item.add("title", message.get("title"));
                item.add("content", message.get("content"));
                item.addProperty("at_time", format.format(new Date(message.get("at_time").getAsLong() * 1000)));
                list.add(item);
            }
            return Store.page(list, Math.max(1, call.intParam("page", 1)), MESSAGE_PAGE);
        });
    }

    /**
     * My referrer, and the users I referred: those who have paid an order (my agents) and those who
     * have registered but not (yet) ordered. Without a referrer the parent's fields are empty.
     */
    private static JsonObject refereeInfo(JsonObject user) {
        JsonObject parent = Store.find("users", "id", string(user, "referee_id"));
        JsonArray son = new JsonArray();
        JsonArray unOrderSon = new JsonArray();
        for (JsonElement e : Store.filter("users", "referee_id", string(user, "id"))) {
            JsonObject child = e.getAsJsonObject();
            (hasOrdered(string(child, "id")) ? son : unOrderSon).add(person(child));
        }
        JsonObject data = new JsonObject();
        data.add("parent", person(parent == null ? new JsonObject() : parent));
        data.add("son", son);
        data.add("un_order_son", unOrderSon);
        return data;
    }

    /** Whether any order of the user has been paid (read defensively: the orders are another area's records). */
    static boolean hasOrdered(String userId) {
        for (JsonElement e : Store.list("orders")) {
            if (e.isJsonObject() && userId.equals(string(e.getAsJsonObject(), "user_id"))
                    && !UNPAID.contains(string(e.getAsJsonObject(), "status"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        for (String field : new String[]{"nickname", "mobile", "face"}) {
            person.addProperty(field, string(user, field));
        }
        return person;
    }

    /**
     * A contest's ranking: each user with the number of users they referred directly, or (for a team
     * contest) of all the users below them in the referral tree; most first, users with none left out.
     */
    private static JsonArray ranking(boolean team) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            int num = below(string(user, "id"), team);
            if (num > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("nickname", string(user, "nickname"));
                row.addProperty("face", string(user, "face"));
                row.addProperty("num", String.valueOf(num));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare(b.get("num").getAsInt(), a.get("num").getAsInt()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    private static int below(String userId, boolean team) {
        int count = 0;
        for (JsonElement e : Store.filter("users", "referee_id", userId)) {
            count += 1 + (team ? below(string(e.getAsJsonObject(), "id"), true) : 0);
        }
        return count;
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
