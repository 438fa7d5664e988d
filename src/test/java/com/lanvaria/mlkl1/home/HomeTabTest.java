/*
 * Checks the home tab of the main screen against the stub backend: the banner pages, the icon
 * grid, the promotion and flash-sale grids, and where taps on banners, grid items and the launch
 * ad lead. Each test starts from home() or launch() and reads views only after the helpers have
 * waited for the data. Navigation is mostly checked through the intents Robolectric records, taken
 * one at a time in the order they were started. Changes to Store made mid-test show only after a
 * pull to refresh reloads the home data.
 */
package com.lanvaria.mlkl1.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AdActivity;
import com.lanvaria.mlkl1.activity.DoctorListActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.activity.WebActivity;
import com.lanvaria.mlkl1.adapter.HomeActiveAdapter;
import com.lanvaria.mlkl1.bean.HomeBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;
import stubserver.Store;

public class HomeTabTest extends HomeTestBase {

    @Test
    public void homeTabShowsBannersGridAndSalesWithRunningCountdowns() {
        final MainActivity main = home();
        // ConvenientBanner holds its ViewPager as child 0; the pager's page count must equal the
        // number of seeded banners.
        ViewPager banners = (ViewPager) ((ConvenientBanner<?>) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(Store.list("banners").size(), banners.getAdapter().getCount());
        GridView grid = main.findViewById(R.id.grid_Tab);
        // The grid shows eight icons, with the product shop as icon 0.
        assertEquals(8, grid.getCount());
        assertEquals("产品商城", text(grid.getChildAt(0), R.id.tv_title));
        final GridView promotions = main.findViewById(R.id.grid_active);
        // promotionIds reads the adapter's data, so the promotions must appear in seed order of
        // the goods whose activity is p.
        assertEquals(goodsIds("activity", "p"), promotionIds(promotions));
        GridView sales = main.findViewById(R.id.grid_kill);
        assertEquals(goodsIds("activity", "s").size(), sales.getCount());
        assertEquals("补水面膜", text(sales.getChildAt(0), R.id.tv_title));

        // The seed's flash sales end two hours from now; the countdown runs on.
        CountdownView countdown = sales.getChildAt(0).findViewById(R.id.countDV);
        // The same window as on a goods tile: just under two hours left, dropping by about 5000 ms
        // over 5000 ms of simulated time.
        long left = countdown.getRemainTime();
        assertTrue("time left " + left, left > 7_100_000 && left <= 7_200_000);
        later(5000);
        assertEquals(left - 5000, countdown.getRemainTime(), 1500);

        // A pull from the top (below the turning banner) reloads: a promotion the backend has ended
        // leaves the grid.
        Store.find("goods", "goods_id", "105").addProperty("activity", "");
        // The drag starts 10 px below the banner's bottom edge, so the touch lands on the refresh
        // layout's content and not on the turning banner, and moves 200 px down.
        float below = main.findViewById(R.id.banner).getBottom() + 10;
        drag(main.findViewById(R.id.smartLayout), below, below + 200);
        // The wait ends when the grid has as many items as the seed now has promotions, one fewer
        // than before, which only a reload brings about.
        waitFor("the reload", () -> promotions.getCount() == goodsIds("activity", "p").size());
        // With 105 gone, 101 and 113 remain in seed order.
        assertEquals(Arrays.asList("101", "113"), promotionIds(promotions));

        // A tap opens the goods page its category names: a product, then a service.
        tapItem(promotions, 0);
        // Each tap must open the page for its category with the goods id as the id extra, so the
        // two checks below follow their taps in the same order.
        assertOpens(main, ProductInfoActivity.class, "101");
        tapItem(promotions, 1);
        assertOpens(main, ProjectInfoActviity.class, "113");
    }

    @Test
    public void bannerTapsOpenTheScreenOfTheirActionType() {
        MainActivity main = home();
        // Banners 0 to 4 each lead somewhere different; every tap is checked against the next
        // recorded intent, so taps and checks must stay paired in this order.
        tapBanner(main, 0);
        assertOpens(main, ProductInfoActivity.class, "101");
        tapBanner(main, 1);
        Intent web = started(main, WebActivity.class);
        assertEquals("详情", web.getStringExtra("title"));
        assertEquals("http://app.example/page/about", web.getStringExtra("url"));
        tapBanner(main, 2);
        started(main, DoctorListActivity.class);
        tapBanner(main, 3);
        assertOpens(main, ProjectInfoActviity.class, "113");
        tapBanner(main, 4);
        // A banner of type 0 starts nothing, so no intent is waiting in the queue.
        assertNull("a banner of type 0 opens nothing", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void adTapOpensTheMainScreenThenTheAdTarget() {
        // With an ad in the seed, launching from the launcher first shows the ad screen.
        Activity ad = launch();
        assertTrue(ad instanceof AdActivity);
        click(ad, R.id.iv_icon);
        // Tapping the ad moves on to the main screen first, and the ad's target, action type 3
        // with its param as id, is then started from the main screen.
        MainActivity main = follow(ad, MainActivity.class);
        JsonObject target = Store.list("ads").get(0).getAsJsonObject();
        assertEquals("3", target.get("action_type").getAsString());
        assertOpens(main, ProductInfoActivity.class, target.get("action_param").getAsString());
        // Advancing 1500 ms more and finding no further intent shows the target was started only
        // once.
        later(1500);
        assertNull("nothing else opens", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void webPageShowsUnderItsTitleAndLinksStayPut() {
        MainActivity main = home();
        tapBanner(main, 1);
        WebActivity page = follow(main, WebActivity.class);
        assertEquals("详情", text(page, R.id.title_center));
        WebView view = page.findViewById(R.id.webView);
        assertEquals("http://app.example/page/about", shadowOf(view).getLastLoadedUrl());
        // The WebViewClient returns true, so the view keeps the link itself; the last loaded URL
        // still being the first page shows the link was not followed.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example/page/more"));
        assertEquals("http://app.example/page/about", shadowOf(view).getLastLoadedUrl());
        // The title bar's left button closes the web screen.
        click(page, R.id.title_left);
        assertTrue(page.isFinishing());
    }

    /** Turns the banner to page {@code index} and taps the page shown. */
    private static void tapBanner(MainActivity main, int index) {
        ViewPager pager = (ViewPager) ((ConvenientBanner<?>) main.findViewById(R.id.banner)).getChildAt(0);
        // Turns without animation so that one settle is enough to lay the pages out.
        pager.setCurrentItem(index, false);
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen; its
            // neighbours are children too but sit off screen.
            if (page.getLeft() == pager.getScrollX()) {
                click(page);
                return;
            }
        }
        // No child lined up with the scroll offset means the page never came into view.
        throw new AssertionError("banner page " + index + " not shown");
    }

    private static List<String> promotionIds(GridView grid) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data list rather than the grid's views, so items outside the visible
        // grid are counted too.
        for (HomeBean.DataBean.PromotionGoodsBean goods : ((HomeActiveAdapter) grid.getAdapter()).getDataList()) {
            ids.add(goods.getGoods_id());
        }
        return ids;
    }
}
