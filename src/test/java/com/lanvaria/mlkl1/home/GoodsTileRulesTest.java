/*
 * Drives the real goods screens through the shared helpers and checks how each goods tile shows
 * its price, its sale label and its countdown against the stub backend's seed. Tests change seeded
 * goods in Store before a load or between loads and then reload the list. What a tile shows must
 * therefore follow the backend data, not what a reused view last held. Each read of a view comes
 * after the helpers have waited for replies and settled the layout.
 */
package com.lanvaria.mlkl1.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.ProductShopActivity;
import com.lanvaria.mlkl1.activity.StudyActivity;
import com.lanvaria.mlkl1.adapter.ListBaseAdapter;
import com.lanvaria.mlkl1.bean.ProductBean;

import org.junit.Test;

import cn.iwgang.countdownview.CountdownView;
import stubserver.Store;

/** How a goods tile shows its price and its sale (ProductShopAdapter). */
public class GoodsTileRulesTest extends HomeTestBase {

    @Test
    public void tileShowsPromotionPlainAndFreePrices() {
        MainActivity main = home();
        ProductShopActivity shop = openGrid(main, 0, ProductShopActivity.class);
        final RecyclerView skinCare = page(shop, 0);
        // Goods 101 is a promotion here, so its tile shows the promotion label, the sale price
        // without a currency sign, the old price with one, and no flash-sale countdown frame.
        View promotion = tile(skinCare, "101");
        assertEquals("促销", text(promotion, R.id.tv_type));
        assertEquals("39.00", text(promotion, R.id.tv_activePrice));
        assertEquals("￥59.00", text(promotion, R.id.tv_oldPrice));
        assertEquals(View.GONE, promotion.findViewById(R.id.fl_downTime).getVisibility());
        // The backend ends the promotion: after a pull to refresh every tile, some drawn on views a
        // promotion used before, shows its own price alone.
        Store.find("goods", "goods_id", "101").addProperty("activity", "");
        // The drag goes to the list's parent, the refresh layout wrapping it, from y 20 down to y
        // 300.
        drag((View) skinCare.getParent(), 20, 300);
        // Waits on the adapter's data rather than on views: item 0 is goods 101, and an empty
        // activity on it shows the reloaded page has replaced the old data.
        waitFor("the refresh", () -> "".equals(((ProductBean.DataBean.ListBean)
                ((ListBaseAdapter<?>) skinCare.getAdapter()).getDataList().get(0)).getActivity()));
        // Lets the recycler rebind its visible rows to the new data before their views are read.
        settle();
        // Every child on screen is checked, not only tile 101, because a view that last showed a
        // promotion must have its label and old price cleared when rebound.
        for (int i = 0; i < skinCare.getChildCount(); i++) {
            View plain = skinCare.getChildAt(i);
            assertEquals(View.GONE, plain.findViewById(R.id.tv_type).getVisibility());
            assertEquals("", text(plain, R.id.tv_oldPrice));
        }
        assertEquals("59.00", text(tile(skinCare, "101"), R.id.tv_activePrice));

        // Grid icon 2 opens the study screen, whose first tab lists online courses drawn with the
        // same tile rules for free and paid goods.
        StudyActivity study = openGrid(main, 2, StudyActivity.class);
        RecyclerView online = page(study, 0);
        View free = tile(online, "124");
        // A free course shows a word in place of a number and hides the currency sign; a paid one
        // shows its price with the sign visible.
        assertEquals("免费", text(free, R.id.tv_activePrice));
        assertEquals(View.GONE, free.findViewById(R.id.tv_yuan).getVisibility());
        View paid = tile(online, "125");
        assertEquals("149.00", text(paid, R.id.tv_activePrice));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_yuan).getVisibility());
    }

    @Test
    public void flashSaleCountsDownTheTimeLeftAndAnEndedOneShowsEnded() {
        // Before anything loads, goods 108's end time is set just before Store.now(), so the
        // list's first load already sees that sale as ended.
        Store.find("goods", "goods_id", "108").addProperty("activity_end_time", String.valueOf(Store.now() - 60));
        MainActivity main = home();
        ProductShopActivity shop = openGrid(main, 0, ProductShopActivity.class);
        // Tab 1 of the product shop holds both flash sales used below, 102 and 108.
        RecyclerView masks = page(shop, 1);
        View running = tile(masks, "102");
        assertEquals("秒杀", text(running, R.id.tv_type));
        assertEquals("54.00", text(running, R.id.tv_activePrice));
        // The sale began an hour ago and ends in two: two hours are left, not its three-hour length.
        CountdownView countdown = running.findViewById(R.id.countDV);
        long left = countdown.getRemainTime();
        // Bounds in milliseconds: at most 7,200,000 (two hours) and above 7,100,000, which leaves
        // room for the test's own run time but rules out a count over the sale's full three hours.
        assertTrue("time left " + left, left > 7_100_000 && left <= 7_200_000);
        later(5000);
        // After 5000 ms of simulated time the count has dropped by about as much, within 1500 ms,
        // so the countdown really ticks rather than being set once.
        assertEquals(left - 5000, countdown.getRemainTime(), 1500);
        assertEquals(View.VISIBLE, running.findViewById(R.id.ll_downTime).getVisibility());

        // The ended sale hides its countdown row and shows the ended notice in its place.
        View ended = tile(masks, "108");
        assertEquals(View.GONE, ended.findViewById(R.id.ll_downTime).getVisibility());
        assertEquals(View.VISIBLE, ended.findViewById(R.id.tv_active_end).getVisibility());
    }
}
