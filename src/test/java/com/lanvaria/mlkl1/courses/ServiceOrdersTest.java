/*
 * Drives the signed-in user's service orders through the UI against the stub store. Each test
 * opens one tab of the order list from a shortcut of the "my" tab, then pays, cancels, copies or
 * reloads, and checks both the screens and the stored order. Order 100005 is the unpaid order and
 * 100006 the usable one, and the tests rely on those numbers and on the row counts passed to
 * serviceOrders. The one test that adds an order does so before start(), so the first list load
 * already returns it.
 */
package com.lanvaria.mlkl1.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.IntegralEventOrderInfoActivity;
import com.lanvaria.mlkl1.activity.ServerOrderActivity;
import com.lanvaria.mlkl1.activity.ServerOrderInfoActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class ServiceOrdersTest extends CoursesTestBase {

    @Test
    public void anOrderListThatFailedToLoadMoreIsAskedForAgainAfterTheRetry() {
        // The unpaid tab holds one order; its list sits inside a refresh layout, and that layout
        // is what pullUp drags.
        RecyclerView list = orderList(serviceOrders(start(), R.id.ll_server_waitPay, 1));
        // The retry view is looked up from the list's grandparent, one level above the refresh
        // layout that takes the pull.
        ViewGroup layers = (ViewGroup) list.getParent().getParent();
        // Three rounds break the list path with different replies, so a retry that follows an
        // earlier retry is also checked to ask for the page again.
        for (String reply : new String[]{REFUSED, null, REFUSED}) {
            breakPath("/v1/order/serviceOrderList", reply);
            // Scrolling to the last row first makes the pull a load-more at the end rather than a
            // refresh from the top.
            pullUp((View) list.getParent(), () -> list.scrollToPosition(list.getAdapter().getItemCount() - 1));
            waitFor("the retry", () -> layers.findViewById(R.id.tv_reLoad) != null && layers.findViewById(R.id.tv_reLoad).isShown());
            // The path is mended before the tap, so the retried request is answered normally.
            mend("/v1/order/serviceOrderList");
            click(layers.findViewById(R.id.tv_reLoad));
            // Exactly one row afterwards: the retried page neither duplicates nor drops the single
            // order.
            waitFor("the order", () -> list.isShown() && list.getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelledFromItsTab() {
        ServerOrderActivity orders = serviceOrders(start(), R.id.ll_server_waitPay, 1);
        RecyclerView list = orderList(orders);
        View row = row(list, 0);
        assertEquals("水光针", text(row, R.id.tv_title));
        assertEquals("待付款", text(row, R.id.tv_status));
        assertEquals("￥158.00", text(row, R.id.tv_allPrice));

        // On an unpaid row tv_right opens payment, and the confirm button repeats the row's total
        // of ￥158.00.
        click(row.findViewById(R.id.tv_right));
        PayOnlineActivity pay = follow(orders, PayOnlineActivity.class);
        assertEquals("确认支付 ￥158.00", text(pay, R.id.tv_confirm));
        // Backing out without paying leaves the order unpaid, so it can still be cancelled next.
        back(pay, orders);

        // On the row, tv_left asks for confirmation; in the dialog, tv_left is the button that
        // goes ahead with the cancel.
        click(row(list, 0).findViewById(R.id.tv_left));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消此订单吗？", text(confirm.findViewById(R.id.card), R.id.tv_desc));
        click(confirm.findViewById(R.id.tv_left));
        // A cancelled order leaves the unpaid tab, so the list drops to zero rows, and the store
        // then holds status 99 for it.
        waitRows(list, 0);
        assertEquals("99", order("100005").get("status").getAsString());
    }

    @Test
    public void aUsableOrderOpensWithItsCodeAndBothCopy() {
        // The usable tab lists two orders, with 100006 at row 0.
        ServerOrderActivity orders = serviceOrders(start(), R.id.ll_server_canUse, 2);
        View row = row(orderList(orders), 0);
        assertEquals("肩颈理疗", text(row, R.id.tv_title));
        assertEquals("待使用", text(row, R.id.tv_status));
        click(row);
        ServerOrderInfoActivity info = follow(orders, ServerOrderInfoActivity.class);
        // The detail fills in asynchronously, so the order number is awaited before any field is
        // read.
        waitFor("the order", () -> text(info, R.id.tv_orderNo).equals("100006"));
        assertEquals("待使用", text(info, R.id.tv_status));
        assertEquals("肩颈理疗", text(info, R.id.tv_title));
        assertEquals("￥218.00", text(info, R.id.tv_price));
        assertEquals("83920174", text(info, R.id.tv_useCode));
        assertEquals("2030-12-31", text(info, R.id.tv_canUseTime));
        assertEquals("余额支付", text(info, R.id.tv_payType));
        assertEquals("￥218.00", text(info, R.id.tv_allPrice));
        assertEquals("￥218.00", text(info, R.id.tv_payPrice));
        assertEquals("21", text(info, R.id.tv_integral));
        // A usable order has no pay/cancel bar and shows no use time.
        assertFalse(shown(info, R.id.ll_bottom));
        assertFalse(shown(info, R.id.ll_useTime));

        // Both copy buttons show the same toast and overwrite the clipboard, so each clipboard
        // check follows its own tap.
        assertEquals("复制成功！", toastAfter(info.findViewById(R.id.tv_copy_code)));
        assertEquals("83920174", clipboard());
        assertEquals("复制成功！", toastAfter(info.findViewById(R.id.tv_copy_orderNo)));
        assertEquals("100006", clipboard());
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetailAndGetsItsCode() {
        ServerOrderActivity orders = serviceOrders(start(), R.id.ll_server_waitPay, 1);
        click(row(orderList(orders), 0));
        ServerOrderInfoActivity info = follow(orders, ServerOrderInfoActivity.class);
        waitFor("the order", () -> text(info, R.id.tv_orderNo).equals("100005"));
        assertEquals("待付款", text(info, R.id.tv_status));
        // An unpaid detail shows the pay/cancel bar and hides the code and pay type until the
        // order is paid.
        assertTrue(shown(info, R.id.ll_bottom));
        assertFalse(shown(info, R.id.ll_codeInfo));
        assertFalse(shown(info, R.id.ll_payType));

        click(info, R.id.tv_pay);
        PayOnlineActivity pay = follow(info, PayOnlineActivity.class);
        // settle() lets the payment page finish loading before confirm is tapped.
        settle();
        click(pay, R.id.tv_confirm);
        // A successful payment finishes the payment screen; waiting for that keeps the detail from
        // being checked before the order has changed.
        waitFor("the payment", pay::isFinishing);
        back(pay, info);
        // The code block appearing on the detail marks that it now shows the paid order.
        waitFor("the paid order", () -> shown(info, R.id.ll_codeInfo));
        assertEquals("待使用", text(info, R.id.tv_status));
        // The shown code must be the one the store generated for this order, and it is eight
        // characters long.
        assertEquals(order("100005").getAsJsonObject("secret_key").get("code").getAsString(), text(info, R.id.tv_useCode));
        assertEquals(8, text(info, R.id.tv_useCode).length());
        assertFalse(shown(info, R.id.ll_bottom));
        assertEquals("余额支付", text(info, R.id.tv_payType));
        // The order is paid from the balance of store user id 1, which then reads 842.00.
        assertEquals("842.00", balance());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetailOnlyOnConfirm() {
        ServerOrderActivity orders = serviceOrders(start(), R.id.ll_server_waitPay, 1);
        click(row(orderList(orders), 0));
        ServerOrderInfoActivity info = follow(orders, ServerOrderInfoActivity.class);
        waitFor("the order", () -> shown(info, R.id.ll_bottom));

        click(info, R.id.tv_cancel);
        // Declining with tv_right leaves the order at status 0 in the store.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // settle() lets anything the decline set off run before the store is read.
        settle();
        assertEquals("0", order("100005").get("status").getAsString());

        click(info, R.id.tv_cancel);
        // Confirming with tv_left cancels: the status reads 已取消, the bar and pay type hide, and
        // the store holds 99.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));
        waitFor("the cancelled order", () -> text(info, R.id.tv_status).equals("已取消"));
        assertFalse(shown(info, R.id.ll_bottom));
        assertFalse(shown(info, R.id.ll_payType));
        assertEquals("99", order("100005").get("status").getAsString());
    }

    /** A points-event order (as the points store places it) shows the same way, points first. */
    @Test
    public void aPointsEventOrderOpensInItsOwnDetail() {
        // The new order is a deep copy of usable order 100006, so it keeps that order's status and
        // use code 83920174 and differs only in the fields set below; its own number comes from
        // Store.nextId.
        JsonObject event = order("100006").deepCopy();
        event.addProperty("order_no", Store.nextId("orders", "order_no"));
        event.addProperty("kind", "integral_service");
        event.addProperty("create_time", "2030-01-01 10:00:00");
        event.addProperty("total_price", "20.00");
        event.addProperty("pay_integral", "500");
        event.addProperty("total_integral", "500");
        event.add("goods", JsonParser.parseString("[{\"goods_id\":\"1\",\"name\":\"美容体验券\",\"attr\":\"\",\"attr_name\":\"\","
                + "\"price\":\"20.00\",\"cover\":\"http://app.example/img/ig1.png\",\"num\":\"1\",\"integral\":\"500\",\"category\":\"2\"}]"));
        // Added before start() so the first load of the all-orders tab already returns it, for
        // four rows.
        Store.list("orders").add(event);

        ServerOrderActivity orders = serviceOrders(start(), R.id.ll_server_more, 4);
        View row = row(orderList(orders), 0);
        assertEquals("美容体验券", text(row, R.id.tv_title));
        click(row);
        // The integral_service kind is what sends this tap to the points-event detail rather than
        // the service-order detail.
        IntegralEventOrderInfoActivity info = follow(orders, IntegralEventOrderInfoActivity.class);
        waitFor("the order", () -> text(info, R.id.tv_orderNo).equals(event.get("order_no").getAsString()));
        assertEquals("待使用", text(info, R.id.tv_status));
        assertEquals("美容体验券", text(info, R.id.tv_title));
        assertEquals("500", text(info, R.id.tv_pay_integral));
        assertEquals("500", text(info, R.id.tv_AlliIntegral));
        assertEquals("￥20.00", text(info, R.id.tv_payPrice));
        assertEquals("83920174", text(info, R.id.tv_useCode));
    }
}
