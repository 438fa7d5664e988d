package com.lanvaria.mlkl1.shops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.LocationActivity;
import com.lanvaria.mlkl1.activity.ShareBeautyActivity;
import com.lanvaria.mlkl1.activity.ShopInfoActivity;

import org.junit.Test;

import java.util.Arrays;

/** The jobs of the shops area, each from the app's start. */
public class ShopsTest extends ShopsTestBase {

    @Test
    public void nearbyShopsNearestFirstFromTheFix() {
        MainActivity main = launchMain();
        homeGrid(main, 6);
        final ShareBeautyActivity nearby = follow(main, ShareBeautyActivity.class);
        await("the shops near the fix", () -> shopNames(nearby).size() == 6);
        assertNames(Arrays.asList(NEAREST).subList(0, 6), shopNames(nearby));
        pullUp(nearby.findViewById(R.id.smartLayout));
        await("the next page", () -> shopNames(nearby).size() == 8);
        assertNames(Arrays.asList(NEAREST), shopNames(nearby));

        click(nearby, R.id.ll_location);
        assertEquals(101, shadowOf(nearby).peekNextStartedActivityForResult().requestCode);
        final LocationActivity picker = follow(nearby, LocationActivity.class);
        await("the places around the fix", () -> places(picker).size() > 0);
        tapRow((AbsListView) picker.findViewById(R.id.lv), places(picker).indexOf("朝阳实验学校"));
        back(picker, nearby);
        assertEquals("北京市北京市朝阳区", text(nearby, R.id.tv_location));
        await("the shops near the picked place", () -> shopNames(nearby).size() == 6);
        assertNames(Arrays.asList(NEAREST).subList(0, 6), shopNames(nearby));

        tapTile(nearby.findViewById(R.id.recyclerView), 1);
        ShopInfoActivity shop = follow(nearby, ShopInfoActivity.class);
        layOut(shop.findViewById(R.id.recyclerView));
        assertEquals("美丽三里屯店", text(shop, R.id.tv_shopName));
        assertEquals("北京市朝阳区三里屯路19号", text(shop, R.id.tv_shopAddress));
    }
}
