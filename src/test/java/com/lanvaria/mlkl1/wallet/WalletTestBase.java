package com.lanvaria.mlkl1.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;

import stubserver.Store;

/** The wallet area's way around the app: the "my" tab's grid, lists that page, toasts, WeChat's answer. */
abstract class WalletTestBase extends AppTestBase {
    /** Positions in the "my" tab's grid. */
    static final int MY_POINTS = 0, MALL = 1, BALANCE = 2, BONUS = 3;

    /** Logs the seed's user in and opens a screen from the "my" tab's grid once the profile has loaded. */
    static <T extends Activity> T openFromMy(Class<T> type, int position) {
        MainActivity main = launchMain();
        login(main);
        waitFor("the profile", () -> !text(main, R.id.tv_username).isEmpty());
        GridView grid = main.findViewById(R.id.gridView);
        grid.performItemClick(null, position, position);
        T screen = follow(main, type);
        settle();
        return screen;
    }

    /** The seed's user as the backend holds it now. */
    static String user(String field) {
        JsonObject user = Store.find("users", "id", "1");
        return user.get(field).getAsString();
    }

    /** Waits for the list to hold {@code count} rows. */
    static void rows(ListView list, int count) {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** Scrolls the list to its end, where the next page loads, and waits for it. */
    static void loadMore(ListView list, int count) {
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(count + " rows after loading more", () -> {
            later(20);
            return list.getAdapter().getCount() == count;
        });
    }


    /** The order lists the payment led to (tab {@code tab} shown): its newest row tapped, the detail it opens. */
    static <T extends Activity> T newestOrder(Activity pay, Class<? extends Activity> lists, int tab, Class<T> type) {
        Activity orders = awaitScreen(pay, lists);
        assertEquals(tab, orders.getIntent().getIntExtra("item", 0));
        waitFor("the order list", () -> {
            for (Fragment page : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
                if (page.getUserVisibleHint() && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(R.id.recyclerView);
                    if (list.getAdapter().getItemCount() > 0) {
                        later(20);
                        click(list.findViewHolderForAdapterPosition(0).itemView);
                        return true;
                    }
                }
            }
            return false;
        });
        return follow(orders, type);
    }
}
