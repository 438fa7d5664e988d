package com.lanvaria.mlkl1.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.MessageActivity;
import com.lanvaria.mlkl1.activity.MyAgentActivity;
import com.lanvaria.mlkl1.activity.MyRefereeActivity;

import org.junit.Test;

import stubserver.Store;

public class SocialRulesTest extends SocialTestBase {

    /**
     * My agents are the users I referred directly who have paid an order; the others I referred are
     * registered but not ordered; unpaid and closed orders, other users' orders and odd records don't count.
     */
    @Test
    public void referralCountsFollowThePaidOrdersOfMyDirectReferrals() {
        order("4", "20");
        order("5", "0");
        order("5", "99");
        order("6", "1");
        Store.list("orders").add(new JsonPrimitive("not an order"));
        Store.list("orders").add(new JsonObject());
        MainActivity main = launchMain();
        login(main);
        assertEquals("1 2", agents(main));

        Store.find("orders", "user_id", "5").addProperty("status", "1");
        assertEquals("2 1", agents(main));

        JsonObject newcomer = Store.find("users", "id", "6").deepCopy();
        newcomer.addProperty("id", "7");
        newcomer.addProperty("referee_id", "1");
        Store.list("users").add(newcomer);
        assertEquals("2 2", agents(main));

        // Without a referrer the referrer screen is empty.
        Store.find("users", "id", "1").addProperty("referee_id", "");
        grid(main, 4);
        MyAgentActivity agents = follow(main, MyAgentActivity.class);
        waitFor("the counts", () -> "2".equals(text(agents, R.id.tv_childNum)));
        click(agents, R.id.ll_parent);
        MyRefereeActivity referee = follow(agents, MyRefereeActivity.class);
        assertEquals("", text(referee, R.id.tv_name));
        assertEquals("", text(referee, R.id.tv_tel));
    }

    /**
     * An opened notification about an order or an activity needs a logged-in user; a general or unreadable
     * one opens the messages anyway; a relaunch from a notification opens the messages only once logged in.
     */
    @Test
    public void openedNotificationsNeedTheLoginExceptGeneralOnes() {
        MainActivity main = launchMain();
        PushTest.notificationOpened("{\"pid\":\"103\"}");
        PushTest.notificationOpened("{\"pid\":\"102\",\"pId\":\"1\",\"order_no\":\"A1\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
        PushTest.notificationOpened("not json");
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        main.onBackPressed();
        PushTest.notificationOpened("");
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        MainActivity again = PushTest.relaunch(relaunch);
        later(1000);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** The counts "agents registered-not-ordered" on a fresh visit of my agents. */
    private static String agents(MainActivity main) {
        grid(main, 4);
        MyAgentActivity agents = follow(main, MyAgentActivity.class);
        waitFor("the counts", () -> !"0".equals(text(agents, R.id.tv_regedNum)));
        return text(agents, R.id.tv_childNum) + " " + text(agents, R.id.tv_regedNum);
    }
}
