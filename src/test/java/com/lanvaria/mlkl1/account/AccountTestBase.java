package com.lanvaria.mlkl1.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.RegisterActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.Store;

/** Shared steps of the account tests: the "my" tab, SMS codes, dialogs, toasts awaited. */
abstract class AccountTestBase extends AppTestBase {

    /** The app launched, the seed's user logged in, on the "my" tab. */
    static MainActivity loggedInOnMyTab() {
        MainActivity main = launchMain();
        login(main);
        return main;
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the latest toast reads {@code text}. */
    static void awaitToast(final String text) {
        waitFor("the toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /** Taps a view of the dialog showing now. */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is showing", dialog);
        click(dialog.findViewById(id));
    }

    /** The SMS code the stand-in's gateway last sent to {@code mobile} for {@code mark} (it is in the log too). */
    static String smsCode(String mobile, String mark) {
        for (JsonElement e : Store.list("sms")) {
            JsonObject sms = e.getAsJsonObject();
            if (sms.get("mobile").getAsString().equals(mobile) && sms.get("mark").getAsString().equals(mark)) {
                return sms.get("code").getAsString();
            }
        }
        throw new AssertionError("no SMS code was sent to " + mobile + " for " + mark);
    }

    /** Taps "获取验证码" and waits for the code to be sent; returns it. */
    static String getCode(RegisterActivity register, String mobile, String mark) {
        click(register, R.id.tv_getCode);
        awaitToast("验证码已发送到手机，请注意查收");
        assertEquals("60s", text(register, R.id.tv_getCode));
        return smsCode(mobile, mark);
    }

    static JsonObject user(String mobile) {
        return Store.find("users", "mobile", mobile);
    }
}
