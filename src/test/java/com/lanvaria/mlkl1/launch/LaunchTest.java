package com.lanvaria.mlkl1.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AdActivity;

import org.junit.Test;

import stubserver.Store;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchShowsTheAdThenTheFilledHomeTab() {
        Activity ad = launch();
        assertTrue(ad instanceof AdActivity);
        assertEquals("跳过\t3", text(ad, R.id.tv_time));
        later(3000);
        MainActivity main = follow(ad, MainActivity.class);
        settle();
        assertEquals(Store.filter("goods", "activity", "p").size(), ((GridView) main.findViewById(R.id.grid_active)).getCount());
        assertEquals(Store.filter("goods", "activity", "s").size(), ((GridView) main.findViewById(R.id.grid_kill)).getCount());
        login(main);
        assertEquals("小美", text(main, R.id.tv_username));
        main.onBackPressed();
        assertEquals("再按一次返回键退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutAnAdTheLaunchGoesStraightToTheMainScreen() {
        Store.list("ads").remove(0);
        assertTrue(launch() instanceof MainActivity);
    }
}
