package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Nearby shops, shop pages, AMap's place search, partners, articles. */
final class ShopRoutes {
    private static final int PAGE_SIZE = 6;

    private ShopRoutes() {
    }

    static void register() {
        StubServer.route("/v1/shop/lists", ShopRoutes::nearbyShops);
        StubServer.route("/v1/shop/listsNoPosition", call -> Store.page(Store.list("shops"), call.intParam("page", 1), PAGE_SIZE));
        StubServer.route("/v1/goods/partnerLists", call -> Store.page(Store.list("partners"), call.intParam("page", 1), PAGE_SIZE));
        StubServer.route("/v1/goods/partner", ShopRoutes::partnerOffer);
        StubServer.route("/v1/app/article", call -> {
            call.require("cate");
            return Store.page(Store.filter("articles", "cate", call.param("cate")), call.intParam("page", 1), PAGE_SIZE);
        });
        // AMap's SDKs: their key check (answered {} once Call reads its body: the SDKs send it encrypted, which
        // Call's form parsing refuses with a 500, and they carry on), then the place search around a point.
        StubServer.route("/v3/iasdkauth", call -> StubServer.Raw.json(new JsonObject()));
        StubServer.route("/v3/place/around", ShopRoutes::placesAround);
    }

    /** The shops nearest first from the point the app sends as "lon,lat,citycode". */
    private static Object nearbyShops(Call call) throws StubServer.Refusal {
        call.require("pointer");
        double[] point = lonLat(call.param("pointer"));
        if (point == null) {
            throw new StubServer.Refusal(1001, "位置信息有误");
        }
        return Store.page(byDistance(Store.list("shops"), point, "longitude", "latitude"), call.intParam("page", 1), PAGE_SIZE);
    }

    /** The partner offer (its goods: name, price, description, pictures) and the user's partner record, if any. */
    private static Object partnerOffer(Call call) {
        JsonObject goods = Store.find("goods", "goods_id", Store.object("partner_offer").get("goods_id").getAsString());
        JsonObject info = new JsonObject();
        for (String field : new String[]{"name", "price"}) {
            info.add(field, goods.get(field));
        }
        info.add("id", goods.get("goods_id"));
        JsonArray cover = new JsonArray();
        for (JsonElement src : goods.getAsJsonArray("covers")) {
            JsonObject picture = new JsonObject();
            picture.add("src", src);
            cover.add(picture);
        }
        JsonObject user = call.userOrNull();
        JsonObject mine = user == null ? null : Store.find("partners", "id", user.get("partner").getAsString());
        JsonObject partner = new JsonObject();
        partner.addProperty("id", mine == null ? "" : mine.get("id").getAsString());
        partner.addProperty("certificate", mine == null ? "" : mine.get("certificate").getAsString());
        JsonObject data = new JsonObject();
        data.add("partner", partner);
        data.add("info", info);
        data.add("content", goods.get("content"));
        data.add("cover", cover);
        return data;
    }

    /**
     * AMap's place search around a point: the places within the radius whose name or type holds one of
     * the '|'-separated keywords, nearest first, paged by page (from 1) and offset.
     */
    private static Object placesAround(Call call) {
        JsonObject reply = new JsonObject();
        double[] point = lonLat(call.param("location"));
        if (point == null) {
            reply.addProperty("status", "0");
            reply.addProperty("info", "INVALID_PARAMS");
            reply.addProperty("infocode", "20000");
            return StubServer.Raw.json(reply);
        }
        int radius = call.intParam("radius", 3000);
        String[] keywords = call.param("keywords").split("\\|");
        JsonArray found = new JsonArray();
        for (JsonElement e : byDistance(Store.list("places"), point, "location", null)) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("distance").getAsInt() <= radius && matches(place, keywords)) {
                found.add(place);
            }
        }
        int offset = Math.max(1, call.intParam("offset", 20));
        reply.addProperty("status", "1");
        reply.addProperty("count", String.valueOf(found.size()));
        reply.addProperty("info", "OK");
        reply.addProperty("infocode", "10000");
        reply.add("pois", Store.page(found, Math.max(1, call.intParam("page", 1)), offset).get("list"));
        return StubServer.Raw.json(reply);
    }

    private static boolean matches(JsonObject place, String[] keywords) {
        for (String keyword : keywords) {
            if (keyword.isEmpty() || place.get("name").getAsString().contains(keyword)
                    || place.get("type").getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies of the records, each with its "distance" (metres, as a string) from the point, nearest
     * first. The record's position is in {@code lonField} and {@code latField}, or in {@code lonField}
     * alone as "lon,lat" when {@code latField} is null.
     */
    private static JsonArray byDistance(JsonArray records, double[] point, String lonField, String latField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            double[] at = latField == null ? lonLat(record.get(lonField).getAsString())
                    : new double[]{record.get(lonField).getAsDouble(), record.get(latField).getAsDouble()};
            record.addProperty("distance", String.valueOf(Math.round(metres(point, at))));
            list.add(record);
        }
        list.sort(Comparator.comparingLong(r -> r.get("distance").getAsLong()));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    /** "lon,lat[,...]" as {lon, lat}, or null when it is not a point. */
    private static double[] lonLat(String text) {
        String[] parts = text.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two {lon, lat} points. */
    private static double metres(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
