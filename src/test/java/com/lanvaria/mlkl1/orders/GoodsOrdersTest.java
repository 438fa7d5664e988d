/*
 * Drives the goods order list screen from the logged-in "my" tab, using the base helpers to open
 * it through a shortcut, wait for the shown page's rows and read them, then checks Store records
 * after each action. The tests cover which tab each shortcut selects, cancelling and paying an
 * unpaid order from its row, recovering after a failed load-more or a failed tab load, leaving
 * while a cancel reply is pending, and the detail's fields. Store is shared state: some tests
 * change records before acting, and expectations such as order 100001's status follow from those
 * records.
 */
package com.lanvaria.mlkl1.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.GoodsOrderInfoActivity;
import com.lanvaria.mlkl1.activity.GoodsOrdersActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;
import stubserver.Store;

public class GoodsOrdersTest extends OrdersTestBase {

    @Test
    public void theMyTabsShortcutsOpenTheOrdersOnTheirTab() {
        MainActivity main = myTab();
        // orders() waits until the tab layout holds at least one tab, so the tab count and
        // selected tab below are read after the tabs request has answered.
        GoodsOrdersActivity orders = orders(main, R.id.ll_waitPay);
        assertEquals(5, tabs(orders).getTabCount());
        assertEquals("待付款", shownTab(orders));
        // list() waits until the shown page holds exactly this many rows, so the count doubles as
        // a check on which orders the tab filters in.
        RecyclerView list = list(orders, 1);
        assertEquals("玻尿酸精华液", text(row(list, 0), R.id.tv_title));
        assertEquals("￥54.00", text(row(list, 0), R.id.tv_allPrice));
        back(orders, main);

        orders = orders(main, R.id.ll_waitSend);
        assertEquals("待发货", shownTab(orders));
        assertEquals("洁面乳", text(row(list(orders, 1), 0), R.id.tv_title));
        back(orders, main);

        orders = orders(main, R.id.ll_waitReceiver);
        assertEquals("待收货", shownTab(orders));
        // The received tab is expected to list two orders, read by row position.
        list = list(orders, 2);
        assertEquals("眼霜", text(row(list, 0), R.id.tv_title));
        assertEquals("护手霜", text(row(list, 1), R.id.tv_title));
        back(orders, main);

        orders = orders(main, R.id.ll_goods_more);
        assertEquals("全部", shownTab(orders));
        // goodsOrders() counts user 1's orders whose kind ends with "entity", so the all tab must
        // list every one of them and no others.
        list(orders, goodsOrders());
    }

    @Test
    public void anUnpaidOrderIsCancelledAfterTheConfirmDialog() {
        GoodsOrdersActivity orders = orders(myTab(), R.id.ll_waitPay);
        RecyclerView list = list(orders, 1);
        // A row's left button asks first: the Store status is still "0" until the dialog is
        // confirmed.
        click(row(list, 0).findViewById(R.id.tv_left));
        assertEquals("0", status("100001"));
        confirm();
        // After the confirm, the unpaid page reloads with no rows, and the record carries both the
        // new status and its new status name.
        list(orders, 0);
        assertEquals("99", status("100001"));
        assertEquals("已取消", order("100001").get("status_name").getAsString());
    }

    @Test
    public void leavingTheListBeforeTheCancelIsAnsweredKeepsTheAppUp() throws Exception {
        MainActivity main = myTab();
        GoodsOrdersActivity orders = orders(main, R.id.ll_waitPay);
        click(row(list(orders, 1), 0).findViewById(R.id.tv_left));
        // This taps the dialog's left button directly, which is what confirm() does.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        // The user leaves when the answer is in but not yet handed to the list.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The poll runs at most 500 × 20 ms, about ten seconds, and ends without failing. It stops
        // once Store shows the cancel and OkHttp has no call running.
        for (int i = 0; i < 500 && (!"99".equals(status("100001")) || calls.runningCallsCount() > 0); i++) {
            Thread.sleep(20);
        }
        // back() comes before settle(), so whatever the reply queued runs against a screen already
        // left; the test passes if nothing throws.
        back(orders, main);
        settle();
        assertEquals("99", status("100001"));
    }

    @Test
    public void anOrderListThatFailedToLoadMoreIsAskedForAgainAfterTheRetry() {
        RecyclerView list = list(orders(myTab(), R.id.ll_waitPay), 1);
        // The retry view appears in the list's grandparent, not inside the list, so it is searched
        // from there.
        ViewGroup layers = (ViewGroup) list.getParent().getParent();
        // Each reply in turn breaks the list path, then mends it. REFUSED appears twice so the
        // retry is exercised again after it has already been used once.
        for (String reply : new String[]{REFUSED, null, REFUSED}) {
            breakPath("/v1/order/entityOrderList", reply);
            pullUp(list);
            waitFor("the retry", () -> layers.findViewById(R.id.tv_reLoad) != null && layers.findViewById(R.id.tv_reLoad).isShown());
            mend("/v1/order/entityOrderList");
            click(layers.findViewById(R.id.tv_reLoad));
            waitFor("the order", () -> list.isShown() && list.getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        // The flag is set to "0" first, so reading "1" after payment shows the payment set it.
        Store.find("users", "id", "1").addProperty("is_distribution", "0");
        GoodsOrdersActivity orders = orders(myTab(), R.id.ll_waitPay);
        click(row(list(orders, 1), 0).findViewById(R.id.tv_right));
        PayOnlineActivity pay = follow(orders, PayOnlineActivity.class);
        // The pay screen is handed the order number and the row's price, without the currency
        // sign.
        assertEquals("100001", pay.getIntent().getStringExtra("order_no"));
        assertEquals("54.00", pay.getIntent().getStringExtra("price"));
        settle();
        click(pay, R.id.tv_confirm);
        waitFor("the payment", pay::isFinishing);
        back(pay, orders);
        list(orders, 0);
        assertEquals("1", status("100001"));
        assertEquals("946.00", Store.find("users", "id", "1").get("balance").getAsString());
        assertEquals("1", Store.find("users", "id", "1").get("is_distribution").getAsString());
    }

    @Test
    public void anOrderOpensOnItsDetail() {
        GoodsOrderInfoActivity detail = detail(myTab(), "100003");
        assertEquals("待收货", text(detail, R.id.tv_status));
        assertEquals("小美", text(detail, R.id.tv_address_name));
        assertEquals("北京市朝阳区建国路88号SOHO现代城A座1201", text(detail, R.id.tv_address));
        assertEquals("x 2", text(row(detail.<android.widget.ListView>findViewById(R.id.listView), 0), R.id.tv_number));
        assertEquals("￥318.00", text(detail, R.id.tv_payPrice));
        assertEquals("￥0.00", text(detail, R.id.tv_pushPrice));
        assertEquals("￥318.00", text(detail, R.id.tv_allPrice));
        assertEquals("SF1234567890", text(detail, R.id.tv_fastNo));
        assertEquals("余额支付", text(detail, R.id.tv_payType));
    }

    @Test
    public void aRetryAfterTheTabsFailedToLoadLoadsThem() {
        MainActivity main = myTab();
        JsonElement tabs = Store.object("order_tabs").remove("entityStatus");
        click(main, R.id.ll_waitReceiver);
        GoodsOrdersActivity orders = follow(main, GoodsOrdersActivity.class);
        // With entityStatus removed from order_tabs, the tabs cannot be built, so the screen shows
        // its retry view and no tabs.
        waitFor("the retry", () -> shown(orders, R.id.tv_reLoad));
        assertEquals(0, tabs(orders).getTabCount());

        Store.object("order_tabs").add("entityStatus", tabs);
        click(orders, R.id.tv_reLoad);
        waitFor("the order tabs", () -> tabs(orders).getTabCount() == 5);
        // After the retry, the tab chosen by the received shortcut is still the one selected.
        assertEquals("待收货", shownTab(orders));
        list(orders, 2);
        assertFalse(shown(orders, R.id.tv_reLoad));
    }
}
