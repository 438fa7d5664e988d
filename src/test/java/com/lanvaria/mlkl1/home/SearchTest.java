/*
 * Runs the search screen against the stub backend: typing in the search field sends a query,
 * results mix goods and shops in one list, and a tap on a row opens the screen for that row's
 * kind. Tests also break and restore the search path with breakPath and mend, and hold one reply
 * back with an OkHttp interceptor. This checks that after failures, retries and replies out of
 * order the list shows the results for the last text typed. Waits go through waitFor, and later
 * advances the simulated clock so loading states can end.
 */
package com.lanvaria.mlkl1.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.activity.SearchActivity;
import com.lanvaria.mlkl1.activity.ShopInfoActivity;
import com.lanvaria.mlkl1.adapter.SearchAdapter;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import stubserver.Store;

public class SearchTest extends HomeTestBase {

    @Test
    public void searchListsGoodsAndShopsAndOpensThem() {
        MainActivity main = home();
        click(main, R.id.card_search);
        final SearchActivity search = follow(main, SearchActivity.class);
        final ListView results = search.findViewById(R.id.listView);

        // Blanks send nothing: the hint stays and nothing is listed.
        type(search, R.id.et_content, "  ");
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.bg).getVisibility());
        assertEquals(0, results.getCount());

        // A single character starts a search; the results come back through the stub server, so
        // the test waits for them.
        type(search, R.id.et_content, "美");
        waitFor("the results", () -> results.getCount() > 0);
        settle();
        assertEquals(View.GONE, search.findViewById(R.id.bg).getVisibility());
        // The goods names come first and the three shop names after them.
        assertEquals(Arrays.asList("美白精华", "美甲", "美睫", "美容师进阶", "美甲师认证", "欧洲美容展",
                "美丽国贸店", "美丽王府井店", "美丽中关村店"), names(results));
        View goodsRow = results.getChildAt(1);
        // A goods row shows its sales count in tv_saleNum and its price with the currency sign.
        assertEquals("销量: 17", text(goodsRow, R.id.tv_saleNum));
        assertEquals("￥278.00", text(goodsRow, R.id.tv_price_first));

        // Row 1 is a service and opens the project page; row 3 is an online course and opens the
        // course page, each with its goods id as the extra.
        tapItem(results, 1);
        assertOpens(search, ProjectInfoActviity.class, "118");
        tapItem(results, 3);
        assertOpens(search, OnLineCourseActivity.class, "126");
        // Row 6 must be scrolled into view first, since tapItem can only tap a row that has a
        // child view on screen.
        results.setSelection(6);
        settle();
        tapItem(results, 6);
        // The shop page is followed, not only checked, so that its goods list can be read.
        ShopInfoActivity shop = follow(search, ShopInfoActivity.class);
        assertEquals("美丽国贸店", shop.getIntent().getStringExtra("name"));
        assertListsShopGoods(shop);

        // A shop row reusing a goods row's view shows the shop's address and no price (once any
        // load-more the scroll started has finished).
        final SmartRefreshLayout layout = search.findViewById(R.id.smartLayout);
        // Each pass moves the clock 400 ms and stops once the refresh layout is no longer loading,
        // since scrolling to row 6 may have started a load-more.
        waitFor("the list to settle", () -> {
            later(400);
            return !layout.isLoading();
        });
        // The new text leaves one shop, drawn on a row view that held a goods row before.
        type(search, R.id.et_content, "国贸");
        waitFor("the shop alone", () -> results.getCount() == 1);
        settle();
        // For a shop the sales field holds its address and the price field is empty.
        assertEquals("北京市朝阳区建国门外大街1号", text(results.getChildAt(0), R.id.tv_saleNum));
        assertEquals("", text(results.getChildAt(0), R.id.tv_price_first));

        click(search, R.id.tv_cancel);
        assertTrue(search.isFinishing());
    }

    /** After a failed load-more the next text typed starts a fresh search; after a failed search the retry view's button searches again. */
    @Test
    public void afterAFailureTypingOrRetryStartsAFreshSearch() {
        // Two copies of goods 103 whose names begin with the searched character push that search
        // past a first page of 10; adding each copy grows the list, so the two get different ids.
        for (String name : new String[]{"美颜套装", "美体霜"}) {
            JsonObject goods = Store.find("goods", "goods_id", "103").deepCopy();
            goods.addProperty("goods_id", String.valueOf(150 + Store.list("goods").size()));
            goods.addProperty("name", name);
            Store.list("goods").add(goods);
        }
        final SearchActivity search = open();
        final ListView results = search.findViewById(R.id.listView);
        type(search, R.id.et_content, "美");
        waitFor("page 1", () -> results.getCount() == 10);
        // With the search path refusing connections, scrolling to the last row asks for page 2 and
        // that load fails, bringing up the retry view.
        breakPath("/v1/goods/search", REFUSED);
        results.setSelection(9);
        waitFor("the retry view", () -> search.findViewById(R.id.tv_reLoad) != null && search.findViewById(R.id.tv_reLoad).isShown());
        // The path is restored before the next search, so only the load-more failed.
        mend("/v1/goods/search");
        final SmartRefreshLayout layout = search.findViewById(R.id.smartLayout);
        waitFor("the load-more to end", () -> {
            later(400);
            return !layout.isLoading();
        });
        // New text typed after the failed load-more starts a fresh search from page 1, whose
        // single result replaces the list.
        type(search, R.id.et_content, "美白");
        waitFor("the new results", () -> results.isShown() && results.getCount() == 1);
        assertEquals(Arrays.asList("美白精华"), names(results));

        // Breaks the search path again, now with a null mode, so the search for the new text fails
        // and the retry view shows.
        breakPath("/v1/goods/search", null);
        type(search, R.id.et_content, "美甲");
        waitFor("the retry view", () -> search.findViewById(R.id.tv_reLoad).isShown());
        mend("/v1/goods/search");
        // The retry button repeats the search for the current text against the restored path.
        click(search, R.id.tv_reLoad);
        waitFor("the results", () -> results.isShown() && results.getCount() == 2);
        assertEquals(Arrays.asList("美甲", "美甲师认证"), names(results));
    }

    /** The reply for earlier text comes after the one for the text typed last: the list keeps the last text's results. */
    @Test
    public void aLateReplyForEarlierTextDoesNotReplaceTheResults() {
        // held keeps back the reply for the first text until released; answered is set once that
        // reply has come through.
        CountDownLatch held = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // The interceptor goes on a copy of the app's client: only search requests whose form
        // field q is the single character wait on the latch, for up to 10 s, and every other
        // request passes straight on.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            okhttp3.Request request = chain.request();
            if (request.url().encodedPath().equals("/v1/goods/search") && "美".equals(param((FormBody) request.body(), "q"))) {
                try {
                    held.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interrupt is turned into an IOException, the checked exception an
                    // interceptor's intercept method may throw.
                    throw new IOException(e);
                }
                okhttp3.Response response = chain.proceed(request);
                answered.set(true);
                return response;
            }
            return chain.proceed(request);
        }).build());
        try {
            final SearchActivity search = open();
            final ListView results = search.findViewById(R.id.listView);
            // The second text is typed while the first request is still held, so its reply arrives
            // first.
            type(search, R.id.et_content, "美");
            type(search, R.id.et_content, "美白");
            waitFor("the results", () -> results.getCount() == 1);
            // Releasing the latch lets the earlier reply through; the test waits until it has been
            // answered and settles so that its handling has run.
            held.countDown();
            waitFor("the earlier reply", answered::get);
            settle();
            assertEquals(Arrays.asList("美白精华"), names(results));
        } finally {
            // Counting down again releases a request still blocked if the test failed early, and
            // the app's own client is put back for later tests.
            held.countDown();
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    private static SearchActivity open() {
        MainActivity main = home();
        click(main, R.id.card_search);
        return follow(main, SearchActivity.class);
    }

    /**
     * Returns the value of the first field with that name, or null when the form has none.
     */
    private static String param(FormBody form, String name) {
        for (int i = 0; i < form.size(); i++) {
            if (form.name(i).equals(name)) {
                return form.value(i);
            }
        }
        return null;
    }

    /** The shop page opened from search lists that shop's services. */
    private static void assertListsShopGoods(ShopInfoActivity shop) {
        final RecyclerView list = shop.findViewById(R.id.recyclerView);
        waitFor("the shop's goods", () -> list.getAdapter().getItemCount() > 1);
        // The shop page lists exactly the seed's goods of shop 1, in seed order.
        assertEquals(goodsIds("shop_id", "1"), ids(list));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Names are read through the adapter, so rows scrolled off screen are included.
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }
}
