package com.lanvaria.mlkl1.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ListBaseAdapter;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.fragment.ProductShopFragment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Home and browsing: the home tab, the pages it opens, and the goods lists on them. */
abstract class HomeTestBase extends AppTestBase {

    /** The app started and on its home tab, with the home data shown. */
    static MainActivity home() {
        final MainActivity main = launchMain();
        waitFor("the home data", () -> ((GridView) main.findViewById(R.id.grid_active)).getCount() > 0);
        return main;
    }

    /** Taps row {@code position} of a list or grid, as a finger on that row would. */
    static void tapItem(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps icon {@code position} of the home grid and follows the screen it opens. */
    static <T extends Activity> T openGrid(MainActivity main, int position, Class<T> type) {
        tapItem(main.findViewById(R.id.grid_Tab), position);
        return follow(main, type);
    }

    /** The screen {@code from} asked for (not opened here): its class is checked, its intent returned. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void assertOpens(Activity from, Class<?> type, String id) {
        assertEquals(id, started(from, type).getStringExtra("id"));
    }

    /** Selects tab {@code index} of a pager screen and returns its goods list once it has loaded. */
    static RecyclerView page(FragmentActivity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(index).select();
        settle();
        ProductShopFragment shown = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductShopFragment && fragment.getUserVisibleHint()) {
                shown = (ProductShopFragment) fragment;
            }
        }
        assertNotNull("no list shown", shown);
        return loaded(shown.getView().findViewById(R.id.recyclerView));
    }

    static RecyclerView loaded(final RecyclerView list) {
        waitFor("the goods list", () -> list.getAdapter().getItemCount() > 0);
        settle();
        return list;
    }

    static List<String> tabTitles(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The goods ids a goods list shows, in order. */
    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object item : ((ListBaseAdapter<?>) list.getAdapter()).getDataList()) {
            ids.add(((ProductBean.DataBean.ListBean) item).getGoods_id());
        }
        return ids;
    }

    /** The ids of the seed's goods whose {@code field} is one of {@code values}, in order. */
    static List<String> goodsIds(String field, String... values) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : Store.list("goods")) {
            for (String value : values) {
                if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                    ids.add(e.getAsJsonObject().get("goods_id").getAsString());
                }
            }
        }
        return ids;
    }

    /** The tile of the goods {@code id}, scrolled into view. */
    static View tile(RecyclerView list, String id) {
        int position = ids(list).indexOf(id);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapTile(RecyclerView list, String id) {
        click(tile(list, id));
    }

    /** A finger drag on {@code view} from one height to another, in small steps. */
    static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to its end and pulls it up there, as a user asking for more does. */
    static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        View layout = (View) list.getParent();
        drag(layout, layout.getHeight() * 0.8f, layout.getHeight() * 0.1f);
    }
}
