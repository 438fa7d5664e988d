/*
 * Exercises the teacher booking pages and the doctors list. Teachers are reached from the home
 * grid, and a teacher's page shows a header tile at position 0 followed by their goods; the
 * doctors list is reached through the third home banner. breakPath and mend make the backend
 * refuse a request or answer it without data, and the tests then check that lists neither lose nor
 * repeat a page. Touch gestures are sent by hand to set off pull-to-refresh and load-more on the
 * layout around each list. The flash-sale test edits stored goods before launch and again before a
 * refresh.
 */
package com.lanvaria.mlkl1.courses;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AppointTeacherActivity;
import com.lanvaria.mlkl1.activity.DoctorListActivity;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.activity.TeacherInfoActivity;
import com.lanvaria.mlkl1.activity.WebActivity;
import com.lanvaria.mlkl1.adapter.ListBaseAdapter;
import com.lanvaria.mlkl1.bean.Doctor;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import cn.iwgang.countdownview.CountdownView;
import stubserver.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeachersTest extends CoursesTestBase {

    @Test
    public void aTeacherPageAnsweredWithoutDataShowsNoGoods() {
        // Browsing teachers needs no login, so the app is only launched.
        AppointTeacherActivity teachers = teachers(launchMain());
        // Broken before the tap, so the teacher's first goods request is already answered with no
        // data.
        breakPath("/v1/goods/getLists", NO_DATA);
        click(row(teachers.findViewById(R.id.recyclerView), 0));
        RecyclerView grid = follow(teachers, TeacherInfoActivity.class).findViewById(R.id.recyclerView);
        waitFor("the page", () -> schemeOf("/v1/goods/getLists") != null && grid.isShown());
        settle();
        // With no goods the grid still holds one item, the teacher's header.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void aTeacherShowsTheirGoodsWhichOpenByCategory() {
        MainActivity main = launchMain();
        AppointTeacherActivity teachers = teachers(main);
        RecyclerView list = teachers.findViewById(R.id.recyclerView);
        // Teacher rows follow the seed's order, with 李老师 first and 王老师 second.
        assertEquals("李老师", text(row(list, 0), R.id.tv_name));
        assertEquals("王老师", text(row(list, 1), R.id.tv_name));

        TeacherInfoActivity info = teacher(teachers, 1);
        assertEquals("王老师", text(info, R.id.title_center));
        RecyclerView grid = info.findViewById(R.id.recyclerView);
        // Grid position 0 is the header carrying the teacher's description; goods start at
        // position 1.
        assertEquals("资深化妆讲师", text(row(grid, 0), R.id.tv_desc));
        List<String> goods = new ArrayList<>();
        for (Object item : ((ListBaseAdapter<?>) grid.getAdapter()).getDataList()) {
            goods.add(((ProductBean.DataBean.ListBean) item).getGoods_id());
        }
        // Only 王老师's goods are listed, in stored order.
        assertEquals(Arrays.asList("125", "127", "129", "131", "133"), goods);

        // The page a tile opens depends on the goods: the course opens the online course page and
        // 半永久培训 opens the project page, each given the goods id.
        tapGoods(info, "化妆基础课");
        assertEquals("125", follow(info, OnLineCourseActivity.class).getIntent().getStringExtra("id"));
        tapGoods(info, "半永久培训");
        assertEquals("131", follow(info, ProjectInfoActviity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aTeachersFlashSalesEachCountDownTheirOwnTimeLeft() {
        // 李老师's first two goods go on flash sale, ending in one and in two hours.
        for (String[] sale : new String[][]{{"124", "3600"}, {"126", "7200"}}) {
            // Each goods gets activity "s", a start 60 s before Store.now() so the sale is already
            // running, and an end sale[1] seconds after Store.now().
            Store.find("goods", "goods_id", sale[0]).addProperty("activity", "s");
            Store.find("goods", "goods_id", sale[0]).addProperty("activity_start_time", String.valueOf(Store.now() - 60));
            Store.find("goods", "goods_id", sale[0]).addProperty("activity_end_time", String.valueOf(Store.now() + Long.parseLong(sale[1])));
        }
        MainActivity main = launchMain();
        RecyclerView grid = teacher(teachers(main), 0).findViewById(R.id.recyclerView);
        // Below the teacher's header, tile 1 is the first goods.
        assertEquals(3_600_000, ((CountdownView) row(grid, 1).findViewById(R.id.countDV)).getRemainTime(), 60_000);
        // getRemainTime is in milliseconds, so 7200 s reads as 7,200,000 ms, with a tolerance of
        // one minute.
        assertEquals(7_200_000, ((CountdownView) row(grid, 2).findViewById(R.id.countDV)).getRemainTime(), 60_000);
        // The first sale is cut to half an hour; a pull from the top reloads the goods under the
        // header.
        Store.find("goods", "goods_id", "124").addProperty("activity_end_time", String.valueOf(Store.now() + 1800));
        // The grid's parent is the refresh layout, which handles the pull.
        View layout = (View) grid.getParent();
        // The grid must be at its top for a downward drag to count as a refresh.
        grid.scrollToPosition(0);
        settle();
        long down = SystemClock.uptimeMillis();
        // The drag starts at y 100 and moves 40 px every 16 ms for ten steps, ending at y 500: a
        // 400 px pull downward.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 100, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, 20, 100 + step * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 20, 500, 0));
        // later(1500) lets the refresh run its course before the tiles are read.
        later(1500);
        settle();
        // Tile 1 now counts down from 1800 s, that is 1,800,000 ms, so the reload replaced the old
        // countdown instead of keeping it.
        assertEquals(1_800_000, ((CountdownView) row(grid, 1).findViewById(R.id.countDV)).getRemainTime(), 60_000);
    }

    @Test
    public void doctorsFromTheBannerLoadPageByPageAndOpenTheirPage() {
        MainActivity main = launchMain();
        DoctorListActivity doctors = doctors(main);
        ListView list = doctors.findViewById(R.id.listView);
        waitFor("page 1", () -> list.getCount() == 10);
        // Selecting the last row before the pull makes it a load-more; the second page adds two
        // doctors, for 12.
        pullUp(doctors.findViewById(R.id.smartLayout), () -> list.setSelection(list.getCount() - 1));
        waitFor("page 2", () -> list.getCount() == 12);
        assertEquals("马医生", doctor(list, 10).getName());
        assertEquals("朱医生", doctor(list, 11).getName());

        // Position 11 is the twelfth doctor, whose page URL ends in 12.
        tapItem(list, 11);
        WebActivity page = follow(doctors, WebActivity.class);
        assertEquals("医师详情", text(page, R.id.title_center));
        assertEquals("http://app.example/page/doctor/12", page.getIntent().getStringExtra("url"));
    }

    /** A load-more the backend refuses ends; asked for again, that page comes, so both pages are listed once each. */
    @Test
    public void aRefusedLoadMoreOfDoctorsLosesNoPage() {
        DoctorListActivity doctors = doctors(launchMain());
        ListView list = doctors.findViewById(R.id.listView);
        waitFor("page 1", () -> list.getCount() == 10);
        // Refused only after page 1 has arrived, so only the load-more fails.
        breakPath("/v1/app/teacher", REFUSED);
        pullUp(doctors.findViewById(R.id.smartLayout), () -> list.setSelection(list.getCount() - 1));
        waitFor("the retry view", () -> doctors.findViewById(R.id.tv_reLoad) != null && doctors.findViewById(R.id.tv_reLoad).isShown());
        mend("/v1/app/teacher");
        SmartRefreshLayout layout = doctors.findViewById(R.id.smartLayout);
        // Each poll advances time by 500 ms, so the waiting loop itself lets the failed load-more
        // finish.
        waitFor("the load-more to end", () -> {
            later(500);
            return !layout.isLoading();
        });
        // A second pull asks for page 2 again; exactly 12 rows means it came once and page 1 was
        // not repeated.
        pullUp(layout, () -> list.setSelection(list.getCount() - 1));
        waitFor("both pages", () -> list.getCount() == 12);
        assertEquals("马医生", doctor(list, 10).getName());
        assertEquals("朱医生", doctor(list, 11).getName());
    }

    /** The home banner's doctors page (its third banner). */
    private static DoctorListActivity doctors(MainActivity main) {
        // The banner's first child is its ViewPager.
        ViewPager banner = (ViewPager) ((ConvenientBanner<?>) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 2);
        // Switches to page 2 without animation, so no scroll is left running.
        banner.setCurrentItem(2, false);
        settle();
        // The ViewPager also keeps neighbouring pages as children; only the one whose left edge
        // matches the scroll offset is in view, and only that one gets the tap.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            if (page.getLeft() == banner.getScrollX()) {
                click(page);
            }
        }
        return follow(main, DoctorListActivity.class);
    }

    private static Doctor.DataBean.ListBean doctor(ListView list, int position) {
        // Rows hold the doctor beans directly, read from the adapter by position.
        return (Doctor.DataBean.ListBean) list.getItemAtPosition(position);
    }
}
