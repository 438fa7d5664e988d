package com.lanvaria.mlkl1.courses;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AppointTeacherActivity;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.ServerOrderActivity;
import com.lanvaria.mlkl1.activity.TeacherInfoActivity;
import com.lanvaria.mlkl1.adapter.ListBaseAdapter;
import com.lanvaria.mlkl1.bean.ProductBean;

import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Service orders, courses, teachers and doctors, reached as a signed-in user reaches them. */
abstract class CoursesTestBase extends AppTestBase {

    /** The app started and the seed's user signed in, on the "my" tab. */
    static MainActivity start() {
        MainActivity main = launchMain();
        login(main);
        return main;
    }

    /** Taps a service-order shortcut of the "my" tab; the list of the tab it opens, once {@code rows} arrived. */
    static ServerOrderActivity serviceOrders(MainActivity main, int shortcut, int rows) {
        tab(main, 3);
        click(main, shortcut);
        ServerOrderActivity orders = follow(main, ServerOrderActivity.class);
        waitFor("the tabs", () -> orderList(orders) != null);
        waitRows(orderList(orders), rows);
        return orders;
    }

    /** The order list of the tab shown. */
    static RecyclerView orderList(ServerOrderActivity orders) {
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    static void waitRows(RecyclerView list, int rows) {
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        settle();
    }

    /** Row {@code position} of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps row {@code position} of a list or grid view. */
    static void tapItem(AdapterView<?> list, int position) {
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(position);
        }
        settle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home grid → 名师预约, its first page loaded. */
    static AppointTeacherActivity teachers(MainActivity main) {
        tab(main, 0);
        waitFor("the home grid", () -> ((GridView) main.findViewById(R.id.grid_Tab)).getCount() > 0);
        tapItem(main.findViewById(R.id.grid_Tab), 5);
        AppointTeacherActivity teachers = follow(main, AppointTeacherActivity.class);
        waitRows(teachers.findViewById(R.id.recyclerView), Store.list("teachers").size());
        return teachers;
    }

    /** The page of the teacher at {@code position}, the teacher's goods grid loaded. */
    static TeacherInfoActivity teacher(AppointTeacherActivity teachers, int position) {
        click(row(teachers.findViewById(R.id.recyclerView), position));
        TeacherInfoActivity info = follow(teachers, TeacherInfoActivity.class);
        waitFor("the teacher's goods", () -> ((RecyclerView) info.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        settle();
        return info;
    }

    /** Taps the tile of {@code goodsName} in the teacher's grid (below the header). */
    static void tapGoods(TeacherInfoActivity info, String goodsName) {
        RecyclerView grid = info.findViewById(R.id.recyclerView);
        int i = 0;
        for (Object goods : ((ListBaseAdapter<?>) grid.getAdapter()).getDataList()) {
            if (((ProductBean.DataBean.ListBean) goods).getName().equals(goodsName)) {
                click(row(grid, i + 1));
                return;
            }
            i++;
        }
        throw new AssertionError(goodsName + " not in the grid");
    }

    /** The page of the course {@code name} of the first teacher (李老师), loaded. */
    static OnLineCourseActivity course(MainActivity main, String name) {
        TeacherInfoActivity info = teacher(teachers(main), 0);
        tapGoods(info, name);
        return loaded(follow(info, OnLineCourseActivity.class));
    }

    static OnLineCourseActivity loaded(OnLineCourseActivity course) {
        waitFor("the course", () -> !text(course, R.id.tv_title).isEmpty());
        settle();
        return course;
    }

    /** A finger pulling the list up at its end, as a user asking for more does. */
    static void pullUp(View layout, Runnable toEnd) {
        toEnd.run();
        settle();
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() * 0.8f;
        float to = layout.getHeight() * 0.1f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            float y = from + (to - from) * step / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }


    static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static JsonObject order(String orderNo) {
        return Store.find("orders", "order_no", orderNo);
    }

    static String balance() {
        return Store.find("users", "id", "1").get("balance").getAsString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
