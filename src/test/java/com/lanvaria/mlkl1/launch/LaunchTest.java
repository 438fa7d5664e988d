/*
 * Covers app start from the launcher: the ad screen and its skip countdown leading on to the main
 * screen, a second launch while the app runs, and a seed with no ad. It works directly on the
 * AppTestBase helpers and takes expected counts straight from the Store seed.
 */
package com.lanvaria.mlkl1.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AdActivity;
import com.lanvaria.mlkl1.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchShowsTheAdThenTheFilledHomeTab() {
        Activity ad = launch();
        assertTrue(ad instanceof AdActivity);
        // The skip label starts at 3, and after 3000 ms of simulated time the ad moves on to the
        // main screen by itself.
        assertEquals("跳过\t3", text(ad, R.id.tv_time));
        later(3000);
        MainActivity main = follow(ad, MainActivity.class);
        settle();
        // Store.filter picks seed goods by field value; each grid shows all of the goods of its
        // kind.
        assertEquals(Store.filter("goods", "activity", "p").size(), ((GridView) main.findViewById(R.id.grid_active)).getCount());
        assertEquals(Store.filter("goods", "activity", "s").size(), ((GridView) main.findViewById(R.id.grid_kill)).getCount());
        login(main);
        assertEquals("小美", text(main, R.id.tv_username));
        // The first back press only shows a warning toast and keeps the screen; a second press
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次返回键退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The launcher icon tapped while the app runs: the new start screen closes and opens nothing. */
    @Test
    public void aLaunchOverTheRunningAppOpensNothingMore() {
        launchMain();
        ActivityController<LauncherActivity> again = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Marking the new launcher activity as not the root of its task makes the app look already
        // running; it must then finish during setup.
        shadowOf(again.get()).setIsTaskRoot(false);
        again.setup();
        assertTrue(again.get().isFinishing());
        // Ten rounds of settle give any delayed start time to happen before the check.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void withoutAnAdTheLaunchGoesStraightToTheMainScreen() {
        // With the seed's first ad removed, launch lands on the main screen instead of the ad
        // screen.
        Store.list("ads").remove(0);
        assertTrue(launch() instanceof MainActivity);
    }
}
