package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Buying: goods detail and reviews, carts, addresses, checkout orders, payments.
 *
 * <p>THE ORDER RECORD (seed key {@code orders}, one record per order; every area's orders build on it):
 * <pre>
 * order_no        "100008"; numeric, the next one is Store.nextId("orders", "order_no")
 * user_id         the buyer (users.id)
 * kind            "entity" goods sent by post / "service" (services, training, trips, partner offers:
 *                 redeemed with a code) / "course" (online course: bought, then watched); other areas
 *                 may add kinds (e.g. points-store orders)
 * status          see below; status_name is its text as the lists show it (statusName(kind, status))
 * create_time     "yyyy-MM-dd HH:mm:ss"; pay_time likewise, "" while unpaid
 * payment         how it was paid, as shown ("余额支付"); "" while unpaid (the service order detail
 *                 answers it as payment_name)
 * total_price     what is (to be) paid: the goods at their prices times num, plus freight; "0.00" form
 * freight         "15.00" or "0.00" (home.freight below home.no_express_money of goods, else free)
 * give_integral   points the order earns: the goods' give_integral times num
 * pay_integral, total_integral   points paid ("0" for money orders; points-store orders set them)
 * message         the buyer's note (entity)
 * consignee, mobile, position    the delivery address at checkout (entity): linkman, mobile,
 *                 position + position_detail
 * express_name, express_code, shipping_sn, deliver_time   set once shipped (entity)
 * is_refund       "1" a paid goods order may still ask for a refund, "0" not (GoodsOrderInfoActivity)
 * goods           [{goods_id, name, attr, attr_name, price, cover, num, integral, category}]: the lines
 *                 as bought (price = the unit price paid; integral = points paid a unit, "0")
 * secret_key      (service, course) {code, status, status_name, period_time, use_time}: all "" until
 *                 paid; a paid service order gets its redemption code, status "0" 待使用 / "1" 已使用 /
 *                 "2" 已过期, period_time the last day it may be used ("yyyy-MM-dd"), use_time when used
 * </pre>
 * Statuses, as the order screens read them (GoodsOrderAdapter, GoodsOrderInfoActivity, ServerOrderAdapter,
 * ServerOrderInfoActivity, PayOnlineActivity):
 * <pre>
 * "0"  待付款   placed, not paid: cancel and pay offered
 * "2"  待付款   an Alipay/WeChat payment was begun and never confirmed: still unpaid, offered the same
 * "1"  entity 待发货 (paid, waiting to be sent); service/course 已付款 (code issued / course open)
 * "10" 待收货   entity, shipped: tracking, confirm receipt
 * "20" 已完成   entity, received
 * "30" 已退款   entity, refunded
 * "99" 已取消   cancelled
 * </pre>
 * Paid means "1", "10" or "20" (a course is then open to its buyer). Only payOrderWithBalance pays
 * here; the Alipay and WeChat gateways can't be had, so those payments end unpaid. The list tabs the
 * app opens by position after "全部" (MyFragment's shortcuts, PayOnlineActivity): goods 1 待付款, 2 待发货,
 * 3 待收货; services 1 待付款, 2 the paid ones with an unused code.
 *
 * <p>Other records: carts {user_id, goods_id, attr, num} (one line per goods and attr); addresses
 * {user_address_id, user_id, linkman, mobile, position, position_detail, postcode, citycode, latitude,
 * longitude, pcode, adcode} (the first is the default); comments {goods_id, user_id, order_no, content,
 * star, images, at_time} (reviews; the writer's nickname and face come from users). A balance payment
 * also writes the wallet's balance_records {user_id, remark, money ("-119.00"), at_time}; paying for goods
 * (kind "entity", "integral_entity") makes the buyer a distributor (users.is_distribution "1").
 */
final class BuyRoutes {
    static final String[] PAID = {"1", "10", "20"};

    private BuyRoutes() {
    }

    static void register() {
        StubServer.route("/v1/goods/detail", BuyRoutes::detail);
        StubServer.route("/v1/goods/comments", BuyRoutes::comments);
        StubServer.route("/v1/cart/getCartList", call -> {
            JsonObject data = new JsonObject();
            data.add("goods_list", cart(call.user()));
            return data;
        });
        StubServer.route("/v1/cartV2/addCart", BuyRoutes::addCart);
        StubServer.route("/v1/cartV2/removeGoods", BuyRoutes::removeGoods);
        StubServer.route("/v1/cartV2/batchSetCart", BuyRoutes::batchSetCart);
        StubServer.route("/v1/address/getAddress", call -> {
            JsonObject data = new JsonObject();
            data.add("list", Store.filter("addresses", "user_id", id(call.user())));
            return data;
        });
        StubServer.route("/v1/address/editAddress", BuyRoutes::editAddress);
        StubServer.route("/v1/address/delAddress", call -> {
            Store.list("addresses").remove(ownAddress(call.user(), call.param("user_address_id")));
            return null;
        });
        StubServer.route("/v1/order/submitOrderByEntityV2", BuyRoutes::submitEntity);
        StubServer.route("/v1/order/submitOrderByService", BuyRoutes::submitService);
        StubServer.route("/v1/user/asset", call -> asset(call.user()));
        StubServer.route("/v1/pay/payOrderWithBalance", BuyRoutes::payWithBalance);
        StubServer.route("/v1/pay/payOrderWithApp", BuyRoutes::payWithApp);
    }

    // ---- goods ----

    private static Object detail(Call call) throws StubServer.Refusal {
        JsonObject goods = goods(call.param("goods_id"));
        JsonObject info = new JsonObject();
        info.addProperty("id", str(goods, "goods_id"));
        for (String field : new String[]{"name", "category", "spec", "sales_num", "price", "cover", "give_integral"}) {
            info.add(field, goods.get(field));
        }
        boolean on = activityOn(goods);
        info.addProperty("activity", on ? str(goods, "activity") : "");
        info.addProperty("activity_price", on ? str(goods, "activity_price") : "");
        info.addProperty("activity_end_time", on ? str(goods, "activity_end_time") : "");
        info.add("attr", goods.get("attr"));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("content", goods.get("content"));
        data.addProperty("share_url", "http://app.example/page/share/" + str(goods, "goods_id"));
        JsonArray cover = new JsonArray();
        for (JsonElement src : goods.getAsJsonArray("covers")) {
            JsonObject c = new JsonObject();
            c.add("src", src);
            cover.add(c);
        }
        data.add("cover", cover);
        JsonObject teacher = Store.find("teachers", "id", str(goods, "teacher_id"));
        if (teacher != null) {
            JsonObject user = new JsonObject();
            user.add("nickname", teacher.get("name"));
            user.add("face", teacher.get("cover"));
            data.add("user", user);
        }
        if (!str(goods, "video").isEmpty()) {
            JsonObject video = new JsonObject();
            video.add("src", goods.get("video"));
            JsonObject user = call.userOrNull();
            boolean bought = num(str(goods, "price")) == 0 || (user != null && hasPaid(id(user), str(goods, "goods_id")));
            video.addProperty("is_buy", bought ? "1" : "0");
            data.add("video", video);
        }
        call.top("time", dateTime(Store.now()));
        return data;
    }

    private static Object comments(Call call) {
        JsonArray all = new JsonArray();
        for (JsonElement e : Store.filter("comments", "goods_id", call.param("goods_id"))) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            JsonObject writer = Store.find("users", "id", str(c, "user_id"));
            row.addProperty("nickname", writer == null ? "" : str(writer, "nickname"));
            row.addProperty("face", writer == null ? "" : str(writer, "face"));
            for (String field : new String[]{"content", "star", "images", "at_time"}) {
                row.add(field, c.get(field));
            }
            all.add(row);
        }
        return Store.page(all, call.intParam("page", 1), 10);
    }

    // ---- cart ----

    private static JsonArray cart(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.filter("carts", "user_id", id(user))) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = Store.find("goods", "goods_id", str(line, "goods_id"));
            JsonObject row = new JsonObject();
            row.add("goods_id", line.get("goods_id"));
            row.add("name", goods.get("name"));
            row.add("num", line.get("num"));
            row.add("price", goods.get("price"));
            boolean on = activityOn(goods);
            row.addProperty("activity", on ? str(goods, "activity") : "");
            row.addProperty("activity_price", on ? str(goods, "activity_price") : "");
            row.add("give_integral", goods.get("give_integral"));
            row.add("cover", goods.get("cover"));
            row.add("attr", line.get("attr"));
            row.add("attr_name", goods.getAsJsonObject("attr").get("name"));
            row.addProperty("status", "1");
            list.add(row);
        }
        return list;
    }

    private static Object addCart(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        JsonObject goods = goods(call.param("goods_id"));
        if (!"1".equals(str(goods, "category"))) {
            throw new StubServer.Refusal(1003, "该商品不能加入购物车");
        }
        int n = quantity(call.param("num"));
        JsonObject line = cartLine(user, call.param("goods_id"), call.param("attr"));
        if (line != null) {
            line.addProperty("num", String.valueOf(Integer.parseInt(str(line, "num")) + n));
        } else {
            line = new JsonObject();
            line.addProperty("user_id", id(user));
            line.addProperty("goods_id", call.param("goods_id"));
            line.addProperty("attr", call.param("attr"));
            line.addProperty("num", String.valueOf(n));
            Store.list("carts").add(line);
        }
        return null;
    }

    private static Object removeGoods(Call call) throws StubServer.Refusal {
        JsonObject line = cartLine(call.user(), call.param("goods_id"), call.param("attr"));
        if (line == null) {
            throw new StubServer.Refusal(1004, "购物车中没有该商品");
        }
        Store.list("carts").remove(line);
        return null;
    }

    /** The cart as the screen left it: each line's quantity by goods and attr (other fields are the shop's). */
    private static Object batchSetCart(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        call.require("param");
        for (JsonElement e : JsonParser.parseString(call.param("param")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line = cartLine(user, str(item, "goods_id"), str(item, "attr"));
            if (line != null) {
                line.addProperty("num", String.valueOf(quantity(str(item, "num"))));
            }
        }
        return null;
    }

    private static JsonObject cartLine(JsonObject user, String goodsId, String attr) {
        for (JsonElement e : Store.filter("carts", "user_id", id(user))) {
            JsonObject line = e.getAsJsonObject();
            if (str(line, "goods_id").equals(goodsId) && str(line, "attr").equals(attr)) {
                return line;
            }
        }
        return null;
    }

    // ---- addresses ----

    private static Object editAddress(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        call.require("linkman", "mobile", "position", "position_detail");
        if (!call.param("mobile").matches("1\\d{10}")) {
            throw new StubServer.Refusal(1005, "手机号格式不正确");
        }
        JsonObject address;
        if (call.param("user_address_id").isEmpty()) {
            address = new JsonObject();
            address.addProperty("user_address_id", Store.nextId("addresses", "user_address_id"));
            address.addProperty("user_id", id(user));
            Store.list("addresses").add(address);
        } else {
            address = ownAddress(user, call.param("user_address_id"));
        }
        for (String field : new String[]{"linkman", "mobile", "position", "position_detail", "postcode", "citycode",
                "latitude", "longitude", "pcode", "adcode"}) {
            address.addProperty(field, call.param(field));
        }
        return null;
    }

    private static JsonObject ownAddress(JsonObject user, String addressId) throws StubServer.Refusal {
        JsonObject address = Store.find("addresses", "user_address_id", addressId);
        if (address == null || !str(address, "user_id").equals(id(user))) {
            throw new StubServer.Refusal(1006, "收货地址不存在");
        }
        return address;
    }

    // ---- orders ----

    /**
     * A goods order from the checkout. Each line's price and the total must be what they are now; a
     * price that changed since the cart or page was read (a promotion ended, a new price) is answered
     * with code 10086 and the new figures, and {@code confirm=1} places the order at them.
     */
    private static Object submitEntity(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        call.require("address_id", "goods");
        JsonObject address = ownAddress(user, call.param("address_id"));
        boolean confirmed = "1".equals(call.param("confirm"));
        JsonArray lines = new JsonArray();
        double sum = 0;
        int points = 0;
        boolean changed = false;
        for (JsonElement e : JsonParser.parseString(call.param("goods")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = goods(str(item, "goods_id"));
            if (!"1".equals(str(goods, "category"))) {
                throw new StubServer.Refusal(1003, "该商品不能下单");
            }
            int n = quantity(str(item, "num"));
            String price = salePrice(goods);
            changed |= num(str(item, "price")) != num(price);
            sum += num(price) * n;
            points += (int) num(str(goods, "give_integral")) * n;
            lines.add(line(goods, str(item, "attr"), price, n));
        }
        if (lines.size() == 0) {
            throw new StubServer.Refusal(1001, "请选择商品");
        }
        double freight = needFreight(sum) ? num(str(Store.object("home"), "freight")) : 0;
        double total = sum + freight;
        changed |= !money(total).equals(money(num(call.param("total_price"))));
        if (changed && !confirmed) {
            throw new StubServer.Refusal(10086, "商品价格有变动，订单应付 ￥" + money(total) + "（运费 ￥" + money(freight)
                    + "），是否继续提交？");
        }
        JsonObject order = newOrder(user, "entity", lines, total, points);
        order.addProperty("freight", money(freight));
        order.addProperty("message", call.param("message"));
        order.add("consignee", address.get("linkman"));
        order.add("mobile", address.get("mobile"));
        order.addProperty("position", str(address, "position") + str(address, "position_detail"));
        for (String field : new String[]{"express_name", "express_code", "shipping_sn", "deliver_time"}) {
            order.addProperty(field, "");
        }
        order.addProperty("is_refund", "0");
        if ("1".equals(call.param("is_cart"))) {
            for (JsonElement e : lines) {
                JsonObject line = cartLine(user, str(e.getAsJsonObject(), "goods_id"), str(e.getAsJsonObject(), "attr"));
                Store.list("carts").remove(line);
            }
        }
        return placed(order);
    }

    /** A service, training, trip, partner-offer or course order: one goods, a quantity, no address. */
    private static Object submitService(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        call.require("goods_id");
        JsonObject goods = goods(call.param("goods_id"));
        if ("1".equals(str(goods, "category"))) {
            throw new StubServer.Refusal(1003, "实物商品请填写收货地址下单");
        }
        int n = quantity(call.param("num"));
        String price = salePrice(goods);
        JsonArray lines = new JsonArray();
        lines.add(line(goods, "", price, n));
        JsonObject order = newOrder(user, "3".equals(str(goods, "category")) ? "course" : "service", lines,
                num(price) * n, (int) num(str(goods, "give_integral")) * n);
        order.addProperty("freight", "0.00");
        JsonObject key = new JsonObject();
        for (String field : new String[]{"code", "status", "status_name", "period_time", "use_time"}) {
            key.addProperty(field, "");
        }
        order.add("secret_key", key);
        return placed(order);
    }

    private static JsonObject line(JsonObject goods, String attr, String price, int n) {
        JsonObject line = new JsonObject();
        line.add("goods_id", goods.get("goods_id"));
        line.add("name", goods.get("name"));
        line.addProperty("attr", attr);
        line.addProperty("attr_name", attr.isEmpty() ? "" : str(goods.getAsJsonObject("attr"), "name"));
        line.addProperty("price", price);
        line.add("cover", goods.get("cover"));
        line.addProperty("num", String.valueOf(n));
        line.addProperty("integral", "0");
        line.add("category", goods.get("category"));
        return line;
    }

    private static JsonObject newOrder(JsonObject user, String kind, JsonArray lines, double total, int points) {
        JsonObject order = new JsonObject();
        order.addProperty("order_no", Store.nextId("orders", "order_no"));
        order.addProperty("user_id", id(user));
        order.addProperty("kind", kind);
        setStatus(order, "0");
        order.addProperty("create_time", dateTime(Store.now()));
        order.addProperty("pay_time", "");
        order.addProperty("payment", "");
        order.addProperty("total_price", money(total));
        order.addProperty("give_integral", String.valueOf(points));
        order.addProperty("pay_integral", "0");
        order.addProperty("total_integral", "0");
        order.add("goods", lines);
        return order;
    }

    private static JsonObject placed(JsonObject order) {
        Store.list("orders").add(order);
        JsonObject data = new JsonObject();
        data.add("order_no", order.get("order_no"));
        data.add("total_price", order.get("total_price"));
        return data;
    }

    /** Sets an order's status and the name the lists show for it. */
    static void setStatus(JsonObject order, String status) {
        order.addProperty("status", status);
        order.addProperty("status_name", statusName(str(order, "kind"), status));
    }

    static String statusName(String kind, String status) {
        switch (status) {
            case "0":
            case "2":
                return "待付款";
            case "1":
                return kind.endsWith("entity") ? "待发货" : "已付款";
            case "10":
                return "待收货";
            case "20":
                return "已完成";
            case "30":
                return "已退款";
            case "99":
                return "已取消";
            default:
                return "";
        }
    }

    static boolean isPaid(JsonObject order) {
        for (String s : PAID) {
            if (s.equals(str(order, "status"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user has a paid order holding the goods (a course is then open to them). */
    static boolean hasPaid(String userId, String goodsId) {
        for (JsonElement e : Store.filter("orders", "user_id", userId)) {
            JsonObject order = e.getAsJsonObject();
            if (isPaid(order)) {
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    if (str(g.getAsJsonObject(), "goods_id").equals(goodsId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---- wallet and payment ----

    private static JsonObject asset(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("balance", user.get("balance"));
        data.add("available_income", user.get("bonus"));
        data.add("frozen_income", user.get("frozen_bonus"));
        data.addProperty("cash_out_remark", "提现到余额即时到账；提现到支付宝每笔收取手续费2元，审核通过后1-3个工作日内到账");
        data.add("available_integral", user.get("integral"));
        data.add("frozen_integral", user.get("frozen_integral"));
        data.addProperty("integral_remark_url", "http://app.example/page/integral_rule");
        return data;
    }

    private static JsonObject payable(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        call.require("order_no");
        JsonObject order = Store.find("orders", "order_no", call.param("order_no"));
        if (order == null || !str(order, "user_id").equals(id(user))) {
            throw new StubServer.Refusal(1007, "订单不存在");
        }
        if (isPaid(order) || "30".equals(str(order, "status"))) {
            throw new StubServer.Refusal(1008, "订单已支付");
        }
        if (!"0".equals(str(order, "status")) && !"2".equals(str(order, "status"))) {
            throw new StubServer.Refusal(1009, "订单已取消，不能支付");
        }
        return order;
    }

    private static Object payWithBalance(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        JsonObject order = payable(call);
        double price = num(str(order, "total_price"));
        double balance = num(str(user, "balance"));
        if (balance < price) {
            throw new StubServer.Refusal(1010, "余额不足，请选择其他支付方式");
        }
        user.addProperty("balance", money(balance - price));
        setStatus(order, "1");
        order.addProperty("pay_time", dateTime(Store.now()));
        order.addProperty("payment", "余额支付");
        if (str(order, "kind").endsWith("entity")) {
            order.addProperty("is_refund", "1");
            user.addProperty("is_distribution", "1");
        } else if (str(order, "kind").endsWith("service")) {
            JsonObject key = order.getAsJsonObject("secret_key");
            key.addProperty("code", String.format(Locale.US, "%08d", Math.abs((str(order, "order_no") + Store.now()).hashCode()) % 100000000));
            key.addProperty("status", "0");
            key.addProperty("status_name", "待使用");
            key.addProperty("period_time", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date((Store.now() + 90L * 86400) * 1000)));
            key.addProperty("use_time", "");
        }
        becomePartner(user, order);
        JsonObject record = new JsonObject();
        record.addProperty("user_id", id(user));
        record.addProperty("remark", "订单支付 " + str(order, "order_no"));
        record.addProperty("money", "-" + money(price));
        record.addProperty("at_time", dateTime(Store.now()));
        Store.list("balance_records").add(record);
        return null;
    }

    /** Paying for the partner offer (seed partner_offer) makes the buyer a partner, with a certificate. */
    private static void becomePartner(JsonObject user, JsonObject order) {
        String offer = str(Store.object("partner_offer"), "goods_id");
        for (JsonElement line : order.getAsJsonArray("goods")) {
            if (offer.equals(str(line.getAsJsonObject(), "goods_id")) && str(user, "partner").isEmpty()) {
                JsonObject partner = new JsonObject();
                partner.addProperty("id", Store.nextId("partners", "id"));
                partner.addProperty("name", str(user, "nickname"));
                partner.addProperty("face", str(user, "face"));
                partner.addProperty("certificate", "http://app.example/img/cert" + str(partner, "id") + ".png");
                Store.list("partners").add(partner);
                user.addProperty("partner", str(partner, "id"));
                user.addProperty("is_partner", "1");
            }
        }
    }

    /**
     * The order string for Alipay, or the pay request for WeChat, as the app hands them to the SDKs. Neither
     * gateway can be had here, so the payment never completes: the order is marked "2" (begun, unpaid).
     */
    private static Object payWithApp(Call call) throws StubServer.Refusal {
        JsonObject order = payable(call);
        String no = str(order, "order_no");
        String price = str(order, "total_price");
        JsonObject data = new JsonObject();
        if ("ali_app".equals(call.param("payment"))) {
            data.addProperty("text", alipayOrder(no, price, "order+" + no));
        } else if ("wx_app".equals(call.param("payment"))) {
            data.add("text", wechatOrder("YOUR_WX_APP_ID", "wx" + no + Store.now()));
        } else {
            throw new StubServer.Refusal(1011, "不支持的支付方式");
        }
        data.addProperty("coupon_link", "");
        setStatus(order, "2");
        return data;
    }

    // ---- rules shared with the other areas ----

    /** Alipay's order string for an app payment of {@code amount} under the trade number {@code tradeNo}. */
    static String alipayOrder(String tradeNo, String amount, String subject) {
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                + "&timestamp=" + dateTime(Store.now()).replace(' ', '+') + "&version=1.0"
                + "&biz_content=%7B%22out_trade_no%22%3A%22" + tradeNo + "%22%2C%22total_amount%22%3A%22" + amount
                + "%22%2C%22subject%22%3A%22" + subject + "%22%7D&sign=stub";
    }

    /** WeChat's pay request for the app registered as {@code appId}. */
    static JsonObject wechatOrder(String appId, String prepayId) {
        JsonObject text = new JsonObject();
        text.addProperty("appid", appId);
        text.addProperty("partnerid", "1900000000");
        text.addProperty("prepayid", prepayId);
        text.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        text.addProperty("timestamp", String.valueOf(Store.now()));
        text.addProperty("package", "Sign=WXPay");
        text.addProperty("sign", "stub");
        return text;
    }

    static JsonObject goods(String goodsId) throws StubServer.Refusal {
        JsonObject goods = Store.find("goods", "goods_id", goodsId);
        if (goods == null) {
            throw new StubServer.Refusal(1002, "商品不存在");
        }
        return goods;
    }

    /** Whether the goods' promotion ("p") or flash sale ("s") is running now. */
    static boolean activityOn(JsonObject goods) {
        String activity = str(goods, "activity");
        if (!"p".equals(activity) && !"s".equals(activity)) {
            return false;
        }
        long now = Store.now();
        return (long) num(str(goods, "activity_start_time")) <= now && now < (long) num(str(goods, "activity_end_time"));
    }

    /** The unit price now: the activity price while the activity runs, else the price. */
    static String salePrice(JsonObject goods) {
        return activityOn(goods) ? str(goods, "activity_price") : str(goods, "price");
    }

    /** Goods for less than home.no_express_money pay home.freight. */
    static boolean needFreight(double goodsTotal) {
        return goodsTotal < num(str(Store.object("home"), "no_express_money"));
    }

    static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static int quantity(String num) throws StubServer.Refusal {
        try {
            int n = Integer.parseInt(num.trim());
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.Refusal(1001, "购买数量有误");
    }

    private static String id(JsonObject user) {
        return str(user, "id");
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
