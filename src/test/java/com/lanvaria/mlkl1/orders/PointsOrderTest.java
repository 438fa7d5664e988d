/*
 * Checks points-store order 100008 on its own detail screen, opened through the goods order list
 * by detail() with IntegalRealOrderInfoActivity as the expected screen. One test follows the
 * order's shipped state through tracking and confirming receipt. The other two rewrite its status
 * in Store before opening it, then cancel or refund it and read the user's integral back.
 */
package com.lanvaria.mlkl1.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.FastActivity;
import com.lanvaria.mlkl1.activity.IntegalRealOrderInfoActivity;
import com.lanvaria.mlkl1.activity.ReplyActivity;

import org.junit.Test;

import stubserver.Store;

/** Goods bought in the points store: their own detail screen, reached from the goods order lists. */
public class PointsOrderTest extends OrdersTestBase {

    private static IntegalRealOrderInfoActivity pointsOrder(MainActivity main) {
        return detail(main, "100008", IntegalRealOrderInfoActivity.class);
    }

    private static String points() {
        // The user's integral is read as a string, to compare with the expected figure.
        return Store.find("users", "id", "1").get("integral").getAsString();
    }

    @Test
    public void aPointsOrderShowsItsPointsIsTrackedAndReceived() {
        IntegalRealOrderInfoActivity detail = pointsOrder(myTab());
        assertEquals("待收货", text(detail, R.id.tv_status));
        assertEquals("护手霜", text(detail, R.id.tv_title));
        // The points paid and the points total both read 800, and no cash is paid.
        assertEquals("800", text(detail, R.id.tv_pay_integral));
        assertEquals("800", text(detail, R.id.tv_AlliIntegral));
        assertEquals("￥0.00", text(detail, R.id.tv_payPrice));

        press(detail, R.id.tv_cancel);
        FastActivity fast = follow(detail, FastActivity.class);
        ListView traces = fast.findViewById(R.id.listView);
        // This order has three traces, so the wait needs the adapter to hold exactly three.
        waitFor("the traces", () -> traces.getAdapter().getCount() == 3);
        assertEquals("快件已到达【北京转运中心】", text(row(traces, 0), R.id.tv_content));
        back(fast, detail);

        assertEquals("确认收货", text(detail, R.id.tv_pay));
        press(detail, R.id.tv_pay);
        confirm();
        waitFor("the received order", () -> "已完成".equals(text(detail, R.id.tv_status)));
        assertEquals("20", status("100008"));
        // After receipt, the cancel slot is labelled for tracking, with a shorter text than the
        // goods detail uses.
        assertEquals("查物流", text(detail, R.id.tv_cancel));
    }

    @Test
    public void anUnpaidExchangeIsCancelledAndItsPointsComeBack() {
        JsonObject order = order("100008");
        // The status is changed before the detail opens, so the screen loads the order as unpaid.
        order.addProperty("status", "0");
        order.addProperty("status_name", "待付款");
        IntegalRealOrderInfoActivity detail = pointsOrder(myTab());
        assertEquals("取消订单", text(detail, R.id.tv_cancel));
        assertEquals("去付款", text(detail, R.id.tv_pay));
        press(detail, R.id.tv_cancel);
        confirm();
        waitFor("the cancelled order", () -> "已取消".equals(text(detail, R.id.tv_status)));
        assertFalse(shown(detail, R.id.ll_bottom));
        // The cancel and refund tests both expect the same integral afterwards, so either path is
        // expected to restore the exchange's points.
        assertEquals("5800", points());
    }

    @Test
    public void aPaidExchangeIsRefundedAndItsPointsComeBack() {
        JsonObject order = order("100008");
        order.addProperty("status", "1");
        order.addProperty("status_name", "待发货");
        IntegalRealOrderInfoActivity detail = pointsOrder(myTab());
        assertEquals("申请退款", text(detail, R.id.tv_replyBack));
        // A paid exchange shows only the refund button; cancel and pay are hidden.
        assertFalse(shown(detail, R.id.tv_cancel));
        assertFalse(shown(detail, R.id.tv_pay));
        press(detail, R.id.tv_replyBack);
        ReplyActivity reply = follow(detail, ReplyActivity.class);
        type(reply, R.id.et_conent, "积分兑换错了");
        click(reply, R.id.tv_commit);
        waitFor("the refund", reply::isFinishing);
        back(reply, detail);
        waitFor("the refunded order", () -> "已退款".equals(text(detail, R.id.tv_status)));
        // Once refunded, the bottom bar is hidden entirely.
        assertFalse(shown(detail, R.id.ll_bottom));
        assertEquals("5800", points());
    }
}
