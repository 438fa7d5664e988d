/*
 * Covers the product and service detail pages opened from promotions: price and freight display,
 * the reviews tab, the picture banner, the cart badge, buy now, the service quantity and a
 * flash-sale countdown. openPromotion and follow move from screen to screen. Results are checked
 * on the views, on the next started Intent or in the Store.
 */
package com.lanvaria.mlkl1.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.BigImgActivity;
import com.lanvaria.mlkl1.activity.CommitOrderActivity;
import com.lanvaria.mlkl1.activity.LoginActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.ProjectCommitActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.GoodsBean;

import org.junit.Test;

import java.util.ArrayList;

import stubserver.Store;

public class ProductPagesTest extends BuyTestBase {

    @Test
    public void productPageShowsTheGoodsItsFreightReviewsAndCart() {
        MainActivity main = launchMain();
        login(main);
        ProductInfoActivity page = openPromotion(main, SERUM, ProductInfoActivity.class);
        assertEquals("玻尿酸精华液", text(page, R.id.tv_title));
        // The 39.00 sale price is split into its whole part and its decimals, shown beside the
        // 59.00 list price.
        assertEquals("39", text(page, R.id.tv_price_first));
        assertEquals(".00", text(page, R.id.tv_price_last));
        assertEquals("￥59.00", text(page, R.id.tv_oldPrice));
        assertEquals("运费 ￥15", text(page, R.id.tv_pushPrice));
        // tv_dot holds the cart badge count for the logged-in user.
        assertEquals("3", text(page, R.id.tv_dot));
        ((TabLayout) page.findViewById(R.id.tabLayout1)).getTabAt(1).select();
        RecyclerView reviews = page.findViewById(R.id.recyclerView);
        assertEquals(2, reviews.getAdapter().getItemCount());
        settle();
        View stars = reviews.getChildAt(0).findViewById(R.id.rating_bar);
        // The rating bar must be at least six heights wide to fit five stars with their gaps.
        assertTrue("five stars and their gaps fit", stars.getWidth() >= 6 * stars.getHeight());

        // The banner's first child is its ViewPager. After moving to page 1, the second picture is
        // clicked and the big-image screen shows 2 of 2.
        ViewPager pictures = (ViewPager) ((ConvenientBanner) page.findViewById(R.id.banner)).getChildAt(0);
        pictures.setCurrentItem(1);
        settle();
        click(pictures.getChildAt(1));
        BigImgActivity big = follow(page, BigImgActivity.class);
        assertEquals("2/2", text(big, R.id.tv_title));
    }

    @Test
    public void addToCartGrowsTheBadgeAndBuyNowChecksOutThatOneItem() {
        MainActivity main = launchMain();
        ProductInfoActivity page = openPromotion(main, SERUM, ProductInfoActivity.class);
        // Without a login, buying opens LoginActivity, and adding to the cart leads to the login
        // that loginFrom completes.
        click(page, R.id.tv_buy);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page, R.id.tv_joinShopCart);
        loginFrom(page);

        click(page, R.id.tv_joinShopCart);
        // buySheet answers the option sheet; this add raises the 标准装 line of goods 101 to quantity
        // 2.
        buySheet(1);
        waitFor("the badge", () -> "5".equals(text(page, R.id.tv_dot)));
        assertEquals("加入成功", lastToast());
        assertEquals("2", cartLine("101", "标准装").get("num").getAsString());

        click(page, R.id.tv_buy);
        buySheet(0);
        // Buy now passes only the chosen item to checkout, at quantity 1.
        Intent checkout = shadowOf(page).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<GoodsBean> items = (ArrayList<GoodsBean>) checkout.getSerializableExtra("list");
        assertEquals(1, items.size());
        assertEquals("101", items.get(0).getId());
        assertEquals("1", items.get(0).getNum());
        assertEquals("标准装", items.get(0).getAttr());
    }

    @Test
    public void serviceIsOrderedInTheQuantityPicked() {
        MainActivity main = launchMain();
        login(main);
        ProjectInfoActviity page = openPromotion(main, FACIAL, ProjectInfoActviity.class);
        assertEquals("面部深层清洁", text(page, R.id.tv_title));
        click(page, R.id.tv_buy);
        ProjectCommitActivity confirm = follow(page, ProjectCommitActivity.class);
        // Two taps from the starting 1 give 3. At 98.00 each this makes 294.00, which appears in
        // the total, the stored order and the payment screen.
        click(confirm, R.id.iv_add);
        click(confirm, R.id.iv_add);
        assertEquals("3", text(confirm, R.id.tv_number));
        assertEquals("294.00", text(confirm, R.id.tv_allPrice));
        click(confirm, R.id.tv_commit);
        PayOnlineActivity pay = awaitScreen(confirm, PayOnlineActivity.class);
        JsonObject order = lastOrder();
        assertEquals("3", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("num").getAsString());
        assertEquals("294.00", order.get("total_price").getAsString());
        assertEquals("service", order.get("kind").getAsString());
        assertEquals("294.00", pay.getIntent().getStringExtra("price"));
    }

    /** A service's flash sale counts down on its page to the end, and the end text replaces the countdown. */
    @Test
    public void aServiceFlashSaleCountdownEndsOnItsPage() {
        MainActivity main = launchMain();
        tab(main, 0);
        GridView sales = main.findViewById(R.id.grid_kill);
        waitFor("the flash sales", () -> sales.getCount() == 3);
        // Moves the end of goods 115's sale to five seconds from now, so the countdown ends within
        // the wait below.
        Store.find("goods", "goods_id", "115").addProperty("activity_end_time", String.valueOf(Store.now() + 5));
        // Grid position 2 is goods 115, which opens on ProjectInfoActviity.
        sales.performItemClick(sales.getChildAt(2), 2, 2);
        ProjectInfoActviity page = follow(main, ProjectInfoActviity.class);
        waitFor("the goods page", () -> "光子嫩肤".equals(text(page, R.id.tv_title)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_downTime).getVisibility());
        // The page counts by the wall clock: its ticks run as that time passes.
        waitFor("the end of the sale", () -> {
            later(100);
            return page.findViewById(R.id.tv_active_end).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, page.findViewById(R.id.ll_downTime).getVisibility());
    }

    /**
     * Returns the first cart line in the Store for the goods whose attr matches, or null when none
     * matches.
     */
    private static JsonObject cartLine(String goodsId, String attr) {
        for (Object e : Store.filter("carts", "goods_id", goodsId)) {
            JsonObject line = (JsonObject) e;
            if (attr.equals(line.get("attr").getAsString())) {
                return line;
            }
        }
        return null;
    }
}
