package com.lanvaria.mlkl1.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;

import java.util.concurrent.Callable;

import stubserver.Store;

/** Helpers of the referral, ranking, message, push, share and contact tests. */
public abstract class SocialTestBase extends AppTestBase {

    /** Taps a cell of the "my" tab's grid (4 my agents, 5 promotion QR code, 7 contact us). */
    protected static void grid(MainActivity main, int position) {
        tab(main, 3);
        GridView grid = main.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        settle();
    }

    /** Rows a list shows (headers left out). */
    protected static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.listView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    protected static void awaitRows(final Activity screen, final int count) {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(screen) == count;
            }
        });
    }

    /** A finger pulling the layout down by {@code dy} from its middle (a pull to refresh). */
    protected static void pull(View layout, int dy) {
        settle();
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 4f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A paid (status "1") or unpaid (status "0") order of the user, as the buying area records one. */
    protected static void order(String userId, String status) {
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "T" + userId + status + Store.list("orders").size());
        order.addProperty("user_id", userId);
        order.addProperty("status", status);
        Store.list("orders").add(order);
    }
}
