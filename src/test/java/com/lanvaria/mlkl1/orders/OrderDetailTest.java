/*
 * Checks the goods order detail screen: confirming receipt, cancelling, tracking the shipment,
 * asking a refund, and which bottom-bar buttons show for each status and refund flag. Each test
 * opens a detail through detail(), which goes by way of the all-orders tab. It then acts with
 * press, which first asserts the button is visible, and with confirm, and reads the outcome from
 * both the screen and Store. reload and buttons let one test rewrite order 100001, make the screen
 * reload by pausing and resuming it, and compare the visible buttons as one list string.
 */
package com.lanvaria.mlkl1.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.FastActivity;
import com.lanvaria.mlkl1.activity.GoodsOrderInfoActivity;
import com.lanvaria.mlkl1.activity.ReplyActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class OrderDetailTest extends OrdersTestBase {

    @Test
    public void receiptIsConfirmedAndTheDetailReloads() {
        GoodsOrderInfoActivity detail = detail(myTab(), "100003");
        assertEquals("确认收货", text(detail, R.id.tv_pay));
        press(detail, R.id.tv_pay);
        confirm();
        // After the confirm the screen reloads itself; the store's status 20 and the changed
        // bottom bar are checked once the new status text shows.
        waitFor("the received order", () -> "已完成".equals(text(detail, R.id.tv_status)));
        assertEquals("20", status("100003"));
        assertFalse(shown(detail, R.id.tv_pay));
        assertEquals("查看物流", text(detail, R.id.tv_cancel));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() {
        GoodsOrderInfoActivity detail = detail(myTab(), "100001");
        assertEquals("取消订单", text(detail, R.id.tv_cancel));
        press(detail, R.id.tv_cancel);
        confirm();
        waitFor("the cancelled order", () -> "已取消".equals(text(detail, R.id.tv_status)));
        assertEquals("99", status("100001"));
        // A cancelled order hides the whole bottom bar, not just its buttons.
        assertFalse(shown(detail, R.id.ll_bottom));
    }

    @Test
    public void theShipmentIsTrackedFromTheDeliveryData() {
        GoodsOrderInfoActivity detail = detail(myTab(), "100003");
        press(detail, R.id.tv_cancel);
        // On a shipped order, the cancel slot opens tracking instead of cancelling.
        FastActivity fast = follow(detail, FastActivity.class);
        assertEquals("配送方式: 顺丰速运", text(fast, R.id.tv_fastType));
        assertEquals("快递单号: SF1234567890", text(fast, R.id.tv_fastNo));
        ListView traces = fast.findViewById(R.id.listView);
        // The traces arrive after the screen opens, so the test waits for all four. They run
        // newest first, and row 3 holds the earliest time.
        waitFor("the traces", () -> traces.getAdapter().getCount() == 4);
        assertEquals("快件派送中，派送员：张师傅，电话：13700000001", text(row(traces, 0), R.id.tv_content));
        assertEquals("2024-05-21 16:30:00", text(row(traces, 2), R.id.tv_time));
        assertEquals("快件已经发货", text(row(traces, 3), R.id.tv_content));
        assertEquals("2024-05-21 16:00:00", text(row(traces, 3), R.id.tv_time));
    }

    @Test
    public void aRefundIsAskedWithAReasonAndTheDetailReloads() {
        GoodsOrderInfoActivity detail = detail(myTab(), "100002");
        assertEquals("申请退款", text(detail, R.id.tv_replyBack));
        press(detail, R.id.tv_replyBack);
        ReplyActivity reply = follow(detail, ReplyActivity.class);
        assertEquals("￥119.00", text(reply, R.id.tv_price));
        // A reason of spaces alone counts as empty: the toast shows, and the order's status stays
        // "1" because nothing is sent.
        type(reply, R.id.et_conent, "  ");
        assertEquals("请输入退款原因", toastAfter(reply.findViewById(R.id.tv_commit)));
        assertEquals("1", status("100002"));

        type(reply, R.id.et_conent, "不想要了");
        click(reply, R.id.tv_commit);
        waitFor("the refund", reply::isFinishing);
        // The refund request is expected over https.
        assertEquals("https", schemeOf("/v1/order/orderRefund"));
        back(reply, detail);
        waitFor("the refunded order", () -> "已退款".equals(text(detail, R.id.tv_status)));
        assertEquals("退款成功", text(detail, R.id.tv_replyBack));
        // The refunded 119.00 is credited to the balance, and the refund record keeps the reason
        // and type "1".
        assertEquals("1119.00", Store.find("users", "id", "1").get("balance").getAsString());
        JsonObject refund = Store.find("refunds", "order_no", "100002");
        assertEquals("不想要了", refund.get("reason").getAsString());
        assertEquals("1", refund.get("type").getAsString());
    }

    /** The bottom bar's buttons as the order's status and refund right stand (the screen reloading in place). */
    @Test
    public void theButtonsFollowTheStatus() {
        MainActivity main = myTab();
        // Order 100001 starts unpaid, so both cancel and pay show before it is paid through the
        // pay screen.
        GoodsOrderInfoActivity detail = detail(main, "100001");
        assertEquals("[取消订单, 去付款]", buttons(detail));
        press(detail, R.id.tv_pay);
        PayOnlineActivity pay = follow(detail, PayOnlineActivity.class);
        settle();
        click(pay, R.id.tv_confirm);
        waitFor("the payment", pay::isFinishing);
        back(pay, detail);
        waitFor("the paid order", () -> "待发货".equals(text(detail, R.id.tv_status)));
        assertEquals("[申请退款]", buttons(detail));

        // Each row holds a status, an is_refund flag and the expected buttons in buttons() order.
        // The flag only gates the refund button: for status 10, flag "1" adds it and "0" drops it.
        // Status "2" is expected to show the same pair as an unpaid order.
        String[][] expected = {
                {"1", "0", "[]"},
                {"10", "1", "[申请退款, 查看物流, 确认收货]"},
                {"10", "0", "[查看物流, 确认收货]"},
                {"20", "1", "[查看物流]"},
                {"30", "0", "[退款成功]"},
                {"99", "0", "[]"},
                {"2", "0", "[取消订单, 去付款]"}};
        for (String[] row : expected) {
            reload(detail, row[0], row[1]);
            assertEquals(row[0] + "/" + row[1], row[2], buttons(detail));
            // The shipment block shows only for statuses 10 and 20, and a line's apply button only
            // for 20.
            assertEquals(row[0], row[0].matches("10|20"), shown(detail, R.id.ll_fast));
            View apply = row(detail.<ListView>findViewById(R.id.listView), 0).findViewById(R.id.tv_apply);
            assertEquals(row[0], "20".equals(row[0]), apply.getVisibility() == View.VISIBLE);
        }

        // shipped: a refund is explained, not asked; on a stale screen the backend's refusal shows
        reload(detail, "10", "1");
        press(detail, R.id.tv_replyBack);
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.card), R.id.tv_desc).startsWith("订单已发货"));
        // The store moves to 20 without a reload, so the stale screen still offers receipt;
        // confirming it is expected to bring the backend's refusal toast.
        order("100001").addProperty("status", "20");
        press(detail, R.id.tv_pay);
        confirm();
        waitFor("the refusal", () -> "订单已确认收货".equals(lastToast()));
    }

    /** The order as the backend now holds it, the screen back in front (it reloads). */
    private static void reload(GoodsOrderInfoActivity detail, String status, String isRefund) {
        // The status name joins status and flag, e.g. 10 and 1 give "状态101". The wait below then
        // sees this row's reload, not the previous one's.
        JsonObject order = order("100001");
        order.addProperty("status", status);
        order.addProperty("is_refund", isRefund);
        order.addProperty("status_name", "状态" + status + isRefund);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming is what makes the screen reload from the backend.
        instrumentation.callActivityOnPause(detail);
        instrumentation.callActivityOnResume(detail);
        waitFor("the reload", () -> text(detail, R.id.tv_status).equals("状态" + status + isRefund));
    }

    /** The texts of the bottom bar's buttons on screen. */
    private static String buttons(GoodsOrderInfoActivity detail) {
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Buttons are gathered in a fixed order, and hidden ones are skipped, so "[]" means none
        // is visible. shown() also counts a button as hidden when any ancestor is hidden.
        for (int id : new int[]{R.id.tv_replyBack, R.id.tv_cancel, R.id.tv_pay}) {
            if (shown(detail, id)) {
                shown.add(text(detail, id));
            }
        }
        return shown.toString();
    }
}
