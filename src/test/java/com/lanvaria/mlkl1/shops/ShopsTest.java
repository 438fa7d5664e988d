/*
 * Walks the shops area's screens from a fresh start of the app: the nearby shops from the home
 * grid, a shop's page with its services and navigation, the location picker used by the address
 * form, the partner page and its purchase, and the news tab. ShopsTestBase supplies the phone
 * side, with location allowed and a GPS that await feeds with a fix while it runs the main looper,
 * so pages that wait for a position get one. Expected data comes from the stub backend's Store or
 * from the NEAREST and BY_RECORD lists. Failing replies are set with breakPath and cleared with
 * mend.
 */
package com.lanvaria.mlkl1.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AddNewAddressActivity;
import com.lanvaria.mlkl1.activity.AddressListActivity;
import com.lanvaria.mlkl1.activity.CompanyActivity;
import com.lanvaria.mlkl1.activity.LocationActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.activity.SearchActivity;
import com.lanvaria.mlkl1.activity.ShareBeautyActivity;
import com.lanvaria.mlkl1.activity.ShopInfoActivity;
import com.lanvaria.mlkl1.activity.WebActivity;
import com.lanvaria.mlkl1.adapter.ListBaseAdapter;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.fragment.GaodeFragment;
import com.lanvaria.mlkl1.widget.MapSelectDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** The jobs of the shops area, each from the app's start. */
public class ShopsTest extends ShopsTestBase {

    @Test
    public void nearbyShopsAreListedNearestFirstFromTheFix() {
        // nearby() has already waited for the first page of six shops near the fix.
        final ShareBeautyActivity nearby = nearby();
        assertNames(Arrays.asList(NEAREST).subList(0, 6), shopNames(nearby));
        // Loading more appends the last two shops in nearest-first order, for eight in all.
        pullUp(nearby.findViewById(R.id.smartLayout));
        await("the next page", () -> shopNames(nearby).size() == 8);
        assertNames(Arrays.asList(NEAREST), shopNames(nearby));

        // The label opens the location picker; the picked place becomes the label and the position.
        click(nearby, R.id.ll_location);
        // The picker is started for a result, with request code 101.
        assertEquals(101, shadowOf(nearby).peekNextStartedActivityForResult().requestCode);
        final LocationActivity picker = follow(nearby, LocationActivity.class);
        await("the places around the fix", () -> places(picker).contains("朝阳实验学校"));
        // The place is tapped by its index in the picker's current list, because the list's order
        // comes from the search around the fix.
        tapRow((AbsListView) picker.findViewById(R.id.lv), places(picker).indexOf("朝阳实验学校"));
        back(picker, nearby);
        assertEquals("北京市北京市朝阳区", text(nearby, R.id.tv_location));
        // With the picked place as the position, the list is fetched again from its first page, in
        // the same nearest-first order.
        await("the shops near the picked place", () -> shopNames(nearby).size() == 6);
        assertNames(Arrays.asList(NEAREST).subList(0, 6), shopNames(nearby));

        // Tile 1 is the second shop of the list, and its name travels to the shop page as an
        // extra.
        tapTile(nearby.findViewById(R.id.recyclerView), 1);
        assertEquals("丽人三里屯店", follow(nearby, ShopInfoActivity.class).getIntent().getStringExtra("name"));
    }

    @Test
    public void theShopPageShowsTheShopItsServicesAndTheWayThere() {
        ShareBeautyActivity nearby = nearby();
        tapTile(nearby.findViewById(R.id.recyclerView), 0);
        final ShopInfoActivity shop = follow(nearby, ShopInfoActivity.class);
        final RecyclerView grid = shop.findViewById(R.id.recyclerView);
        // The count must pass 1, because a page whose goods request is answered without data still
        // holds one item, as the no-data test shows.
        await("the shop's services", () -> grid.getAdapter().getItemCount() > 1);
        layOut(grid);
        assertEquals("美丽国贸店", text(shop, R.id.tv_shopName));
        assertEquals("北京市朝阳区建国门外大街1号", text(shop, R.id.tv_shopAddress));
        await("the shop's picture", () -> ((ImageView) shop.findViewById(R.id.iv_icon)).getDrawable() != null);
        List<String> services = new ArrayList<>();
        // The adapter's data list holds only the services, and the comparison checks both which
        // goods of shop 1 appear and their order in the store.
        for (Object goods : ((ListBaseAdapter<?>) grid.getAdapter()).getDataList()) {
            services.add(((ProductBean.DataBean.ListBean) goods).getGoods_id());
        }
        List<String> seeded = new ArrayList<>();
        Store.filter("goods", "shop_id", "1").forEach(g -> seeded.add(g.getAsJsonObject().get("goods_id").getAsString()));
        assertEquals(seeded, services);

        // The title bar fades in as the page scrolls (fully shown past 100dp).
        View bar = shop.findViewById(R.id.rl_top);
        // A 50 px scroll counts as half of the 100dp range at the test's density, and half of 255
        // alpha, with the fraction dropped, is 127.
        grid.scrollBy(0, 50);
        assertEquals(127, ((ColorDrawable) bar.getBackground()).getAlpha());

        // No map app: the user is told to install one; with one, the choice of apps opens.
        click(shop, R.id.tv_location);
        assertEquals("请先安装百度地图或高德地图", lastToast());
        // Installing a package under that name is enough for the next tap to open the dialog for
        // choosing an app.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        click(shop, R.id.tv_location);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MapSelectDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Tile 2 carries the second seeded goods id, so the grid's tiles run one position ahead of
        // its data list.
        tapTile(grid, 2);
        assertEquals(seeded.get(1), follow(shop, ProjectInfoActviity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aShopPageAnsweredWithoutDataShowsNoServices() {
        SearchActivity search = searchTheShop();
        // The goods list request is broken with an empty answer before the row is tapped, so the
        // shop page's first request gets that answer.
        breakPath("/v1/goods/getLists", NO_DATA);
        tapRow(search.<ListView>findViewById(R.id.listView), 0);
        final RecyclerView grid = follow(search, ShopInfoActivity.class).findViewById(R.id.recyclerView);
        // The wait needs a scheme recorded for the path, so the page has requested it; settle then
        // lets the reply be applied before the count is read.
        await("the page", () -> schemeOf("/v1/goods/getLists") != null && grid.isShown());
        settle();
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void theShopPageOpenedFromSearchHasNoPlaceToNavigateTo() {
        SearchActivity search = searchTheShop();
        tapRow(search.<ListView>findViewById(R.id.listView), 0);
        final ShopInfoActivity shop = follow(search, ShopInfoActivity.class);
        // Opened from search, the page gets no data extra, so it shows no address and the location
        // tap does nothing: no toast and no dialog.
        assertFalse(shop.getIntent().hasExtra("data"));
        final RecyclerView grid = shop.findViewById(R.id.recyclerView);
        await("the shop's services", () -> grid.getAdapter().getItemCount() > 1);
        layOut(grid);
        assertEquals("美丽国贸店", text(shop, R.id.tv_shopName));
        assertEquals("", text(shop, R.id.tv_shopAddress));
        click(shop, R.id.tv_location);
        assertNull(lastToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLocationPickerListsPlacesAroundTheMapCentreAndFillsTheAddress() {
        MainActivity main = launchMain();
        login(main);
        tapRow((AbsListView) main.findViewById(R.id.gridView), 6);
        AddressListActivity addresses = follow(main, AddressListActivity.class);
        click(addresses, R.id.tv_add);
        AddNewAddressActivity address = follow(addresses, AddNewAddressActivity.class);
        click(address, R.id.tv_address);
        final LocationActivity picker = follow(address, LocationActivity.class);

        // Around the fix: the places of the searched kinds within 1000 m, nearest first.
        List<String> aroundFix = Arrays.asList("建外SOHO公寓", "国贸大酒店", "光华里小区", "朝阳实验学校", "南郎家园小区");
        // The list must match the expected places exactly, order included.
        await("the places around the fix", () -> places(picker).equals(aroundFix));
        GaodeFragment map = (GaodeFragment) picker.getSupportFragmentManager().findFragmentById(R.id.fl_map);
        // The map's centre is on the location SDK's datum, so it differs from GPS_LAT and GPS_LON.
        assertEquals(39.9073, map.nowLat, 0.0001);
        assertEquals(116.4612, map.nowLon, 0.0001);

        // Dragging the map about 150 m north searches around the new centre (once the first fix's two
        // camera moves have had their searches answered).
        settle();
        // The 1300 px drag is sent as a run of 50 px moves by drag in ShopsTestBase.
        drag(picker.findViewById(R.id.mapView), 1300);
        List<String> aroundCentre = Arrays.asList("国贸大酒店", "建外SOHO公寓", "光华里小区", "朝阳实验学校", "团结湖小区");
        await("the places around the new centre", () -> places(picker).equals(aroundCentre));
        // Row 4 is 团结湖小区, the place the new centre brings into the list.
        tapRow((AbsListView) picker.findViewById(R.id.lv), 4);
        // Picking a place finishes the picker at once, with the place's title, street, coordinates
        // and area codes in the result.
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("北京市北京市朝阳区", picked.getStringExtra("title"));
        assertEquals("团结湖北路", picked.getStringExtra("address"));
        assertEquals(39.917049, picked.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(116.461169, picked.getDoubleExtra("lon", 0), 1e-6);
        assertEquals("010", picked.getStringExtra("cityCode"));
        assertEquals("110105", picked.getStringExtra("adcode"));
        assertEquals("110000", picked.getStringExtra("pcode"));

        // Back on the form, the title fills the address field and the street fills the detail
        // field.
        back(picker, address);
        assertEquals("北京市北京市朝阳区", text(address, R.id.tv_address));
        assertEquals("团结湖北路", text(address, R.id.et_info));
    }

    @Test
    public void partnersAreListedPagedAndTheOfferBoughtAsAServiceOrder() {
        MainActivity main = launchMain();
        login(main);
        tab(main, 0);
        homeGrid(main, 7);
        final CompanyActivity company = follow(main, CompanyActivity.class);
        TabLayout tabs = company.findViewById(R.id.tabLayout);
        assertEquals("全部合伙人", tabs.getTabAt(0).getText().toString());
        assertEquals("成为合伙人", tabs.getTabAt(1).getText().toString());

        final ListView partners = company.findViewById(R.id.listView);
        // The first page holds six partners, and the pull-up adds the last two.
        await("the partners", () -> partners.getCount() == 6);
        assertEquals("推荐人老王", text(partners.getAdapter().getView(0, null, partners), R.id.tv_name));
        pullUp(company.findViewById(R.id.smartLayout));
        await("the next page", () -> partners.getCount() == 8);
        assertEquals("周倩", text(partners.getAdapter().getView(7, null, partners), R.id.tv_name));

        tabs.getTabAt(1).select();
        await("the offer", () -> text(company, R.id.tv_title).length() > 0);
        assertEquals("合伙人权益", text(company, R.id.tv_title));
        // The price is shown split into its whole part and its decimals.
        assertEquals("9800", text(company, R.id.tv_price_first));
        assertEquals(".00", text(company, R.id.tv_price_last));
        assertEquals(View.VISIBLE, company.findViewById(R.id.tv_pay).getVisibility());
        click(company, R.id.tv_pay);
        // The pay tap creates the order on the backend before the payment screen starts, so the
        // test waits for the start before following it.
        await("the payment", () -> shadowOf(company).peekNextStartedActivity() != null);
        // The balance is raised before the payment screen is followed, so 10000.00 covers the
        // 9800.00 price when paying from the balance.
        Store.find("users", "id", "1").addProperty("balance", "10000.00");
        final PayOnlineActivity pay = follow(company, PayOnlineActivity.class);
        assertEquals("9800.00", pay.getIntent().getStringExtra("price"));
        assertEquals("CommitCompany", pay.getIntent().getStringExtra("commit"));
        assertNotNull(Store.find("orders", "order_no", pay.getIntent().getStringExtra("order_no")));

        // Paid from the balance, the buyer is a partner: the offer gives way to the certificate.
        settle();
        click(pay, R.id.tv_confirm);
        await("the payment to go through", pay::isFinishing);
        back(pay, company);
        await("the certificate", () -> company.findViewById(R.id.ll_company).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, company.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void theNewsTabListsArticlesPagedAndOpensThem() {
        MainActivity main = launchMain();
        tab(main, 1);
        // The news tab's fragment is found by its tag, and the list is looked up in its view.
        View news = main.getSupportFragmentManager().findFragmentByTag("ShareBeautyFragment").getView();
        final ListView articles = news.findViewById(R.id.listView);
        await("the articles", () -> articles.getCount() == 6);
        assertEquals("冬季护肤小贴士", text(articles.getAdapter().getView(0, null, articles), R.id.tv_title));
        pullUp(news.findViewById(R.id.smartLayout));
        await("the next page", () -> articles.getCount() == 8);
        assertEquals("年终会员答谢", text(articles.getAdapter().getView(7, null, articles), R.id.tv_title));

        // Row 7 is the eighth article, so its page loads article 8.
        tapRow(articles, 7);
        WebActivity page = follow(main, WebActivity.class);
        assertEquals("详情", text(page, R.id.title_center));
        assertEquals("http://app.example/page/article/8", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aNewsPageThatFailedToLoadIsAskedForAgainAfterTheRetry() {
        MainActivity main = launchMain();
        tab(main, 1);
        View news = main.getSupportFragmentManager().findFragmentByTag("ShareBeautyFragment").getView();
        final ListView articles = news.findViewById(R.id.listView);
        await("the articles", () -> articles.getCount() == 6);
        // Two rounds, the second with a null reply, check that the retry works again after a first
        // one.
        for (String reply : new String[]{REFUSED, null}) {
            breakPath("/v1/app/article", reply);
            pullUp(news.findViewById(R.id.smartLayout));
            await("the retry", () -> news.findViewById(R.id.tv_reLoad) != null && news.findViewById(R.id.tv_reLoad).isShown());
            mend("/v1/app/article");
            click(news.findViewById(R.id.tv_reLoad));
            // After the retry the list is back to its first page, so the later pull-up must still
            // reach eight.
            await("the first page", () -> articles.isShown() && articles.getCount() == 6);
        }
        pullUp(news.findViewById(R.id.smartLayout));
        await("the next page", () -> articles.getCount() == 8);
    }

    /** The nearby shops from the home grid, listed once the GPS has given its fix. */
    /** The search screen, opened from the home tab, once it has found the one shop 国贸 names. */
    private static SearchActivity searchTheShop() {
        MainActivity main = launchMain();
        click(main, R.id.card_search);
        SearchActivity search = follow(main, SearchActivity.class);
        type(search, R.id.et_content, "国贸");
        final ListView results = search.findViewById(R.id.listView);
        // Typing the query alone starts the search; the wait ends when exactly one result is
        // listed.
        await("the shop", () -> results.getCount() == 1);
        return search;
    }

    private static ShareBeautyActivity nearby() {
        MainActivity main = launchMain();
        homeGrid(main, 6);
        final ShareBeautyActivity nearby = follow(main, ShareBeautyActivity.class);
        // The list fills only once the page has a position, which comes from the GPS fixes await
        // gives while it runs.
        await("the shops near the fix", () -> shopNames(nearby).size() == 6);
        return nearby;
    }
}
