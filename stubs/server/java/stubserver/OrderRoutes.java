package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Goods orders: lists, detail, cancel, receipt, refunds, returns, reviews, and the shipment-tracking service.
 *
 * <p>Goods orders are the orders of kind "entity" and "integral_entity" (points-store goods, see WalletRoutes) on
 * THE ORDER RECORD of {@link BuyRoutes}. The order screens' tabs come from {@code order_tabs}: entityStatus for
 * the goods orders (the goods list goes by its key: "" all, "0" unpaid "0"/"2", else that status) and
 * serviceStatus for the service orders (CourseRoutes lists by those keys). Lists are newest first, 10 a page.
 * Cancel takes back an unpaid order of any kind; the points an exchange took when placed come back.
 *
 * <p>Records:
 * <pre>
 * refunds     {refund_no, user_id, order_no, type, type_name, goods_id, attr, goods_num, reason, images [urls],
 *             money, refund_money, status, status_name, notice, message, at_time}
 *             type "1" 仅退款: a whole order paid and not yet sent, refunded at once (status "8", the money to the
 *             balance, the points back; the order "30"); "2" 退货 / "3" 换货: a line of a received order, up to
 *             the quantity bought less what the line's other requests hold (all but the refused and closed).
 *             status "0" 待审核, "1" 待寄回, "2" 审核不通过, "8" 已完成, "9" 已关闭; message: why it was refused
 *             or closed, or the shop's note when done.
 * deliveries  {shipping_sn, express_code, state, traces [{AcceptTime, AcceptStation}], oldest first}: what the
 *             shipment-tracking service knows of a parcel (state "1" collected, "2" on the way, "3" signed for)
 * comments    a review of a line of an order (see BuyRoutes), with the line's attr. A goods line awaits review
 *             once its order is received ("20"), a service line once its code is used, a course once paid.
 * </pre>
 */
final class OrderRoutes {
    private static final int PAGE = 10;
    private static final String[] GOODS_KINDS = {"entity", "integral_entity"};
    /** The tracking service's one customer, this app: its business id and the key its requests are signed with. */
    private static final String TRACKING_ID = "YOUR_EBUSINESS_ID";
    private static final String TRACKING_KEY = "YOUR_APP_KEY";

    private OrderRoutes() {
    }

    static void register() {
        StubServer.route("/v1/order/getStatus", call -> {
            JsonObject tabs = Store.object("order_tabs");
            if (!tabs.has("entityStatus") || !tabs.has("serviceStatus")) {
                throw new IllegalStateException("the order tabs are missing from the data");
            }
            return tabs;
        });
        StubServer.route("/v1/order/entityOrderList", OrderRoutes::goodsOrders);
        StubServer.route("/v1/order/entityOrderDetail", OrderRoutes::goodsOrderDetail);
        StubServer.route("/v1/order/cancelOrder", OrderRoutes::cancel);
        StubServer.route("/v1/order/confirmReceipt", call -> {
            JsonObject order = goodsOrder(call);
            if (!"10".equals(str(order, "status"))) {
                throw new StubServer.Refusal(1021, "20".equals(str(order, "status")) ? "订单已确认收货" : "订单尚未发货");
            }
            BuyRoutes.setStatus(order, "20");
            order.addProperty("receive_time", BuyRoutes.dateTime(Store.now()));
            return null;
        });
        StubServer.route("/v1/order/orderRefund", OrderRoutes::refund);
        StubServer.route("/v1/order/goodsRefundV2", OrderRoutes::returnOrExchange);
        StubServer.route("/v1/order/refundLists", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject refund : newestFirst(Store.filter("refunds", "user_id", id(call.user())), "at_time", "refund_no")) {
                rows.add(fields(refund, "refund_no", "type_name", "status_name", "at_time"));
            }
            return Store.page(rows, call.intParam("page", 1), PAGE);
        });
        StubServer.route("/v1/order/refundDetail", call -> {
            JsonObject refund = Store.find("refunds", "refund_no", call.param("refund_no"));
            if (refund == null || !str(refund, "user_id").equals(id(call.user()))) {
                throw new StubServer.Refusal(1022, "售后单不存在");
            }
            JsonObject data = fields(refund, "refund_no", "order_no", "type", "type_name", "status", "status_name", "reason",
                    "money", "refund_money", "notice", "message", "at_time");
            data.add("images", srcList(refund.getAsJsonArray("images")));
            return data;
        });
        StubServer.route("/v1/order/commentGoodsList", OrderRoutes::reviewLines);
        StubServer.route("/v1/order/commentGoods", OrderRoutes::review);
        StubServer.route("/v1/order/viewComment", call -> {
            JsonObject user = call.user();
            JsonObject comment = comment(user, call.param("order_no"), call.param("goods_id"), call.param("attr"));
            if (comment == null) {
                throw new StubServer.Refusal(1023, "评价不存在");
            }
            JsonObject data = fields(comment, "content", "star", "at_time");
            data.add("user", fields(user, "nickname", "face"));
            data.add("src", srcList(comment.getAsJsonArray("images")));
            return data;
        });
        StubServer.route("/Ebusiness/EbusinessOrderHandle.aspx", OrderRoutes::track);
    }

    // ---- goods orders ----

    private static Object goodsOrders(Call call) throws StubServer.Refusal {
        String tab = call.param("status");
        JsonArray mine = new JsonArray();
        for (JsonElement e : Store.filter("orders", "user_id", id(call.user()))) {
            JsonObject order = e.getAsJsonObject();
            String status = str(order, "status");
            if (isGoods(order) && (tab.isEmpty() || tab.equals(status) || "0".equals(tab) && "2".equals(status))) {
                mine.add(order);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject order : newestFirst(mine, "create_time", "order_no")) {
            rows.add(fields(order, "order_no", "status", "status_name", "total_price", "total_integral", "goods"));
        }
        return Store.page(rows, call.intParam("page", 1), PAGE);
    }

    private static Object goodsOrderDetail(Call call) throws StubServer.Refusal {
        JsonObject order = goodsOrder(call);
        JsonObject data = fields(order, "order_no", "status", "status_name", "consignee", "mobile", "position",
                "create_time", "pay_time", "payment", "total_price", "freight", "give_integral", "pay_integral",
                "express_name", "express_code", "shipping_sn", "is_refund", "goods");
        // FastActivity reads the time it was sent in seconds
        data.addProperty("deliver_time", seconds(str(order, "deliver_time")));
        return data;
    }

    private static Object cancel(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        JsonObject order = ownOrder(call);
        String status = str(order, "status");
        if ("99".equals(status)) {
            throw new StubServer.Refusal(1024, "订单已取消");
        }
        if (!"0".equals(status) && !"2".equals(status)) {
            throw new StubServer.Refusal(1025, "订单已支付，不能取消");
        }
        BuyRoutes.setStatus(order, "99");
        givePoints(user, str(order, "pay_integral"), "取消订单 " + str(order, "order_no"));
        return null;
    }

    /** A refund of a whole order paid and not yet sent: at once, the money to the balance, the points back. */
    private static Object refund(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        JsonObject order = goodsOrder(call);
        if (call.param("reason").trim().isEmpty()) {
            throw new StubServer.Refusal(1001, "请输入退款原因");
        }
        if ("10".equals(str(order, "status"))) {
            throw new StubServer.Refusal(1026, "订单已发货，请确认收货后再申请退换货");
        }
        if (!"1".equals(str(order, "status")) || !"1".equals(str(order, "is_refund"))) {
            throw new StubServer.Refusal(1027, "该订单不能申请退款");
        }
        String no = str(order, "order_no");
        BigDecimal money = new BigDecimal(str(order, "total_price"));
        if (money.signum() > 0) {
            user.addProperty("balance", new BigDecimal(str(user, "balance")).add(money).setScale(2).toPlainString());
            record("balance_records", user, "订单退款 " + no, "money", "+" + money.setScale(2).toPlainString());
        }
        givePoints(user, str(order, "pay_integral"), "订单退款 " + no);
        BuyRoutes.setStatus(order, "30");
        order.addProperty("is_refund", "0");
        JsonObject refund = newRefund(user, order, "1", "仅退款", call.param("reason").trim());
        refund.addProperty("goods_id", "");
        refund.addProperty("attr", "");
        refund.addProperty("goods_num", "");
        refund.addProperty("money", money.setScale(2).toPlainString());
        refund.addProperty("refund_money", money.setScale(2).toPlainString());
        refund.addProperty("notice", "");
        refund.addProperty("message", "退款已退回余额");
        refundStatus(refund, "8", "已完成");
        return null;
    }

    /** A return ("2") or exchange ("3") of a line of a received order, with the uploaded photos' keys. */
    private static Object returnOrExchange(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        JsonObject order = goodsOrder(call);
        if (!"20".equals(str(order, "status"))) {
            throw new StubServer.Refusal(1028, "确认收货后才能申请退换货");
        }
        String type = call.param("type");
        if (!"2".equals(type) && !"3".equals(type)) {
            throw new StubServer.Refusal(1029, "请选择服务类型");
        }
        JsonObject line = line(order, call.param("goods_id"), call.param("attr"));
        if (call.param("reason").trim().isEmpty()) {
            throw new StubServer.Refusal(1001, "请输入原因");
        }
        int left = Integer.parseInt(str(line, "num"));
        for (JsonElement e : Store.filter("refunds", "order_no", str(order, "order_no"))) {
            JsonObject other = e.getAsJsonObject();
            String status = str(other, "status");
            if (same(other, line) && !"2".equals(status) && !"9".equals(status)) {
                left -= Integer.parseInt(str(other, "goods_num"));
            }
        }
        int n = call.intParam("goods_num", 0);
        if (left <= 0) {
            throw new StubServer.Refusal(1030, "该商品已申请过退换货");
        }
        if (n < 1 || n > left) {
            throw new StubServer.Refusal(1030, "退换数量应为1到" + left + "件");
        }
        List<String> keys = call.params("src[]");
        if (keys.size() > 5) {
            throw new StubServer.Refusal(1031, "最多上传5张图片");
        }
        JsonArray images = pictures(keys);
        boolean back = "2".equals(type);
        JsonObject refund = newRefund(user, order, type, back ? "退货" : "换货", call.param("reason").trim());
        refund.add("goods_id", line.get("goods_id"));
        refund.add("attr", line.get("attr"));
        refund.addProperty("goods_num", String.valueOf(n));
        refund.add("images", images);
        refund.addProperty("money", back ? new BigDecimal(str(line, "price")).multiply(BigDecimal.valueOf(n)).setScale(2).toPlainString() : "0.00");
        refund.addProperty("refund_money", "");
        refund.addProperty("notice", back ? "审核通过后请将商品寄回，商家收到后退款将退回余额" : "审核通过后请将商品寄回，商家收到后为您换货寄出");
        refund.addProperty("message", "");
        refundStatus(refund, "0", "待审核");
        return null;
    }

    private static JsonObject newRefund(JsonObject user, JsonObject order, String type, String typeName, String reason) {
        JsonObject refund = new JsonObject();
        refund.addProperty("refund_no", Store.nextId("refunds", "refund_no"));
        refund.addProperty("user_id", id(user));
        refund.add("order_no", order.get("order_no"));
        refund.addProperty("type", type);
        refund.addProperty("type_name", typeName);
        refund.addProperty("reason", reason);
        refund.add("images", new JsonArray());
        refund.addProperty("at_time", BuyRoutes.dateTime(Store.now()));
        Store.list("refunds").add(refund);
        return refund;
    }

    private static void refundStatus(JsonObject refund, String status, String name) {
        refund.addProperty("status", status);
        refund.addProperty("status_name", name);
    }

    // ---- reviews ----

    /** The lines of the user's orders of a type ("1" goods, "2" services and courses) awaiting review or reviewed. */
    private static Object reviewLines(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        boolean reviewed = "1".equals(call.param("is_comment"));
        JsonArray mine = new JsonArray();
        for (JsonElement e : Store.filter("orders", "user_id", id(user))) {
            if (reviewable(e.getAsJsonObject(), call.param("type"))) {
                mine.add(e);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject order : newestFirst(mine, "create_time", "order_no")) {
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonObject line = g.getAsJsonObject();
                if ((comment(user, str(order, "order_no"), str(line, "goods_id"), str(line, "attr")) != null) == reviewed) {
                    JsonObject row = fields(line, "goods_id", "name", "attr", "attr_name", "price", "cover", "category");
                    row.add("order_no", order.get("order_no"));
                    rows.add(row);
                }
            }
        }
        JsonObject data = Store.page(rows, call.intParam("page", 1), PAGE);
        JsonObject pageinfo = new JsonObject();
        pageinfo.addProperty("total", String.valueOf(rows.size()));
        data.add("pageinfo", pageinfo);
        return data;
    }

    private static Object review(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        JsonObject order = ownOrder(call);
        if (!reviewable(order, "1") && !reviewable(order, "2")) {
            throw new StubServer.Refusal(1032, "订单完成后才能评价");
        }
        JsonObject line = line(order, call.param("goods_id"), call.param("attr"));
        if (comment(user, str(order, "order_no"), str(line, "goods_id"), str(line, "attr")) != null) {
            throw new StubServer.Refusal(1033, "该商品已评价");
        }
        if (call.param("content").trim().isEmpty()) {
            throw new StubServer.Refusal(1001, "请输入评价内容");
        }
        int star = call.intParam("star", 0);
        if (star < 1 || star > 5) {
            throw new StubServer.Refusal(1001, "请选择评分");
        }
        List<String> keys = call.params("src[]");
        if (keys.size() > 9) {
            throw new StubServer.Refusal(1031, "最多上传9张图片");
        }
        JsonObject comment = new JsonObject();
        comment.add("goods_id", line.get("goods_id"));
        comment.addProperty("user_id", id(user));
        comment.add("order_no", order.get("order_no"));
        comment.add("attr", line.get("attr"));
        comment.addProperty("content", call.param("content").trim());
        comment.addProperty("star", String.valueOf(star));
        comment.add("images", pictures(keys));
        comment.addProperty("at_time", BuyRoutes.dateTime(Store.now()));
        Store.list("comments").add(comment);
        return null;
    }

    private static boolean reviewable(JsonObject order, String type) {
        String kind = str(order, "kind");
        if ("1".equals(type)) {
            return "entity".equals(kind) && "20".equals(str(order, "status"));
        }
        if ("2".equals(type) && BuyRoutes.isPaid(order)) {
            return "course".equals(kind) || "service".equals(kind)
                    && order.has("secret_key") && "1".equals(str(order.getAsJsonObject("secret_key"), "status"));
        }
        return false;
    }

    private static JsonObject comment(JsonObject user, String orderNo, String goodsId, String attr) {
        for (JsonElement e : Store.filter("comments", "order_no", orderNo)) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "user_id").equals(id(user)) && str(c, "goods_id").equals(goodsId) && str(c, "attr").equals(attr)) {
                return c;
            }
        }
        return null;
    }

    // ---- the shipment-tracking service ----

    /** Request type 1002 (a parcel's traces), signed: DataSign = base64(hex(md5(RequestData + key))). */
    private static Object track(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        answer.addProperty("EBusinessID", call.param("EBusinessID"));
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest((call.param("RequestData") + TRACKING_KEY).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        String sign = Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8));
        if (!TRACKING_ID.equals(call.param("EBusinessID")) || !sign.equals(call.param("DataSign"))) {
            answer.addProperty("Success", false);
            answer.addProperty("Reason", "签名验证失败");
            return StubServer.Raw.json(answer);
        }
        if (!"1002".equals(call.param("RequestType"))) {
            answer.addProperty("Success", false);
            answer.addProperty("Reason", "不支持的请求类型");
            return StubServer.Raw.json(answer);
        }
        JsonObject request = JsonParser.parseString(call.param("RequestData")).getAsJsonObject();
        for (String field : new String[]{"OrderCode", "ShipperCode", "LogisticCode"}) {
            answer.add(field, request.get(field));
        }
        JsonObject parcel = Store.find("deliveries", "shipping_sn", str(request, "LogisticCode"));
        boolean known = parcel != null && str(parcel, "express_code").equals(str(request, "ShipperCode"));
        answer.addProperty("Success", known);
        answer.addProperty("State", known ? str(parcel, "state") : "0");
        if (!known) {
            answer.addProperty("Reason", "暂无轨迹信息");
        }
        answer.add("Traces", known ? parcel.get("traces") : new JsonArray());
        return StubServer.Raw.json(answer);
    }

    // ---- rules ----

    private static JsonObject ownOrder(Call call) throws StubServer.Refusal {
        JsonObject user = call.user();
        JsonObject order = Store.find("orders", "order_no", call.param("order_no"));
        if (order == null || !str(order, "user_id").equals(id(user))) {
            throw new StubServer.Refusal(1007, "订单不存在");
        }
        return order;
    }

    private static JsonObject goodsOrder(Call call) throws StubServer.Refusal {
        JsonObject order = ownOrder(call);
        if (!isGoods(order)) {
            throw new StubServer.Refusal(1007, "订单不存在");
        }
        return order;
    }

    private static boolean isGoods(JsonObject order) {
        for (String kind : GOODS_KINDS) {
            if (kind.equals(str(order, "kind"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject line(JsonObject order, String goodsId, String attr) throws StubServer.Refusal {
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            if (str(line, "goods_id").equals(goodsId) && str(line, "attr").equals(attr)) {
                return line;
            }
        }
        throw new StubServer.Refusal(1034, "订单中没有该商品");
    }

    private static boolean same(JsonObject refund, JsonObject line) {
        return str(refund, "goods_id").equals(str(line, "goods_id")) && str(refund, "attr").equals(str(line, "attr"));
    }

    /** Points an order took, back to the user (with the points' history). */
    private static void givePoints(JsonObject user, String points, String remark) {
        long n = points.isEmpty() ? 0 : Long.parseLong(points);
        if (n > 0) {
            user.addProperty("integral", String.valueOf(Long.parseLong(str(user, "integral")) + n));
            record("integral_records", user, remark, "integral", "+" + n);
        }
    }

    private static void record(String key, JsonObject user, String remark, String field, String value) {
        JsonObject record = new JsonObject();
        record.addProperty("user_id", id(user));
        record.addProperty("remark", remark);
        record.addProperty(field, value);
        record.addProperty("at_time", BuyRoutes.dateTime(Store.now()));
        Store.list(key).add(record);
    }

    /** Where the pictures uploaded under these keys are served. */
    private static JsonArray pictures(List<String> keys) throws StubServer.Refusal {
        JsonArray urls = new JsonArray();
        for (String key : keys) {
            if (Store.find("uploads", "key", key) == null) {
                throw new StubServer.Refusal(1035, "图片不存在，请重新上传");
            }
            urls.add(AccountRoutes.pictureUrl(key));
        }
        return urls;
    }

    private static JsonArray srcList(JsonArray urls) {
        JsonArray list = new JsonArray();
        for (JsonElement url : urls) {
            JsonObject src = new JsonObject();
            src.add("src", url);
            list.add(src);
        }
        return list;
    }

    /** "yyyy-MM-dd HH:mm:ss" as seconds ("" stays ""). */
    private static String seconds(String dateTime) {
        if (dateTime.isEmpty()) {
            return "";
        }
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalStateException("bad time " + dateTime, e);
        }
    }

    /** The records by {@code time} then {@code no}, the newest first. */
    private static List<JsonObject> newestFirst(JsonArray records, String time, String no) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, time)).thenComparing(o -> str(o, no)).reversed());
        return list;
    }

    private static JsonObject fields(JsonObject from, String... names) {
        JsonObject out = new JsonObject();
        for (String name : names) {
            out.add(name, from.get(name));
        }
        return out;
    }

    private static String id(JsonObject user) {
        return str(user, "id");
    }

    private static String str(JsonObject o, String field) {
        return BuyRoutes.str(o, field);
    }
}
