/*
 * Covers buying, playing and listing paid courses, paging the bought-courses list, and tips paid
 * from the balance or through Alipay and WeChat. Tests open screens from start() and the helpers
 * of CoursesTestBase, then pay through PayOnlineActivity or RewardActivity. They check the
 * balance, the tip and balance records, and the orders added to the Store. paidCourse copies a
 * seeded paid order for each course, so the bought list can span two pages.
 */
package com.lanvaria.mlkl1.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.BuyedCourseActivity;
import com.lanvaria.mlkl1.activity.CourseCommitActivity;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.RewardActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.BuyedCourse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import stubserver.Store;

public class CourseTest extends CoursesTestBase {

    @Test
    public void aCourseIsLockedUntilBoughtThenPlaysAndIsListed() {
        MainActivity main = start();
        OnLineCourseActivity course = course(main, "美容师进阶");
        // Until the course is bought, the lock overlay is shown and tapping it only shows a toast.
        assertTrue(shown(course, R.id.un_login));
        assertEquals("您未购买此课程，暂不能播放", toastAfter(course.findViewById(R.id.un_login)));
        assertEquals("199", text(course, R.id.tv_price_first));
        assertEquals("李老师", text(course, R.id.tv_name));

        click(course, R.id.tv_buy);
        CourseCommitActivity confirm = follow(course, CourseCommitActivity.class);
        assertEquals("美容师进阶", text(confirm, R.id.tv_title));
        click(confirm, R.id.tv_commit);
        PayOnlineActivity pay = awaitScreen(confirm, PayOnlineActivity.class);
        assertEquals("确认支付 ￥199.00", text(pay, R.id.tv_confirm));
        settle();
        // Paying 199.00 from the balance closes both the payment screen and the order screen.
        click(pay, R.id.tv_confirm);
        waitFor("the payment", pay::isFinishing);
        assertTrue("the order screen closes too", confirm.isFinishing());
        back(pay, course);

        // Back in front, the course page drops its lock and leaves the video player in its normal
        // state.
        waitFor("the lock to go", () -> !shown(course, R.id.un_login));
        JZVideoPlayerStandard player = course.findViewById(R.id.videoPlayer);
        assertEquals("http://app.example/video/course2.mp4", player.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        assertEquals("(已购)", text(course, R.id.tv_price_type));
        assertFalse(shown(course, R.id.tv_buy));
        // 1000.00 less the 199.00 course leaves 801.00.
        assertEquals("801.00", balance());

        tab(main, 3);
        click(main, R.id.ll_had_buy);
        BuyedCourseActivity bought = follow(main, BuyedCourseActivity.class);
        ListView list = bought.findViewById(R.id.listView);
        waitFor("the courses", () -> list.getCount() == 2);
        // The newly bought course is listed before the one seeded as bought.
        assertEquals("美容师进阶", name(list, 0));
        assertEquals("化妆基础课", name(list, 1));
        tapItem(list, 0);
        // The tapped row opens the course page with goods id 126.
        assertEquals("126", follow(bought, OnLineCourseActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void boughtCoursesLoadPageByPage() {
        BuyedCourseActivity bought = boughtCourses();
        ListView list = bought.findViewById(R.id.listView);
        // Scrolls to the last row, then pulls up to load the next page.
        pullUp(bought.findViewById(R.id.smartLayout), () -> list.setSelection(list.getCount() - 1));
        // Five copies plus the seeded course make six: five on page 1 and one on page 2.
        waitFor("page 2", () -> list.getCount() == 6);
        assertBothPagesOnce(list);
    }

    /** A load-more whose connection drops ends; asked for again, that page comes, so both pages are listed once each. */
    @Test
    public void aFailedLoadMoreOfBoughtCoursesLosesNoPage() {
        BuyedCourseActivity bought = boughtCourses();
        ListView list = bought.findViewById(R.id.listView);
        // Makes the bought-courses path fail, so the load-more ends on the retry view.
        breakPath("/v1/user/purchasedCourse", null);
        pullUp(bought.findViewById(R.id.smartLayout), () -> list.setSelection(list.getCount() - 1));
        waitFor("the retry view", () -> bought.findViewById(R.id.tv_reLoad) != null && bought.findViewById(R.id.tv_reLoad).isShown());
        // Mends the path, then waits for the failed load-more to finish before pulling up again.
        mend("/v1/user/purchasedCourse");
        SmartRefreshLayout layout = bought.findViewById(R.id.smartLayout);
        waitFor("the load-more to end", () -> {
            later(500);
            return !layout.isLoading();
        });
        pullUp(layout, () -> list.setSelection(list.getCount() - 1));
        waitFor("both pages", () -> list.getCount() == 6);
        assertBothPagesOnce(list);
    }

    /** Five bought courses, and the bought-courses screen with its first page (of five) loaded. */
    private static BuyedCourseActivity boughtCourses() {
        // Each goods id gets its own copy of a paid order, and each copy has a later pay time than
        // the one before as the orders list grows.
        for (String goodsId : new String[]{"124", "126", "127", "128", "129"}) {
            paidCourse(goodsId);
        }
        MainActivity main = start();
        click(main, R.id.ll_had_buy);
        BuyedCourseActivity bought = follow(main, BuyedCourseActivity.class);
        ListView list = bought.findViewById(R.id.listView);
        waitFor("page 1", () -> list.getCount() == 5);
        return bought;
    }

    /** The six bought courses, each listed once, the oldest last. */
    private static void assertBothPagesOnce(ListView list) {
        List<String> names = new ArrayList<>();
        // Reads six rows; a repeated page would lower the distinct count below six.
        for (int i = 0; i < 6; i++) {
            names.add(name(list, i));
        }
        assertEquals(6, names.stream().distinct().count());
        // The seeded course, bought first, must come last.
        assertEquals("化妆基础课", names.get(5));
    }

    @Test
    public void aTipIsPaidFromTheBalanceOrEndsUnpaidThroughAlipayOrWechat() {
        MainActivity main = start();
        OnLineCourseActivity course = course(main, "美容师进阶");
        click(course, R.id.tv_reward);
        RewardActivity reward = follow(course, RewardActivity.class);
        ListView methods = reward.findViewById(R.id.listView);
        // The balance is checked by the backend: its row is offered, first and chosen.
        assertEquals("余额支付", text(methods.getAdapter().getView(0, null, methods), R.id.tv_name));
        // With no amount entered, paying only shows a toast.
        assertEquals("请输入打赏金额", toastAfter(reward.findViewById(R.id.tv_pay)));
        type(reward, R.id.et_content, "20");
        // 20.00 is taken from the 1000.00 balance, leaving 980.00, and is logged as a −20.00
        // balance record that names the course.
        assertEquals("操作成功", toastAfter(reward.findViewById(R.id.tv_pay)));
        assertTrue(reward.isFinishing());
        assertEquals("980.00", balance());
        JsonArray records = Store.list("balance_records");
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("-20.00", record.get("money").getAsString());
        assertEquals("打赏 美容师进阶", record.get("remark").getAsString());
        assertEquals("1", lastTip().get("teacher_id").getAsString());

        click(course, R.id.tv_reward);
        reward = follow(course, RewardActivity.class);
        type(reward, R.id.et_content, "30");
        methods = reward.findViewById(R.id.listView);
        // Row 1 pays through Alipay, recorded as ali_app; row 2 pays through WeChat, recorded as
        // wx_app.
        methods.performItemClick(null, 1, 1);
        click(reward, R.id.tv_pay);
        // The order string goes to the Alipay SDK, whose gateway can't be had: the tip stays unpaid.
        waitFor("the Alipay request", () -> Store.list("tips").size() == 2);
        assertEquals("ali_app", lastTip().get("payment").getAsString());
        assertEquals("2", lastTip().get("status").getAsString());

        methods.performItemClick(null, 2, 2);
        click(reward, R.id.tv_pay);
        waitFor("the WeChat request", () -> Store.list("tips").size() == 3);
        assertEquals("wx_app", lastTip().get("payment").getAsString());
        // Both SDK payments leave the tip at status 2, the screen open and the balance at 980.00.
        assertEquals("2", lastTip().get("status").getAsString());
        assertFalse(reward.isFinishing());
        assertEquals("980.00", balance());
    }

    private static String name(ListView list, int position) {
        // Reads the name from the item bean at that list position.
        return ((BuyedCourse.DataBean.ListBean) list.getItemAtPosition(position)).getName();
    }

    /**
     * Returns the newest tip record in the Store.
     */
    private static JsonObject lastTip() {
        JsonArray tips = Store.list("tips");
        return tips.get(tips.size() - 1).getAsJsonObject();
    }

    /** A course the seed's user bought earlier (a paid order, as a balance payment leaves it). */
    private static void paidCourse(String goodsId) {
        JsonObject order = order("100007").deepCopy();
        order.addProperty("order_no", Store.nextId("orders", "order_no"));
        // The day digit is the orders count less six, so with 7 orders stored the digit is 1, and
        // each later copy gets the next day.
        order.addProperty("pay_time", "2024-06-0" + (Store.list("orders").size() - 6) + " 10:00:00");
        JsonObject line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        line.addProperty("goods_id", goodsId);
        // Copies the goods' name from the Store onto the order line, so the bought list can show
        // it.
        line.add("name", Store.find("goods", "goods_id", goodsId).get("name"));
        Store.list("orders").add(order);
    }
}
