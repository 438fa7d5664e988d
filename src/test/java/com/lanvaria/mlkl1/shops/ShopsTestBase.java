package com.lanvaria.mlkl1.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.LocationActivity;
import com.lanvaria.mlkl1.adapter.ListBaseAdapter;
import com.lanvaria.mlkl1.bean.ShopBean;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shops area: the phone's part (location allowed, the GPS on and giving its fix, as a phone's GPS would)
 * and the gestures the area's screens need.
 */
public abstract class ShopsTestBase extends AppTestBase {
    /** Where the GPS is (WGS-84); AMap's location SDK reports it on its own map datum, near 国贸. */
    static final double GPS_LAT = 39.9060;
    static final double GPS_LON = 116.4550;
    /** The shops nearest first from that fix, and in the order of their records. */
    static final String[] NEAREST = {"美丽国贸店", "丽人三里屯店", "美丽王府井店", "丽人西单店", "丽人望京店", "丽人亦庄店", "丽人五道口店", "美丽中关村店"};
    static final String[] BY_RECORD = {"美丽国贸店", "美丽王府井店", "美丽中关村店", "丽人三里屯店", "丽人西单店", "丽人望京店", "丽人五道口店", "丽人亦庄店"};

    private static long lastTick;

    @Before
    public void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The app is not (yet) allowed to locate: the user is asked when it requests the permission. (Robolectric's
     * package manager answers the app's own package "granted" for whatever it requests, so the location
     * permissions are taken off the package's list.)
     */
    static void locationRefused() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> kept = new ArrayList<>(Arrays.asList(installed.requestedPermissions));
        kept.removeIf(permission -> permission.endsWith("_LOCATION"));
        installed.requestedPermissions = kept.toArray(new String[0]);
        installed.requestedPermissionsFlags = null;
    }

    /**
     * Runs the main looper's due tasks one at a time until {@code done} holds after one of them (so a
     * reply that a later one overwrites is still seen), the phone's clock going on and its GPS giving a
     * fix every second of it.
     */
    static void await(String what, Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        try {
            while (true) {
                while (!main.isIdle()) {
                    main.runOneTask();
                    if (done.call()) {
                        return;
                    }
                }
                if (done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                if (System.currentTimeMillis() - lastTick > 250) {
                    lastTick = System.currentTimeMillis();
                    SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
                    gpsFix();
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A fix as a phone's GPS gives it: from satellites, with an altitude, timed now (AMap's location SDK
     * takes a fix without satellites for a mock location and drops it).
     */
    private static void gpsFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(GPS_LAT);
        fix.setLongitude(GPS_LON);
        fix.setAltitude(45);
        fix.setAccuracy(10);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
    }

    /** Taps an icon of the home tab's category grid. */
    static void homeGrid(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.grid_Tab);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Taps a row of a list, as it is now (no pending reply runs first). */
    static void tapRow(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps a tile of a RecyclerView grid. */
    static void tapTile(RecyclerView grid, int position) {
        layOut(grid);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("no tile at " + position, holder);
        click(holder.itemView);
    }

    /** Scrolls the list of a SmartRefreshLayout to its end and pulls it up there (load more), as a finger would. */
    static void pullUp(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View content = layout.getChildAt(i);
            if (content instanceof AbsListView) {
                layOut(layout);
                ((AbsListView) content).setSelection(((AbsListView) content).getCount() - 1);
            } else if (content instanceof RecyclerView) {
                ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
            }
        }
        layOut(layout);
        touch(layout, MotionEvent.ACTION_DOWN, 300);
        for (int y = 280; y >= 60; y -= 20) {
            touch(layout, MotionEvent.ACTION_MOVE, y);
        }
        touch(layout, MotionEvent.ACTION_UP, 60);
    }

    /** Drags a view down by {@code dy} pixels, in steps, as a finger would. */
    static void drag(View view, int dy) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        for (int y = 50; y <= dy; y += 50) {
            touch(view, MotionEvent.ACTION_MOVE, y);
        }
        touch(view, MotionEvent.ACTION_UP, dy);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void layOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The names of the shops a shop grid shows. */
    @SuppressWarnings("unchecked")
    static List<String> shopNames(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (ShopBean.DataBean.ListBean shop : ((ListBaseAdapter<ShopBean.DataBean.ListBean>) grid.getAdapter()).getDataList()) {
            names.add(shop.getName());
        }
        return names;
    }

    /** The names of the places the location picker lists. */
    static List<String> places(LocationActivity picker) {
        AbsListView list = picker.findViewById(R.id.lv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((PoiItem) list.getAdapter().getItem(i)).getTitle());
        }
        return names;
    }

    static void assertNames(List<String> expected, List<String> actual) {
        assertEquals(String.join(",", expected), String.join(",", actual));
    }
}
