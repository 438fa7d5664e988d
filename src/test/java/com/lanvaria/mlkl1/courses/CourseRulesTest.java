/*
 * Checks course and service rules after editing the Store before start(): redemption code states,
 * free and bought courses, flash-sale countdowns on a course page, and tip amount checks. Each
 * test seeds the Store first. It then opens screens through the helpers of CoursesTestBase and
 * reads the views, the balance or the Store records.
 */
package com.lanvaria.mlkl1.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.BuyedCourseActivity;
import com.lanvaria.mlkl1.activity.CourseCommitActivity;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.RewardActivity;
import com.lanvaria.mlkl1.activity.ServerOrderActivity;
import com.lanvaria.mlkl1.activity.ServerOrderInfoActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;

import org.junit.Test;

import cn.jzvd.JZVideoPlayerStandard;
import stubserver.Store;

public class CourseRulesTest extends CoursesTestBase {

    /** A code used or past its last day leaves 可使用 and shows its state; a used one shows when. */
    @Test
    public void redemptionCodesShowWhetherUsableUsedOrOutOfDate() {
        // Marks order 100006's code as used and gives it a use time for the detail screen.
        JsonObject used = order("100006").getAsJsonObject("secret_key");
        used.addProperty("status", "1");
        used.addProperty("status_name", "已使用");
        used.addProperty("use_time", "2024-06-01 15:00:00");
        // A deep copy under a fresh order number whose code is unused, with a period_time the
        // screens are expected to treat as out of date.
        JsonObject old = order("100006").deepCopy();
        old.addProperty("order_no", Store.nextId("orders", "order_no"));
        old.addProperty("create_time", "2024-05-26 09:00:00");
        old.getAsJsonObject("secret_key").addProperty("status", "0");
        old.getAsJsonObject("secret_key").addProperty("status_name", "待使用");
        old.getAsJsonObject("secret_key").addProperty("period_time", "2024-06-30");
        Store.list("orders").add(old);

        MainActivity main = start();
        // Only one order is listed as usable, because the used and out-of-date codes are left out.
        ServerOrderActivity usable = serviceOrders(main, R.id.ll_server_canUse, 1);
        assertEquals("化妆基础课", text(row(orderList(usable), 0), R.id.tv_title));
        back(usable, main);

        ServerOrderActivity all = serviceOrders(main, R.id.ll_server_more, 4);
        RecyclerView list = orderList(all);
        // Expected status labels of the four rows, in order; row 2 is the used code that is opened
        // below.
        String[] states = {"待付款", "已过期", "已使用", "已付款"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i], text(row(list, i), R.id.tv_status));
        }
        click(row(list, 2));
        ServerOrderInfoActivity info = follow(all, ServerOrderInfoActivity.class);
        waitFor("the order", () -> text(info, R.id.tv_status).equals("已使用"));
        assertTrue(shown(info, R.id.ll_useTime));
        assertEquals("使用时间: 2024-06-01 15:00:00", text(info, R.id.tv_UsedTime));
        // By the end, the copied code's status in the Store reads 2 rather than the 0 it was
        // given.
        assertEquals("2", old.getAsJsonObject("secret_key").get("status").getAsString());
    }

    /** A free course and one bought earlier play at once; neither offers buying. */
    @Test
    public void freeAndBoughtCoursesAreOpen() {
        MainActivity main = start();
        OnLineCourseActivity free = course(main, "皮肤管理入门");
        assertFalse(shown(free, R.id.un_login));
        assertFalse(shown(free, R.id.tv_buy));
        assertEquals("(免费)", text(free, R.id.tv_price_type));
        // The free course loads its video URL straight away, with no lock and no buy button.
        assertEquals("http://app.example/video/course0.mp4", ((JZVideoPlayerStandard) free.findViewById(R.id.videoPlayer)).getCurrentUrl());

        tab(main, 3);
        click(main, R.id.ll_had_buy);
        BuyedCourseActivity bought = follow(main, BuyedCourseActivity.class);
        waitFor("the courses", () -> ((ListView) bought.findViewById(R.id.listView)).getCount() == 1);
        tapItem(bought.findViewById(R.id.listView), 0);
        OnLineCourseActivity course = loaded(follow(bought, OnLineCourseActivity.class));
        assertEquals("化妆基础课", text(course, R.id.tv_title));
        assertFalse(shown(course, R.id.un_login));
        assertEquals("(已购)", text(course, R.id.tv_price_type));
    }

    /** Puts the course {@code goodsId} on a flash sale at 99.00, ending in 2990 s. */
    private static void onFlashSale(String goodsId) {
        JsonObject goods = Store.find("goods", "goods_id", goodsId);
        goods.addProperty("activity", "s");
        goods.addProperty("activity_price", "99.00");
        // The sale began a minute ago, so it is already running when the page opens.
        goods.addProperty("activity_start_time", String.valueOf(Store.now() - 60));
        goods.addProperty("activity_end_time", String.valueOf(Store.now() + 2990));
    }

    /** A course on a flash sale counts down to its end and is ordered at the sale price. */
    @Test
    public void aCourseOnAFlashSaleCountsDownAndSellsAtTheSalePrice() {
        onFlashSale("126");
        MainActivity main = start();
        OnLineCourseActivity course = course(main, "美容师进阶");
        assertTrue(shown(course, R.id.ll_kill));
        assertEquals("99", text(course, R.id.tv_price_kill_first));
        assertEquals("￥199.00", text(course, R.id.tv_oldPrice2));
        // 2990 s is 49 min 50 s, so the page opens on 00 hours and 49 minutes.
        assertEquals("00", text(course, R.id.tv_hour));
        assertEquals("49", text(course, R.id.tv_minute));
        String second = text(course, R.id.tv_second);
        // Three seconds later the seconds field must have ticked on.
        later(3000);
        assertNotEquals(second, text(course, R.id.tv_second));

        click(course, R.id.tv_buy);
        CourseCommitActivity confirm = follow(course, CourseCommitActivity.class);
        // The order and payment screens both carry the 99.00 sale price, not the 199.00 list
        // price.
        assertEquals("99.00", text(confirm, R.id.tv_allPrice));
        click(confirm, R.id.tv_commit);
        PayOnlineActivity pay = awaitScreen(confirm, PayOnlineActivity.class);
        assertEquals("确认支付 ￥99.00", text(pay, R.id.tv_confirm));
    }

    /** A course page closed during a flash sale stops counting down. */
    @Test
    public void aClosedCoursePageStopsItsCountdown() {
        onFlashSale("126");
        MainActivity main = start();
        OnLineCourseActivity course = course(main, "美容师进阶");
        back(course, main);
        // The page is already closed, so its seconds must stay the same across the next three
        // seconds.
        String second = text(course, R.id.tv_second);
        later(3000);
        assertEquals(second, text(course, R.id.tv_second));
    }

    /** The tip: too little balance and a zero amount are refused; more than two decimals are cut. */
    @Test
    public void tipsAreCheckedAgainstTheBalanceAndTheAmount() {
        Store.find("users", "id", "1").addProperty("balance", "15.00");
        MainActivity main = start();
        OnLineCourseActivity course = course(main, "美容师进阶");
        click(course, R.id.tv_reward);
        RewardActivity reward = follow(course, RewardActivity.class);
        // 20 is more than the 15.00 balance and 0 is not a valid amount; both are refused, the
        // screen stays open and no tip is stored.
        type(reward, R.id.et_content, "20");
        assertEquals("余额不足，请选择其他支付方式", toastAfter(reward.findViewById(R.id.tv_pay)));
        type(reward, R.id.et_content, "0");
        assertEquals("请输入正确的打赏金额", toastAfter(reward.findViewById(R.id.tv_pay)));
        assertFalse(reward.isFinishing());
        assertEquals(0, Store.list("tips").size());
        assertEquals("15.00", balance());

        // 12.345 is cut to 12.34, and 15.00 − 12.34 leaves 2.66.
        type(reward, R.id.et_content, "12.345");
        assertEquals("操作成功", toastAfter(reward.findViewById(R.id.tv_pay)));
        assertEquals("2.66", balance());
    }
}
