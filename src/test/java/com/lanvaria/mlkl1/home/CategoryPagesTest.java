/*
 * Opens the home screen's category and sales pages and checks that each lists the stored goods its
 * tab asks for, pages them ten at a time, and opens a tapped tile on the page for its kind.
 * Helpers from HomeTestBase compare the shown goods ids with goodsIds, which reads the stub store
 * by a field and a value. Load-more failures are staged with breakPath and mend on the goods list
 * path. The tests then check that a retry or a second pull neither drops nor repeats goods.
 */
package com.lanvaria.mlkl1.home;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.ActiveMoreActivity;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.OverSeaActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.ProductShopActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.activity.ProjectServiceACtivity;
import com.lanvaria.mlkl1.activity.StudyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Store;

public class CategoryPagesTest extends HomeTestBase {

    @Test
    public void productPagesListSubCategoriesAndLoadMore() {
        MainActivity main = home();
        // Grid tile 0 opens the product shop, whose tabs are its sub-categories.
        ProductShopActivity shop = openGrid(main, 0, ProductShopActivity.class);
        assertEquals("产品商城", text(shop, R.id.title_center));
        assertEquals(Arrays.asList("护肤", "面膜", "彩妆"), tabTitles(shop));
        final RecyclerView skinCare = page(shop, 0);
        // The first page is the first ten of category 11's goods; the pull brings the other two,
        // for 12 in all, in the same order.
        assertEquals(goodsIds("cate", "11").subList(0, 10), ids(skinCare));
        pullUp(skinCare);
        waitFor("page 2", () -> ids(skinCare).size() == 12);
        assertEquals(goodsIds("cate", "11"), ids(skinCare));
        // The masks tab fits in one page, so it needs no pull.
        RecyclerView masks = page(shop, 1);
        assertEquals(goodsIds("cate", "12"), ids(masks));
        tapTile(masks, "105");
        assertOpens(shop, ProductInfoActivity.class, "105");
    }

    @Test
    public void aGoodsPageThatFailedToLoadMoreIsAskedForAgainAfterTheRetry() {
        MainActivity main = home();
        click(main, R.id.ll_active_more);
        final RecyclerView products = page(follow(main, ActiveMoreActivity.class), 0);
        // The retry view is searched from the list's grandparent, above the refresh layout the
        // list sits in.
        final ViewGroup layers = (ViewGroup) products.getParent().getParent();
        // Three rounds with different broken replies check that a retry still asks again after an
        // earlier retry.
        for (String reply : new String[]{REFUSED, null, REFUSED}) {
            breakPath("/v1/goods/getLists", reply);
            pullUp(products);
            waitFor("the retry", () -> layers.findViewById(R.id.tv_reLoad) != null && layers.findViewById(R.id.tv_reLoad).isShown());
            mend("/v1/goods/getLists");
            click(layers.findViewById(R.id.tv_reLoad));
            // After each retry the list shows the same two goods, neither lost nor repeated.
            waitFor("the goods", () -> products.isShown() && ids(products).equals(Arrays.asList("101", "105")));
        }
    }

    @Test
    public void aGoodsPageWithoutAListEndsLoadMore() {
        MainActivity main = home();
        click(main, R.id.ll_active_more);
        final RecyclerView products = page(follow(main, ActiveMoreActivity.class), 0);
        final SmartRefreshLayout layout = (SmartRefreshLayout) products.getParent();
        // A success reply whose data carries no list, which must still end the load-more.
        breakPath("/v1/goods/getLists", "{\"code\":0,\"message\":\"\",\"data\":{}}");
        pullUp(products);
        waitFor("the load-more to end", () -> {
            // Each poll advances time by 300 ms so the load-more can finish while the test waits.
            later(300);
            return !layout.isLoading();
        });
        // The empty answer neither adds nor drops goods.
        assertEquals(Arrays.asList("101", "105"), ids(products));
    }

    @Test
    public void serviceStudyAndCategoryPagesListTheirGoods() {
        MainActivity main = home();
        // Grid tiles 1 to 4 open the service, study, overseas and chain pages; service goods are
        // matched by the cate field, the others by category.
        ProjectServiceACtivity services = openGrid(main, 1, ProjectServiceACtivity.class);
        assertEquals(Arrays.asList("面部护理", "身体护理"), tabTitles(services));
        RecyclerView facial = page(services, 0);
        assertEquals(goodsIds("cate", "21"), ids(facial));
        tapTile(facial, "115");
        assertOpens(services, ProjectInfoActviity.class, "115");

        StudyActivity study = openGrid(main, 2, StudyActivity.class);
        assertEquals(Arrays.asList("线上课程", "培训课程"), tabTitles(study));
        RecyclerView online = page(study, 0);
        assertEquals(goodsIds("category", "3"), ids(online));
        tapTile(online, "125");
        assertOpens(study, OnLineCourseActivity.class, "125");
        assertEquals(goodsIds("category", "4"), ids(page(study, 1)));

        OverSeaActivity abroad = openGrid(main, 3, OverSeaActivity.class);
        assertEquals("海外交流", text(abroad, R.id.title_center));
        // The overseas page has a single list with no tabs, so its RecyclerView is awaited
        // directly.
        RecyclerView trips = loaded(abroad.findViewById(R.id.recyclerView));
        assertEquals(goodsIds("category", "5"), ids(trips));
        tapTile(trips, "136");
        assertOpens(abroad, ProjectInfoActviity.class, "136");
        // Tile 4 opens OverSeaActivity again, this time listing category 6.
        OverSeaActivity chains = openGrid(main, 4, OverSeaActivity.class);
        assertEquals(goodsIds("category", "6"), ids(loaded(chains.findViewById(R.id.recyclerView))));
    }

    /** A load-more the backend refuses ends; asked for again, that page comes, so both pages are listed once each. */
    @Test
    public void aRefusedLoadMoreOfACategoryPageLosesNoPage() {
        // Seven copies of goods 135, with ids 150 to 156, push the overseas list past one page: 10
        // on the first page and 11 in all.
        for (int i = 0; i < 7; i++) {
            JsonObject trip = Store.find("goods", "goods_id", "135").deepCopy();
            trip.addProperty("goods_id", String.valueOf(150 + i));
            Store.list("goods").add(trip);
        }
        OverSeaActivity abroad = openGrid(home(), 3, OverSeaActivity.class);
        RecyclerView trips = loaded(abroad.findViewById(R.id.recyclerView));
        assertEquals(10, ids(trips).size());
        // Refused only after the first page is shown, so only the load-more fails.
        breakPath("/v1/goods/getLists", REFUSED);
        pullUp(trips);
        waitFor("the retry view", () -> abroad.findViewById(R.id.tv_reLoad) != null && abroad.findViewById(R.id.tv_reLoad).isShown());
        mend("/v1/goods/getLists");
        SmartRefreshLayout layout = abroad.findViewById(R.id.smartLayout);
        waitFor("the load-more to end", () -> {
            // Each poll advances time by 500 ms until the refresh layout stops loading.
            later(500);
            return !layout.isLoading();
        });
        // The second pull must bring exactly the one remaining goods, 11 in all, in stored order.
        pullUp(trips);
        waitFor("both pages", () -> ids(trips).size() == 11);
        assertEquals(goodsIds("category", "5"), ids(trips));
    }

    @Test
    public void moreSalesPagesListPromotionsAndFlashSalesBySevenCategories() {
        MainActivity main = home();
        click(main, R.id.ll_active_more);
        ActiveMoreActivity promotions = follow(main, ActiveMoreActivity.class);
        assertEquals("活动促销", text(promotions, R.id.title_center));
        // Seven tabs, one for each home category.
        assertEquals(Arrays.asList("产品商城", "项目服务", "进修学习", "海外交流", "实体连锁", "名师预约", "整形医院"),
                tabTitles(promotions));
        assertEquals(Arrays.asList("101", "105"), ids(page(promotions, 0)));
        RecyclerView services = page(promotions, 1);
        assertEquals(Arrays.asList("113"), ids(services));
        tapTile(services, "113");
        assertOpens(promotions, ProjectInfoActviity.class, "113");

        // The flash-sale entry opens the same ActiveMoreActivity with a different title and goods.
        click(main, R.id.ll_kill_more);
        ActiveMoreActivity sales = follow(main, ActiveMoreActivity.class);
        assertEquals("限时秒杀", text(sales, R.id.title_center));
        RecyclerView products = page(sales, 0);
        assertEquals(Arrays.asList("102", "108"), ids(products));
        // Flash-sale tiles carry the 秒杀 label.
        assertEquals("秒杀", text(tile(products, "102"), R.id.tv_type));
        assertEquals(Arrays.asList("115"), ids(page(sales, 1)));
    }
}
