package com.lanvaria.mlkl1.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.GoodsOrderInfoActivity;
import com.lanvaria.mlkl1.activity.GoodsOrdersActivity;
import com.lanvaria.mlkl1.adapter.GoodsOrderAdapter;

import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.Store;

/** The orders area's way around the app: the "my" tab's order shortcuts, the order lists and details. */
abstract class OrdersTestBase extends AppTestBase {

    /** Logged in, on the "my" tab. */
    static MainActivity myTab() {
        MainActivity main = launchMain();
        login(main);
        return main;
    }

    /** Taps the "my" tab's shortcut {@code id}; the goods orders screen it opens, with its tabs. */
    static GoodsOrdersActivity orders(MainActivity main, int shortcut) {
        click(main, shortcut);
        GoodsOrdersActivity orders = follow(main, GoodsOrdersActivity.class);
        waitFor("the order tabs", () -> tabs(orders).getTabCount() > 0);
        settle();
        return orders;
    }

    static TabLayout tabs(Activity screen) {
        return screen.findViewById(R.id.tabLayout);
    }

    /** The title of the tab on screen. */
    static String shownTab(Activity screen) {
        TabLayout tabs = tabs(screen);
        return tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
    }

    /** The list of the pager's page on screen, once loaded ({@code rows} rows). */
    static RecyclerView list(Activity screen, int rows) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        settle();
        return list;
    }

    /** Row {@code i} of a list as shown. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row {@code i} of a list view or grid as its adapter draws it. */
    static View row(AdapterView<? extends ListAdapter> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The goods orders' "全部" tab, then the order {@code orderNo}'s detail. */
    static <T extends Activity> T detail(MainActivity main, String orderNo, Class<T> type) {
        GoodsOrdersActivity orders = orders(main, R.id.ll_goods_more);
        RecyclerView list = list(orders, goodsOrders());
        GoodsOrderAdapter rows = (GoodsOrderAdapter) list.getAdapter();
        int i = 0;
        while (!orderNo.equals(rows.getDataList().get(i).getOrder_no())) {
            i++;
        }
        click(row(list, i));
        T detail = follow(orders, type);
        waitFor("the order", () -> orderNo.equals(text(detail, R.id.tv_orderNo)));
        return detail;
    }

    static GoodsOrderInfoActivity detail(MainActivity main, String orderNo) {
        return detail(main, orderNo, GoodsOrderInfoActivity.class);
    }

    /** How many goods orders the seed's user has. */
    static int goodsOrders() {
        int n = 0;
        for (Object e : Store.filter("orders", "user_id", "1")) {
            n += ((JsonObject) e).get("kind").getAsString().endsWith("entity") ? 1 : 0;
        }
        return n;
    }

    static JsonObject order(String orderNo) {
        return Store.find("orders", "order_no", orderNo);
    }

    static String status(String orderNo) {
        return order(orderNo).get("status").getAsString();
    }

    /** Taps the left ("确定") button of the dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_left));
    }


    /**
     * {@code count} photos and a newest one in a format the phone cannot decode (it decodes to nothing, as on a
     * phone), on a phone with its storage mounted and room to spare, so photos are compressed before the upload.
     */
    static void photosOnDeviceTheNewestUndecodable(int count) throws Exception {
        photosOnDevice(count);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File broken = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), "IMG_0009.jpg");
        Files.write(broken.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'h', 'e', 'i', 'c', 0, 0, 0, 0});
        broken.setLastModified(System.currentTimeMillis() + 60000);
    }

    /** The host's part: {@code count} photos in the device's camera folder, as a phone holds them. */
    static void photosOnDevice(int count) throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        album.mkdirs();
        for (int i = 0; i < count; i++) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x3060C0 + i * 0x302010));
            g.fillRect(0, 0, 64, 48);
            g.dispose();
            ImageIO.write(image, "png", new File(album, "IMG_000" + i + ".png"));
        }
    }

    /** Adds {@code count} of the device's photos through the grid's add cell, the photo dialog's album and the picker. */
    static void pickPhotos(Activity screen, GridView grid, int count) {
        grid.performItemClick(null, grid.getCount() - 1, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        PhotoPickerActivity picker = follow(screen, PhotoPickerActivity.class);
        LinearLayout root = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView photos = (GridView) root.getChildAt(1);
        for (int i = 0; i < count; i++) {
            photos.performItemClick(photos.getAdapter().getView(i, null, photos), i, i);
        }
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        back(picker, screen);
    }

    /** The keys of the pictures a record's urls point at, each uploaded to the stand-in. */
    static int uploaded(JsonArray urls) {
        int n = 0;
        for (JsonElement url : urls) {
            String key = url.getAsString().substring(url.getAsString().indexOf("key=") + 4);
            n += Store.find("uploads", "key", key) != null ? 1 : 0;
        }
        return n;
    }

    /** Scrolls a list to its end and pulls it up there, as a user asking for more does. */
    static void pullUp(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        pull((View) list.getParent());
    }

    static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pull((View) list.getParent());
    }

    private static void pull(View layout) {
        settle();
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, layout.getHeight() * 0.8f, 0));
        for (int step = 1; step <= 5; step++) {
            float y = layout.getHeight() * (0.8f - 0.14f * step);
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, layout.getHeight() * 0.1f, 0));
    }

    /** Taps a button the screen shows (a hidden one can't be tapped). */
    static void press(Activity screen, int id) {
        assertTrue(shown(screen, id));
        click(screen, id);
    }

    static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        while (view != null) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return true;
    }
}
