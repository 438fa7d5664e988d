package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Service orders, courses, tips, teachers and doctors.
 *
 * <p>Service orders are the orders of kind "service", "course" and "integral_service" (points-event
 * orders), on THE ORDER RECORD of {@link BuyRoutes}. Their list goes by the status key of the tabs
 * (ServerOrderActivity: "全部" + getStatus's serviceStatus), newest first, 10 a page:
 * <pre>
 * ""    all
 * "0"   待付款  unpaid: status "0" or "2"
 * "1"   待使用  paid, its code not yet used nor out of date (a course, with no code, stays here)
 * "2"   已使用  paid, code used
 * "3"   已过期  paid, code past its period_time
 * "99"  已取消
 * </pre>
 * A paid code whose period_time has passed is marked "2" 已过期 when it is next read.
 *
 * <p>Tips ({@code tips}): {tip_no, user_id, goods_id, teacher_id, money, payment, status, at_time}; status
 * "1" paid from the balance, "2" begun through Alipay/WeChat and never confirmed (those gateways can't be
 * had). Teachers ({@code teachers}: id, name, remark, cover, cate) and doctors ({@code doctors}: id, name,
 * remark, cover, url, the doctor's page) are listed 10 a page.
 */
final class CourseRoutes {
    private static final String[] SERVICE_KINDS = {"service", "course", "integral_service"};

    private CourseRoutes() {
    }

    static void register() {
        StubServer.route("/v1/order/serviceOrderList", CourseRoutes::serviceOrders);
        StubServer.route("/v1/order/serviceOrderDetail", CourseRoutes::serviceOrder);
        StubServer.route("/v1/user/purchasedCourse", CourseRoutes::purchasedCourses);
        StubServer.route("/v1/pay/spare", CourseRoutes::tip);
        StubServer.route("/v1/goods/teacher", call -> Store.page(Store.list("teachers"), call.intParam("page", 1), 10));
        StubServer.route("/v1/app/teacher", call -> Store.page("2".equals(call.param("cate")) ? Store.list("doctors")
                : Store.filter("teachers", "cate", call.param("cate")), call.intParam("page", 1), 10));
    }

    // ---- service orders ----

    private static Object serviceOrders(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : Store.filter("orders", "user_id", BuyRoutes.str(user, "id"))) {
            JsonObject order = e.getAsJsonObject();
            if (isService(order) && inTab(order, call.param("status"))) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> BuyRoutes.str(b, "create_time").compareTo(BuyRoutes.str(a, "create_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"order_no", "total_price", "total_integral", "status", "goods"}) {
                row.add(field, order.get(field));
            }
            String keyName = BuyRoutes.str(secretKey(order), "status_name");
            row.addProperty("status_name", keyName.isEmpty() ? BuyRoutes.str(order, "status_name") : keyName);
            rows.add(row);
        }
        return Store.page(rows, call.intParam("page", 1), 10);
    }

    private static boolean inTab(JsonObject order, String tab) {
        String status = BuyRoutes.str(order, "status");
        String key = BuyRoutes.str(secretKey(order), "status");
        switch (tab) {
            case "":
                return true;
            case "0":
                return "0".equals(status) || "2".equals(status);
            case "1":
                return BuyRoutes.isPaid(order) && !"1".equals(key) && !"2".equals(key);
            case "2":
                return BuyRoutes.isPaid(order) && "1".equals(key);
            case "3":
                return BuyRoutes.isPaid(order) && "2".equals(key);
            default:
                return tab.equals(status);
        }
    }

    private static Object serviceOrder(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        call.require("order_no");
        JsonObject order = Store.find("orders", "order_no", call.param("order_no"));
        if (order == null || !BuyRoutes.str(order, "user_id").equals(BuyRoutes.str(user, "id")) || !isService(order)) {
            throw new StubServer.Refusal(1007, "订单不存在");
        }
        JsonObject info = new JsonObject();
        for (String field : new String[]{"order_no", "status", "status_name", "create_time", "total_price", "total_integral",
                "give_integral"}) {
            info.add(field, order.get(field));
        }
        info.add("payment_name", order.get("payment"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"name", "price", "integral", "cover"}) {
                item.add(field, line.get(field));
            }
            goods.add(item);
        }
        info.add("goods", goods);
        JsonObject data = new JsonObject();
        data.add("order", info);
        data.add("secret_key", secretKey(order));
        return data;
    }

    private static boolean isService(JsonObject order) {
        for (String kind : SERVICE_KINDS) {
            if (kind.equals(BuyRoutes.str(order, "kind"))) {
                return true;
            }
        }
        return false;
    }

    /** The order's redemption code, marked 已过期 once its last day has passed (an empty key if it has none). */
    private static JsonObject secretKey(JsonObject order) {
        JsonObject key = order.getAsJsonObject("secret_key");
        if (key == null) {
            key = new JsonObject();
            for (String field : new String[]{"code", "status", "status_name", "period_time", "use_time"}) {
                key.addProperty(field, "");
            }
            return key;
        }
        String last = BuyRoutes.str(key, "period_time");
        if ("0".equals(BuyRoutes.str(key, "status")) && !last.isEmpty() && last.compareTo(Store.today()) < 0) {
            key.addProperty("status", "2");
            key.addProperty("status_name", "已过期");
        }
        return key;
    }

    // ---- courses ----

    /** The user's paid courses, newest first, each once, 5 a page. */
    private static Object purchasedCourses(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : Store.filter("orders", "user_id", BuyRoutes.str(user, "id"))) {
            JsonObject order = e.getAsJsonObject();
            if ("course".equals(BuyRoutes.str(order, "kind")) && BuyRoutes.isPaid(order)) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> BuyRoutes.str(b, "pay_time").compareTo(BuyRoutes.str(a, "pay_time")));
        JsonArray rows = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject order : orders) {
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                if (seen.add(BuyRoutes.str(line, "goods_id"))) {
                    JsonObject goods = Store.find("goods", "goods_id", BuyRoutes.str(line, "goods_id"));
                    JsonObject row = new JsonObject();
                    row.add("goods_id", line.get("goods_id"));
                    row.add("name", (goods == null ? line : goods).get("name"));
                    row.add("cover", (goods == null ? line : goods).get("cover"));
                    rows.add(row);
                }
            }
        }
        return Store.page(rows, call.intParam("page", 1), 5);
    }

    /** A tip for a course's teacher: from the balance at once, or begun through Alipay/WeChat (never confirmed here). */
    private static Object tip(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        call.require("goods_id", "money", "payment");
        JsonObject goods = BuyRoutes.goods(call.param("goods_id"));
        if (BuyRoutes.str(goods, "teacher_id").isEmpty()) {
            throw new StubServer.Refusal(1012, "该课程不能打赏");
        }
        double money;
        try {
            money = Double.parseDouble(call.param("money").trim());
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (!(money >= 0.01)) {
            throw new StubServer.Refusal(1013, "请输入正确的打赏金额");
        }
        String payment = call.param("payment");
        JsonObject tip = new JsonObject();
        tip.addProperty("tip_no", Store.nextId("tips", "tip_no"));
        tip.addProperty("user_id", BuyRoutes.str(user, "id"));
        tip.add("goods_id", goods.get("goods_id"));
        tip.add("teacher_id", goods.get("teacher_id"));
        tip.addProperty("money", BuyRoutes.money(money));
        tip.addProperty("payment", payment);
        tip.addProperty("at_time", BuyRoutes.dateTime(Store.now()));
        String no = BuyRoutes.str(tip, "tip_no");
        JsonObject data = null;
        if ("balance".equals(payment)) {
            double balance = Double.parseDouble(BuyRoutes.str(user, "balance"));
            if (balance < money) {
                throw new StubServer.Refusal(1010, "余额不足，请选择其他支付方式");
            }
            user.addProperty("balance", BuyRoutes.money(balance - money));
            JsonObject record = new JsonObject();
            record.addProperty("user_id", BuyRoutes.str(user, "id"));
            record.addProperty("remark", "打赏 " + BuyRoutes.str(goods, "name"));
            record.addProperty("money", "-" + BuyRoutes.money(money));
            record.addProperty("at_time", BuyRoutes.dateTime(Store.now()));
            Store.list("balance_records").add(record);
            tip.addProperty("status", "1");
        } else if ("ali_app".equals(payment)) {
            data = new JsonObject();
            data.addProperty("text", BuyRoutes.alipayOrder("T" + no, BuyRoutes.money(money), "tip+" + no));
        } else if ("wx_app".equals(payment)) {
            data = new JsonObject();
            data.add("text", BuyRoutes.wechatOrder("YOUR_WECHAT_APP_ID", "wxT" + no + Store.now()));
        } else {
            throw new StubServer.Refusal(1011, "不支持的支付方式");
        }
        if (data != null) {
            data.addProperty("coupon_link", "");
            tip.addProperty("status", "2");
        }
        Store.list("tips").add(tip);
        return data;
    }
}
