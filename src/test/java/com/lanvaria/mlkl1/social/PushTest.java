/*
 * Drives the app's push handling with the push library's notification-opened and
 * notification-received broadcasts, sent from the test application and then settled, and checks
 * where each one leads. While the user is logged in, an opened notification starts
 * MessageActivity. Once the main screen is finishing, it starts a LauncherActivity relaunch
 * instead. A received notification becomes broadcasts addressed to the app's own package. relaunch
 * replays a captured intent through LauncherActivity, past the ad screen when one appears, to a
 * fresh MainActivity.
 */
package com.lanvaria.mlkl1.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AdActivity;
import com.lanvaria.mlkl1.activity.LauncherActivity;
import com.lanvaria.mlkl1.activity.MessageActivity;
import com.lanvaria.mlkl1.manager.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

/** The push service's broadcasts (sent here as the push service sends them), the push alias, WeChat's registration. */
public class PushTest extends SocialTestBase {

    @Test
    public void anOpenedNotificationOpensTheMessagesWhileTheAppRuns() {
        MainActivity main = launchMain();
        login(main);
        notificationOpened("{\"pid\":\"103\"}");
        // peekNextStartedActivity reads the started intent without removing it from the shadow's
        // queue. The new-task flag is needed because the start comes from a broadcast rather than
        // from an activity's own context.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // With pid 103 and a logged-in user, the messages screen opens and loads its first page of
        // ten rows.
        awaitRows(follow(main, MessageActivity.class), 10);
    }

    @Test
    public void anOpenedNotificationRelaunchesTheAppWhichOpensTheMessagesOnceLoggedIn() {
        MainActivity main = launchMain();
        login(main);
        // Two back presses are needed before the main screen is finishing, as the next assertion
        // checks. From then on an opened notification relaunches the app instead of starting the
        // messages directly.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        notificationOpened("{\"pid\":\"0\"}");
        // getNextStartedActivity removes the intent from the queue, so relaunch below receives it
        // as the system would.
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch must carry this bundle; the messages screen opened after the relaunch
        // depends on it.
        assertNotNull(relaunch.getBundleExtra("EXTRA_BUNDLE"));
        MainActivity again = relaunch(relaunch);
        // This gives the relaunched main screen time before the messages screen is expected.
        later(1000);
        awaitRows(follow(again, MessageActivity.class), 10);
    }

    @Test
    public void aReceivedOrderNotificationIsPassedOnWithinTheAppAlone() {
        // The receiver adds to this list on the main thread while each broadcast settles, so got
        // holds the intents in the order they were sent.
        final List<Intent> got = new ArrayList<>();
        IntentFilter filter = new IntentFilter("payDeposit");
        filter.addAction("orderSplit");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, filter);
        // deposit_ids "7,8" holds two comma-separated ids, which becomes "number" = "2" on the
        // payDeposit broadcast, with order_sn passed through unchanged.
        notificationReceived("{\"pid\":\"110\",\"deposit_ids\":\"7,8\",\"total_price\":\"99.00\",\"order_sn\":\"S100\"}", "请补尾款");
        // A pid 103 notification is passed on as orderSplit, with the alert text as the "msg"
        // extra.
        notificationReceived("{\"pid\":\"103\"}", "您的订单已拆分");
        assertEquals(2, got.size());
        assertEquals("payDeposit", got.get(0).getAction());
        assertEquals("2", got.get(0).getStringExtra("number"));
        assertEquals("S100", got.get(0).getStringExtra("order_sn"));
        // A package set on the broadcast limits delivery to this app alone.
        assertEquals("com.lanvaria.mlkl1", got.get(0).getPackage());
        assertEquals("您的订单已拆分", got.get(1).getStringExtra("msg"));
        assertEquals("com.lanvaria.mlkl1", got.get(1).getPackage());
    }

    @Test
    public void thePushAliasIsSetAtLoginAndClearedWhenTheLoginEnds() {
        MainActivity main = launchMain();
        // The alias is unbound before any login.
        assertFalse(UserHelper.GetBindStatus());
        login(main);
        assertEquals("u0001", UserHelper.getUUId());
        assertTrue(UserHelper.GetBindStatus());
        // Dropping the token at the stub server makes the app's next authenticated request fail.
        Store.dropToken(UserHelper.getToken());
        // Switching away from tab 3 and back triggers a request that carries the dropped token,
        // and that request ends the login.
        tab(main, 0);
        tab(main, 3);
        waitFor("the login to end", () -> !MyApplication.loginStatus);
        settle();
        assertFalse(UserHelper.GetBindStatus());
        // Ending the login clears both the bind status and MyApplication.SendBind.
        assertFalse(MyApplication.SendBind);
    }

    @Test
    public void weChatsRefreshBroadcastRegistersTheAppWithWeChat() {
        // This is the action WeChat broadcasts. The app's receiver reacts to it by trying to
        // register with the WeChat SDK.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        settle();
        // WeChat is not on this device, so the served SDK refuses the registration.
        List<String> sdkLog = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            sdkLog.add(item.msg);
        }
        // The collected log is the failure message, so a mismatch shows what the SDK actually
        // logged.
        assertTrue(sdkLog.toString(), sdkLog.contains("register app failed for wechat app signature check failed"));
    }

    /** The push service's broadcast when the user opens one of its notifications. */
    static void notificationOpened(String extra) {
        // The category is the app's package and EXTRA_EXTRA holds the raw payload, which can be
        // JSON, plain text or empty.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.lanvaria.mlkl1").putExtra(JPushInterface.EXTRA_EXTRA, extra));
        settle();
    }

    /** The push service's broadcast when one of its notifications arrives. */
    static void notificationReceived(String extra, String alert) {
        // Besides the payload, EXTRA_ALERT carries the notification's visible text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory("com.lanvaria.mlkl1").putExtra(JPushInterface.EXTRA_EXTRA, extra)
                .putExtra(JPushInterface.EXTRA_ALERT, alert));
        settle();
    }

    /** Starts the app from {@code intent} as the system does, on to the main screen (skipping the ad). */
    static MainActivity relaunch(Intent intent) {
        // setup() runs the launcher through create, start and resume, as a real launch does.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        waitFor("the launch", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        // The launcher goes either to the ad screen or straight to the main screen, so both paths
        // are followed.
        if (AdActivity.class.getName().equals(shadowOf(launcher).peekNextStartedActivity().getComponent().getClassName())) {
            Activity ad = follow(launcher, AdActivity.class);
            // Tapping the countdown text skips the ad and moves on to the main screen.
            click(ad, R.id.tv_time);
            return follow(ad, MainActivity.class);
        }
        return follow(launcher, MainActivity.class);
    }
}
