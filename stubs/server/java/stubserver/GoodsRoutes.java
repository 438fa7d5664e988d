package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Browsing: goods lists by category, promotions and flash sales, search. */
final class GoodsRoutes {
    private static final int PAGE_SIZE = 10;

    private GoodsRoutes() {
    }

    static void register() {
        StubServer.route("/v1/goods/getLists", GoodsRoutes::lists);
        StubServer.route("/v1/goods/search", GoodsRoutes::search);
    }

    /**
     * Goods filtered by every param given: {@code category} (one key or a comma list), {@code cate}
     * (sub-category), {@code activity} ("p"/"s": only sales still running), {@code teacher_id},
     * {@code shop_id}; 10 a page. The reply carries the server's now as {@code time}.
     */
    private static Object lists(Call call) {
        List<String> categories = Arrays.asList(call.param("category").split(","));
        String activity = call.param("activity");
        long now = Store.now();
        JsonArray found = new JsonArray();
        for (JsonElement e : Store.list("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (!call.param("category").isEmpty() && !categories.contains(field(goods, "category"))
                    || !matches(call, goods, "cate") || !matches(call, goods, "teacher_id")
                    || !matches(call, goods, "shop_id") || !matches(call, goods, "activity")) {
                continue;
            }
            if (!activity.isEmpty() && Long.parseLong(field(goods, "activity_end_time")) <= now) {
                continue;
            }
            found.add(goods);
        }
        call.top("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now * 1000)));
        return Store.page(found, call.intParam("page", 1), PAGE_SIZE);
    }

    /** Goods (type "1") and then shops (type "2") whose name holds {@code q}; 10 a page. */
    private static Object search(Call call) throws StubServer.Refusal {
        call.require("q");
        String q = call.param("q").trim();
        JsonArray found = new JsonArray();
        for (JsonElement e : Store.list("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (field(goods, "name").contains(q)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", field(goods, "goods_id"));
                row.addProperty("type", "1");
                row.addProperty("category", field(goods, "category"));
                row.addProperty("name", field(goods, "name"));
                row.addProperty("cover", field(goods, "cover"));
                row.addProperty("sales_num", field(goods, "sales_num"));
                row.addProperty("price", field(goods, "price"));
                found.add(row);
            }
        }
        for (JsonElement e : Store.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (field(shop, "name").contains(q)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", field(shop, "shop_id"));
                row.addProperty("type", "2");
                row.addProperty("name", field(shop, "name"));
                row.addProperty("head_picture", field(shop, "head_picture"));
                row.addProperty("cover", field(shop, "head_picture"));
                row.addProperty("nickname", field(shop, "position"));
                found.add(row);
            }
        }
        return Store.page(found, call.intParam("page", 1), PAGE_SIZE);
    }

    /** A param left out or empty matches every record. */
    private static boolean matches(Call call, JsonObject record, String name) {
        return call.param(name).isEmpty() || call.param(name).equals(field(record, name));
    }

    private static String field(JsonObject record, String name) {
        return record.has(name) && !record.get(name).isJsonNull() ? record.get(name).getAsString() : "";
    }
}
