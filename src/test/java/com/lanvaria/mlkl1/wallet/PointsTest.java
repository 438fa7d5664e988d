/*
 * Covers points from the "my" tab against the stub backend: the points total and its paged
 * history, the rules page, and exchanges in the points mall. A physical item goes through a
 * quantity and spec sheet, an address pick, and an online payment for its money part. A service is
 * paid in points alone, and too few points are refused before any order is made. The seed's 5000
 * points and 1000.00 balance anchor every sum checked.
 */
package com.lanvaria.mlkl1.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AddressListActivity;
import com.lanvaria.mlkl1.activity.GoodsOrdersActivity;
import com.lanvaria.mlkl1.activity.IntegalRealOrderInfoActivity;
import com.lanvaria.mlkl1.activity.IntegralEventOrderInfoActivity;
import com.lanvaria.mlkl1.activity.IntegralActivity;
import com.lanvaria.mlkl1.activity.IntegralInfoActivity;
import com.lanvaria.mlkl1.activity.IntegralInventActivity;
import com.lanvaria.mlkl1.activity.IntegralRealActivity;
import com.lanvaria.mlkl1.activity.MyIntegralActivity;
import com.lanvaria.mlkl1.activity.ServerOrderActivity;
import com.lanvaria.mlkl1.activity.WebActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class PointsTest extends WalletTestBase {
    /** Tiles of the points mall, in the seed's order. */
    static final int MASK = 0, HAND_CREAM = 1, FACIAL = 2, NECK = 5;

    @Test
    public void myPointsTheirHistoryTheRulesAndOnToTheMall() {
        MyIntegralActivity points = openFromMy(MyIntegralActivity.class, MY_POINTS);
        waitFor("the points", () -> "5000".equals(text(points, R.id.tv_integral)));
        assertEquals("https", schemeOf("/v1/user/asset"));
        assertEquals("200", text(points, R.id.tv_unUse_intagral));
        ListView history = points.findViewById(R.id.listView);
        // The history pages like the other lists: 10 rows, then 12 after loading more.
        rows(history, 10);
        assertEquals("+5", text(history.getAdapter().getView(0, null, history), R.id.tv_number));
        loadMore(history, 12);

        click(points, R.id.title_right);
        WebActivity rules = follow(points, WebActivity.class);
        assertEquals("http://app.example/page/integral_rule", rules.getIntent().getStringExtra("url"));
        assertEquals("活动规则", rules.getIntent().getStringExtra("title"));
        back(rules, points);
        click(points, R.id.tv_exchange);
        IntegralActivity mall = follow(points, IntegralActivity.class);
        RecyclerView tiles = mall.findViewById(R.id.recyclerView);
        // The mall counts as fully loaded once it shows one tile per integral_goods record in the
        // Store.
        waitFor("the mall", () -> tiles.getAdapter().getItemCount() == Store.list("integral_goods").size());
    }

    @Test
    public void aPhysicalItemIsExchangedForPointsAndMoneyToAPickedAddress() {
        IntegralInfoActivity item = item(mall(), HAND_CREAM);
        // 1500 is the item's points per unit. The sheet below raises the quantity from 1 to 2 and
        // picks spec row 1, which deselects row 0.
        assertEquals("1500", text(item, R.id.tv_price_add));
        settle();
        assertEquals("http://app.example/page/goods/109", shadowOf((WebView) item.findViewById(R.id.webView)).getLastLoadedUrl());
        click(item, R.id.tv_buy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.iv_add));
        ViewGroup specs = sheet.findViewById(R.id.flowLayout);
        click(specs.getChildAt(1));
        assertFalse(specs.getChildAt(0).isSelected());
        click(sheet.findViewById(R.id.tv_buy));
        later(500);
        IntegralRealActivity exchange = follow(item, IntegralRealActivity.class);
        waitFor("the first address", () -> "小美".equals(text(exchange, R.id.tv_address_name)));
        assertEquals("https", schemeOf("/v1/address/getAddress"));
        // The points due are 1500 × 2 = 3000.
        assertEquals("3000积分", text(exchange, R.id.tv_AlliIntegral));
        click(exchange, R.id.fl_addAddress);
        AddressListActivity addresses = follow(exchange, AddressListActivity.class);
        ListView rows = addresses.findViewById(R.id.listView);
        rows(rows, 2);
        // Row 1 is the seed user's second address, and its consignee replaces the first one on the
        // exchange screen.
        rows.performItemClick(null, 1, 1);
        back(addresses, exchange);
        assertEquals("小美妈妈", text(exchange, R.id.tv_address_name));

        click(exchange, R.id.tv_exchange);
        PayOnlineActivity pay = awaitScreen(exchange, PayOnlineActivity.class);
        // The order is stored unpaid when the pay screen opens, and its 3000 points are already
        // taken: 5000 − 3000 leaves 2000. Its money part, 34.80, is the price the pay screen was
        // handed.
        JsonObject order = lastOrder();
        assertEquals("integral_entity", order.get("kind").getAsString());
        assertEquals("https", schemeOf("/v1/order/submitOrderByIntegralStore"));
        assertEquals("0", order.get("status").getAsString());
        assertEquals(text(exchange, R.id.tv_AllPrice), pay.getIntent().getStringExtra("price"));
        assertEquals("34.80", order.get("total_price").getAsString());
        assertEquals("3000", order.get("pay_integral").getAsString());
        assertEquals("小美妈妈", order.get("consignee").getAsString());
        JsonObject line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        // The goods line keeps the picked spec and the quantity of 2.
        assertEquals("加量装", line.get("attr").getAsString());
        assertEquals("2", line.get("num").getAsString());
        assertEquals("2000", user("integral"));

        settle();
        click(pay, R.id.tv_confirm);
        waitFor("the payment", pay::isFinishing);
        // Paying sets the order's status to 1 and takes the money from the balance: 1000.00 −
        // 34.80 = 965.20.
        assertEquals("1", lastOrder().get("status").getAsString());
        assertEquals("965.20", user("balance"));
        // The payment leads to the goods order lists on tab 2. newestOrder taps the first row
        // there to open the detail, which shows 1500 per unit and 3000 in total.
        IntegalRealOrderInfoActivity detail = newestOrder(pay, GoodsOrdersActivity.class, 2, IntegalRealOrderInfoActivity.class);
        waitFor("the order", () -> order.get("order_no").getAsString().equals(text(detail, R.id.tv_orderNo)));
        assertEquals("3000", text(detail, R.id.tv_AlliIntegral));
        assertEquals("1500", text(detail, R.id.tv_pay_integral));
        assertEquals("￥34.80", text(detail, R.id.tv_payPrice));
    }

    @Test
    public void aServiceIsExchangedForPointsAlone() {
        IntegralInfoActivity item = item(mall(), FACIAL);
        click(item, R.id.tv_buy);
        // A service opens its exchange screen straight from the buy tap, with no quantity sheet.
        IntegralInventActivity exchange = follow(item, IntegralInventActivity.class);
        assertEquals("2000", text(exchange, R.id.tv_AlliIntegral));
        click(exchange, R.id.tv_exchange);
        PayOnlineActivity pay = awaitScreen(exchange, PayOnlineActivity.class);
        // The price is 0.00 because a service costs only points, 2000 here. They are taken at
        // once, so 5000 leaves 3000, and logged as a −2000 record for user 1.
        assertEquals("0.00", pay.getIntent().getStringExtra("price"));
        JsonObject order = lastOrder();
        assertEquals("integral_service", order.get("kind").getAsString());
        assertEquals("2000", order.get("total_integral").getAsString());
        assertEquals("3000", user("integral"));
        JsonArray records = Store.filter("integral_records", "user_id", "1");
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("积分兑换 面部深层清洁", record.get("remark").getAsString());
        assertEquals("-2000", record.get("integral").getAsString());

        settle();
        click(pay, R.id.tv_confirm);
        IntegralEventOrderInfoActivity detail = newestOrder(pay, ServerOrderActivity.class, 2, IntegralEventOrderInfoActivity.class);
        waitFor("the order", () -> order.get("order_no").getAsString().equals(text(detail, R.id.tv_orderNo)));
        assertEquals("2000", text(detail, R.id.tv_AlliIntegral));
        assertEquals("面部深层清洁", text(detail, R.id.tv_title));
        // The balance stays at 1000.00, since the payment step had nothing to charge.
        assertEquals("1000.00", user("balance"));
    }

    @Test
    public void tooFewPointsAreRefusedAndNothingIsTaken() {
        // The order count is taken first so the end of the test can show that no order was added.
        int orders = Store.list("orders").size();
        IntegralActivity mall = mall();
        IntegralInfoActivity item = item(mall, NECK);
        click(item, R.id.tv_buy);
        IntegralInventActivity exchange = follow(item, IntegralInventActivity.class);
        // NECK needs 6000 points against the 5000 held, so the tap only refuses.
        assertEquals("积分不足，兑换需要6000积分，当前可用5000积分", toastAfter(exchange.findViewById(R.id.tv_exchange)));

        back(exchange, item);
        back(item, mall);
        item = item(mall, MASK);
        click(item, R.id.tv_buy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Six taps on top of the starting quantity of 1 make 7 masks; the refusal's 5600 is 7 ×
        // 800.
        for (int i = 0; i < 6; i++) {
            click(sheet.findViewById(R.id.iv_add));
        }
        click(sheet.findViewById(R.id.tv_buy));
        later(500);
        IntegralRealActivity real = follow(item, IntegralRealActivity.class);
        waitFor("the first address", () -> !text(real, R.id.tv_address_name).isEmpty());
        assertEquals("积分不足，兑换需要5600积分，当前可用5000积分", toastAfter(real.findViewById(R.id.tv_exchange)));
        assertEquals("5000", user("integral"));
        // The points stay at 5000 and the order count is unchanged: neither refusal took points or
        // stored an order.
        assertEquals(orders, Store.list("orders").size());
    }

    /** The points mall from the "my" tab, its tiles loaded. */
    private static IntegralActivity mall() {
        IntegralActivity mall = openFromMy(IntegralActivity.class, MALL);
        RecyclerView tiles = mall.findViewById(R.id.recyclerView);
        waitFor("the mall", () -> tiles.getAdapter().getItemCount() > 0);
        return mall;
    }

    /** The detail of the mall's tile {@code position}, loaded. */
    private static IntegralInfoActivity item(IntegralActivity mall, int position) {
        RecyclerView tiles = mall.findViewById(R.id.recyclerView);
        // Scrolling first and waiting 20 ms lets the RecyclerView lay out that tile, so its view
        // holder exists when it is clicked.
        tiles.scrollToPosition(position);
        later(20);
        click(tiles.findViewHolderForAdapterPosition(position).itemView);
        IntegralInfoActivity item = follow(mall, IntegralInfoActivity.class);
        // The detail counts as loaded once its title is filled.
        waitFor("the item", () -> !text(item, R.id.tv_title).isEmpty());
        return item;
    }

    private static JsonObject lastOrder() {
        // The newest order is the Store's last element.
        JsonArray orders = Store.list("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
