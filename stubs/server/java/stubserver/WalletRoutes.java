package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Wallet, bonus and cash-out, points and the points mall.
 *
 * <p>Records (the user's balance, bonus, frozen_bonus, integral, frozen_integral are on users):
 * <pre>
 * balance_records   {user_id, remark, money ("+100.00"/"-119.00"), at_time}   the balance's history
 * income_records    {user_id, remark, money, at_time}                          the bonus's history
 * integral_records  {user_id, remark, integral ("+5"/"-800"), at_time}        the points' history
 * cashouts          {cashout_id, user_id, type "balance"/"alipay", money, fee, name, account, status, status_name,
 *                   at_time}: "0" 审核中 / "1" 已通过 / "2" 未通过. To the balance it is paid at once ("1");
 *                   to Alipay it waits for review ("0"), and Alipay costs CASH_OUT_FEE more.
 * recharges         {recharge_no, user_id, money, payment, status, at_time}: top-ups; "0" begun and never paid
 *                   (the Alipay and WeChat gateways can't be had)
 * integral_goods    {integral_store_id, goods_id, price, integral, sales_num}: a goods of the shop offered in the
 *                   points mall for that many points a unit plus that money a unit (often "0.00")
 * </pre>
 * An exchange is an order of THE ORDER RECORD (see BuyRoutes) of kind "integral_entity" (goods sent by post, with
 * the address and the shop's freight rule) or "integral_service" (a service or event, redeemed with a code): the
 * points are taken when it is placed, pay_integral = total_integral = the points, total_price = the money part plus
 * freight, left to pay as any order ("0" 待付款).
 */
final class WalletRoutes {
    /** What a cash-out to Alipay costs on top of the amount (ApplyCrashActivity's hint takes it off). */
    static final BigDecimal CASH_OUT_FEE = new BigDecimal("2.00");
    private static final int PAGE = 10;

    private WalletRoutes() {
    }

    static void register() {
        StubServer.route("/v1/user/balanceRecord", call -> history(call, "balance_records"));
        StubServer.route("/v1/user/incomeRecord", call -> history(call, "income_records"));
        StubServer.route("/v1/user/integralRecord", call -> history(call, "integral_records"));
        StubServer.route("/v1/pay/recharge", WalletRoutes::recharge);
        StubServer.route("/v1/pay/applyCashOut", WalletRoutes::applyCashOut);
        StubServer.route("/v1/pay/applyCashOutList", call -> {
            JsonArray mine = newestFirst(Store.filter("cashouts", "user_id", id(call.user())));
            String status = call.param("status");
            JsonArray shown = new JsonArray();
            for (JsonElement e : mine) {
                if (status.isEmpty() || status.equals(str(e.getAsJsonObject(), "status"))) {
                    shown.add(e);
                }
            }
            return Store.page(shown, call.intParam("page", 1), PAGE);
        });
        StubServer.route("/v1/integral/lists", WalletRoutes::mall);
        StubServer.route("/v1/integral/detail", WalletRoutes::mallDetail);
        StubServer.route("/v1/order/submitOrderByIntegralStore", WalletRoutes::exchange);
    }

    // ---- balance, bonus and points ----

    /** The user's records of {@code key}, newest first, a page at a time. */
    private static Object history(Call call, String key) throws StubServer.Refusal {
        return Store.page(newestFirst(Store.filter(key, "user_id", id(call.user()))), call.intParam("page", 1), PAGE);
    }

    /** By at_time, newest first; of equal times the one written later first. */
    private static JsonArray newestFirst(JsonArray records) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : records) {
            rows.add(0, e);
        }
        rows.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "at_time")).reversed());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    static void record(String key, JsonObject user, String remark, String field, String value) {
        JsonObject record = new JsonObject();
        record.addProperty("user_id", id(user));
        record.addProperty("remark", remark);
        record.addProperty(field, value);
        record.addProperty("at_time", BuyRoutes.dateTime(Store.now()));
        Store.list(key).add(record);
    }

    /**
     * A top-up by Alipay or WeChat: the order string or pay request the app hands to the SDK. Neither gateway can
     * be had here, so the top-up stays unpaid and the balance as it was.
     */
    private static Object recharge(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        BigDecimal money = amount(call.param("money"), "请输入正确的充值金额");
        String payment = call.param("payment");
        if (!"ali_app".equals(payment) && !"wx_app".equals(payment)) {
            throw new StubServer.Refusal(1011, "不支持的支付方式");
        }
        String no = Store.nextId("recharges", "recharge_no");
        JsonObject recharge = new JsonObject();
        recharge.addProperty("recharge_no", no);
        recharge.addProperty("user_id", id(user));
        recharge.addProperty("money", money.toPlainString());
        recharge.addProperty("payment", payment);
        recharge.addProperty("status", "0");
        recharge.addProperty("at_time", BuyRoutes.dateTime(Store.now()));
        Store.list("recharges").add(recharge);
        JsonObject data = new JsonObject();
        if ("ali_app".equals(payment)) {
            data.addProperty("text", BuyRoutes.alipayOrder("R" + no, money.toPlainString(), "recharge+" + no));
        } else {
            data.add("text", BuyRoutes.wechatOrder("YOUR_WX_APP_ID", "wxR" + no + Store.now()));
        }
        data.addProperty("coupon_link", "");
        return data;
    }

    /**
     * A cash-out of the bonus, behind the pay password (sent as the lower-case hex MD5 of what was typed). To the
     * balance: paid at once, the balance grows. To Alipay: the amount plus CASH_OUT_FEE leave the bonus and the
     * request waits for review.
     */
    private static Object applyCashOut(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        String type = call.param("type");
        boolean alipay = "alipay".equals(type);
        if (!alipay && !"balance".equals(type)) {
            throw new StubServer.Refusal(1021, "请选择提现方式");
        }
        BigDecimal money = amount(call.param("money"), "请输入正确的提现金额");
        if (alipay && (call.param("name").trim().isEmpty() || call.param("account").trim().isEmpty())) {
            throw new StubServer.Refusal(1022, "请填写支付宝姓名和账号");
        }
        String stored = str(user, "charge_password");
        if (stored.isEmpty()) {
            throw new StubServer.Refusal(1023, "请先设置支付密码");
        }
        if (!md5(stored).equals(call.param("charge_password"))) {
            throw new StubServer.Refusal(1024, "支付密码错误");
        }
        BigDecimal fee = alipay ? CASH_OUT_FEE : BigDecimal.ZERO.setScale(2);
        BigDecimal bonus = decimal(str(user, "bonus"));
        BigDecimal most = bonus.subtract(fee).max(BigDecimal.ZERO);
        if (money.compareTo(most) > 0) {
            throw new StubServer.Refusal(1025, "可提现奖金不足，本次最多可提现" + most.toPlainString()
                    + (alipay ? "（提现到支付宝每笔收取手续费" + fee.toPlainString() + "元）" : ""));
        }
        BigDecimal out = money.add(fee);
        user.addProperty("bonus", bonus.subtract(out).toPlainString());
        record("income_records", user, alipay ? "提现到支付宝（手续费￥" + fee.toPlainString() + "）" : "提现到余额",
                "money", "-" + out.toPlainString());
        if (!alipay) {
            user.addProperty("balance", decimal(str(user, "balance")).add(money).toPlainString());
            record("balance_records", user, "奖金提现", "money", "+" + money.toPlainString());
        }
        JsonObject cashout = new JsonObject();
        cashout.addProperty("cashout_id", Store.nextId("cashouts", "cashout_id"));
        cashout.addProperty("user_id", id(user));
        cashout.addProperty("type", type);
        cashout.addProperty("money", money.toPlainString());
        cashout.addProperty("fee", fee.toPlainString());
        cashout.addProperty("name", alipay ? call.param("name").trim() : "");
        cashout.addProperty("account", alipay ? call.param("account").trim() : "");
        cashout.addProperty("status", alipay ? "0" : "1");
        cashout.addProperty("status_name", alipay ? "审核中" : "已通过");
        cashout.addProperty("at_time", BuyRoutes.dateTime(Store.now()));
        Store.list("cashouts").add(cashout);
        return null;
    }

    // ---- the points mall ----

    private static Object mall(Call call) throws StubServer.Refusal {
        JsonArray all = new JsonArray();
        for (JsonElement e : Store.list("integral_goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = BuyRoutes.goods(str(item, "goods_id"));
            JsonObject row = new JsonObject();
            row.add("goods_id", item.get("goods_id"));
            row.add("name", goods.get("name"));
            row.add("cover", goods.get("cover"));
            row.add("category", goods.get("category"));
            row.add("price", item.get("price"));
            row.add("integral", item.get("integral"));
            all.add(row);
        }
        return Store.page(all, call.intParam("page", 1), PAGE);
    }

    /** One item of the mall by its goods (integral_goods_id), as IntegralInfoActivity reads it. */
    private static Object mallDetail(Call call) throws StubServer.Refusal {
        JsonObject item = Store.find("integral_goods", "goods_id", call.param("integral_goods_id"));
        if (item == null) {
            throw new StubServer.Refusal(1031, "兑换商品不存在");
        }
        JsonObject goods = BuyRoutes.goods(str(item, "goods_id"));
        JsonObject info = new JsonObject();
        info.add("id", goods.get("goods_id"));
        for (String field : new String[]{"name", "category", "spec", "cover", "attr"}) {
            info.add(field, goods.get(field));
        }
        info.add("sales_num", item.get("sales_num"));
        JsonObject activity = new JsonObject();
        activity.add("id", item.get("integral_store_id"));
        activity.add("price", item.get("price"));
        activity.add("integral", item.get("integral"));
        JsonArray cover = new JsonArray();
        for (JsonElement src : goods.getAsJsonArray("covers")) {
            JsonObject c = new JsonObject();
            c.add("src", src);
            cover.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("activity", activity);
        data.add("content", goods.get("content"));
        data.add("cover", cover);
        return data;
    }

    /** An exchange in the points mall: the order is placed and the points are taken now. */
    private static Object exchange(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        JsonObject item = Store.find("integral_goods", "integral_store_id", call.param("integral_store_id"));
        if (item == null) {
            throw new StubServer.Refusal(1031, "兑换商品不存在");
        }
        JsonObject goods = BuyRoutes.goods(str(item, "goods_id"));
        int n;
        try {
            n = Integer.parseInt(call.param("goods_num").trim());
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n < 1) {
            throw new StubServer.Refusal(1001, "兑换数量有误");
        }
        boolean entity = "1".equals(str(goods, "category"));
        JsonObject address = null;
        if (entity) {
            address = Store.find("addresses", "user_address_id", call.param("address_id"));
            if (address == null || !str(address, "user_id").equals(id(user))) {
                throw new StubServer.Refusal(1006, "请选择收货地址");
            }
        }
        long points = Long.parseLong(str(item, "integral")) * n;
        long have = Long.parseLong(str(user, "integral"));
        if (have < points) {
            throw new StubServer.Refusal(1032, "积分不足，兑换需要" + points + "积分，当前可用" + have + "积分");
        }
        BigDecimal sum = decimal(str(item, "price")).multiply(BigDecimal.valueOf(n));
        BigDecimal freight = entity && BuyRoutes.needFreight(sum.doubleValue())
                ? decimal(str(Store.object("home"), "freight")) : BigDecimal.ZERO.setScale(2);

        JsonObject line = new JsonObject();
        line.add("goods_id", goods.get("goods_id"));
        line.add("name", goods.get("name"));
        String attr = entity ? call.param("attr") : "";
        line.addProperty("attr", attr);
        line.addProperty("attr_name", attr.isEmpty() ? "" : str(goods.getAsJsonObject("attr"), "name"));
        line.add("price", item.get("price"));
        line.add("cover", goods.get("cover"));
        line.addProperty("num", String.valueOf(n));
        line.add("integral", item.get("integral"));
        line.add("category", goods.get("category"));
        JsonArray lines = new JsonArray();
        lines.add(line);

        JsonObject order = new JsonObject();
        order.addProperty("order_no", Store.nextId("orders", "order_no"));
        order.addProperty("user_id", id(user));
        order.addProperty("kind", entity ? "integral_entity" : "integral_service");
        BuyRoutes.setStatus(order, "0");
        order.addProperty("create_time", BuyRoutes.dateTime(Store.now()));
        order.addProperty("pay_time", "");
        order.addProperty("payment", "");
        order.addProperty("total_price", sum.add(freight).setScale(2).toPlainString());
        order.addProperty("freight", freight.toPlainString());
        order.addProperty("give_integral", "0");
        order.addProperty("pay_integral", String.valueOf(points));
        order.addProperty("total_integral", String.valueOf(points));
        order.add("goods", lines);
        if (entity) {
            order.addProperty("message", call.param("message"));
            order.add("consignee", address.get("linkman"));
            order.add("mobile", address.get("mobile"));
            order.addProperty("position", str(address, "position") + str(address, "position_detail"));
            for (String field : new String[]{"express_name", "express_code", "shipping_sn", "deliver_time"}) {
                order.addProperty(field, "");
            }
            order.addProperty("is_refund", "0");
        } else {
            JsonObject key = new JsonObject();
            for (String field : new String[]{"code", "status", "status_name", "period_time", "use_time"}) {
                key.addProperty(field, "");
            }
            order.add("secret_key", key);
        }
        Store.list("orders").add(order);

        user.addProperty("integral", String.valueOf(have - points));
        record("integral_records", user, "积分兑换 " + str(goods, "name"), "integral", "-" + points);
        item.addProperty("sales_num", String.valueOf(Long.parseLong(str(item, "sales_num")) + n));
        JsonObject data = new JsonObject();
        data.add("order_no", order.get("order_no"));
        data.add("total_price", order.get("total_price"));
        return data;
    }

    // ---- helpers ----

    /** A positive amount of money with at most two decimals, or the refusal {@code message}. */
    private static BigDecimal amount(String text, String message) throws StubServer.Refusal {
        try {
            BigDecimal money = new BigDecimal(text.trim());
            if (money.signum() > 0 && money.scale() <= 2) {
                return money.setScale(2);
            }
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.Refusal(1020, message);
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String id(JsonObject user) {
        return str(user, "id");
    }

    private static String str(JsonObject o, String field) {
        return BuyRoutes.str(o, field);
    }
}
