/*
 * Covers two branches of the shops area: the nearby-shops page when the location permission is
 * refused, and the partner offer tapped while logged out and then seen by a user who is a partner.
 * Both start the app from scratch, and await from ShopsTestBase runs the main looper until each
 * screen reaches the state it waits for.
 */
package com.lanvaria.mlkl1.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.CompanyActivity;
import com.lanvaria.mlkl1.activity.LoginActivity;
import com.lanvaria.mlkl1.activity.ShareBeautyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The branches the shops area's jobs rest on. */
public class ShopsRulesTest extends ShopsTestBase {

    @Test
    public void withLocationRefusedTheShopsComeWithoutPositionPageAfterPage() {
        locationRefused();
        MainActivity main = launchMain();
        homeGrid(main, 6);
        final ShareBeautyActivity nearby = follow(main, ShareBeautyActivity.class);
        // The page asks for location with request code 1, which the denial below answers.
        assertEquals(1, shadowOf(nearby).getLastRequestedPermission().requestCode);
        // The user refuses in the system's permission dialog.
        nearby.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Once refused, the label shows the failure text and a dialog points the user to the
        // system settings.
        assertEquals("定位失败", text(nearby, R.id.tv_location));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请进入系统设置中打开定位开关，并允许示例应用使用定位服务", text(dialog.getWindow().getDecorView(), R.id.tv_desc));
        // The shops still load without a position, in record order rather than nearest first: six
        // on the first page and eight after the pull-up.
        await("the shops", () -> shopNames(nearby).size() == 6);
        assertNames(Arrays.asList(BY_RECORD).subList(0, 6), shopNames(nearby));
        pullUp(nearby.findViewById(R.id.smartLayout));
        await("the next page", () -> shopNames(nearby).size() == 8);
        assertNames(Arrays.asList(BY_RECORD), shopNames(nearby));

        // The dialog's right button opens the app's details screen in the system settings.
        click(dialog.findViewById(R.id.tv_right));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(nearby).getNextStartedActivity().getAction());
    }

    @Test
    public void buyingThePartnerOfferNeedsALoginAndAPartnerSeesTheCertificateInstead() {
        MainActivity main = launchMain();
        homeGrid(main, 7);
        final CompanyActivity company = follow(main, CompanyActivity.class);
        await("the offer", () -> text(company, R.id.tv_title).length() > 0);
        click(company, R.id.tv_pay);
        LoginActivity login = follow(company, LoginActivity.class);

        // The login is with a user that already holds the partner certificate, so afterwards the
        // page shows it, hides the pay button and the info block, and starts nothing to pay.
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.tv_login);
        await("the login", login::isFinishing);
        back(login, company);
        await("the certificate", () -> company.findViewById(R.id.ll_company).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, company.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, company.findViewById(R.id.ll_info).getVisibility());
        assertTrue(shadowOf(company).peekNextStartedActivity() == null);
    }
}
