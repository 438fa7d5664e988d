/*
 * Checks buying rules on the app and the backend alike: the freight rule on the product page, the
 * checkout and the stored order, and activity prices in the cart and checkout sums, using adapters
 * fed directly with beans.
 */
package com.lanvaria.mlkl1.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.CommitOrderActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.adapter.CommitAdapter;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.adapter.ShopcartAdapter;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.manager.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

public class BuyRulesTest extends BuyTestBase {

    /** The home data's rule (15 freight below 99 of goods) on the page, the checkout and the backend alike. */
    @Test
    public void freightIsChargedBelowTheLimitOnly() {
        // Set before launch so the page and checkout load goods 101 at 2.99.
        Store.find("goods", "goods_id", "101").addProperty("activity_price", "2.99");
        MainActivity main = launchMain();
        login(main);
        assertTrue(UserHelper.isNeedFreight("98.99"));
        // The limit itself is free of freight; anything below it, and an empty amount, pays.
        assertFalse(UserHelper.isNeedFreight("99"));
        assertTrue(UserHelper.isNeedFreight(""));
        assertEquals("免运费", text(openPromotion(main, SUNSCREEN, ProductInfoActivity.class), R.id.tv_pushPrice));

        ProductInfoActivity page = openPromotion(main, SERUM, ProductInfoActivity.class);
        assertEquals("运费 ￥15", text(page, R.id.tv_pushPrice));
        // The totals fit a unit price of 2.99: one unit is 2.99 + 15 freight = 17.99; with 33
        // more, 34 × 2.99 = 101.66, at least 99, so freight is 0.
        checkout(page, 0, "快递 ￥15", "17.99", "15.00");
        checkout(page, 33, "免运费", "101.66", "0.00");
    }

    private static void checkout(ProductInfoActivity page, int extra, String freight, String total, String orderFreight) {
        click(page, R.id.tv_buy);
        // Presses the sheet's plus button extra times, so an extra of 33 buys 34.
        buySheet(extra);
        final CommitOrderActivity checkout = follow(page, CommitOrderActivity.class);
        // The totals are read only after the address has loaded.
        waitFor("the address", () -> !text(checkout, R.id.tv_address_name).isEmpty());
        assertEquals(freight, text(checkout, R.id.tv_pushPrice));
        assertEquals(total, total(checkout.getWindow().getDecorView(), R.id.tv_commit));
        click(checkout, R.id.tv_commit);
        awaitScreen(checkout, PayOnlineActivity.class);
        JsonObject order = lastOrder();
        assertEquals(total, order.get("total_price").getAsString());
        // The stored order must carry the same total and freight as the screen.
        assertEquals(orderFreight, order.get("freight").getAsString());
    }

    /** Promotion and flash-sale lines count at their activity price; cent sums come out exact. */
    @Test
    public void cartAndCheckoutTotalsUseActivityPrices() {
        // A bare Activity serves only as the adapters' context.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<GoodsBean> lines = Arrays.asList(line("p", "59.00", "39.90", 3), line("s", "79.00", "54.00", 1), line("", "2.99", "1.00", 1));
        CommitAdapter checkout = new CommitAdapter(screen);
        checkout.setDataList(lines);
        // 39.90 × 3 + 54.00 + 2.99 = 176.69; the third line has no activity, so its list price
        // counts.
        assertEquals("176.69", checkout.getAllPrice());

        final List<String> totals = new ArrayList<>();
        ShopcartAdapter cart = new ShopcartAdapter(screen);
        cart.setCheckChangeListener(new ShopcartAdapter.CheckChangeListener() {
            @Override
            public void onResult(String total) {
                totals.add(total);
            }

            @Override
            public void onDelete(int position, String attr) {
            }

            @Override
            public void selectAll(boolean isAll) {
            }
        });
        cart.setDataList(new ArrayList<>(lines));
        cart.selectItem(0);
        cart.selectItem(2);
        cart.selectAll(true);
        cart.selectItem(1);
        assertEquals(Arrays.asList("119.7", "122.69", "176.69", "122.69"), totals);
        assertEquals(2, cart.getSelectGoods().size());
        // 5 counts every line's quantity (3 + 1 + 1), selected or not.
        assertEquals(5, cart.getAllNum());
    }

    private static GoodsBean line(String activity, String price, String activityPrice, int num) {
        GoodsBean bean = new GoodsBean();
        bean.setActivity(activity);
        bean.setPrice(price);
        bean.setActivity_price(activityPrice);
        bean.setNum(String.valueOf(num));
        return bean;
    }
}
