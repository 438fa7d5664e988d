/*
 * Checks the update dialog the main screen shows when the home data's Android version entry
 * differs from the app's version code. Each test edits that entry in the Store seed before home()
 * loads it, and a hook before each test resets the flag that lets the check run. The download path
 * goes through a permission grant handed straight to the activity. It ends in the dialog's failure
 * state, with the downloaded file removed.
 */
package com.lanvaria.mlkl1.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import stubserver.Store;

public class UpdateTest extends HomeTestBase {

    /** The update check runs once per process: each test starts as a fresh process would. */
    @Before
    public void freshProcess() {
        // Clears the flag a test earlier in the same run may have set, so the check runs again
        // here.
        UserHelper.getInstance().setShowUpdate(false);
    }

    @Test
    public void newerVersionShowsNotesDownloadsAndRefusesAFileNotSignedAsTheApp() {
        // Raises the seed's version number to 2 so it no longer matches the app's version code,
        // which the unchanged seed does match.
        android().addProperty("version_number", "2");
        MainActivity main = updateShown();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(dialog, R.id.tv_title));
        assertEquals("修复已知问题", text(dialog, R.id.tv_content));
        // The close icon shows because this update is not forced.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());

        // Tapping update switches the title to the updating text and has the activity ask for
        // storage permissions.
        click(dialog.findViewById(R.id.tv_update));
        assertEquals("正在更新中...", text(dialog, R.id.tv_title));
        // The host grants the storage permissions the dialog asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The grant is recorded in the shadow application and then delivered by calling
        // onRequestPermissionsResult with the same request code, since Robolectric does not answer
        // a permission request by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // The download itself runs to 100 percent before the dialog turns to its failure title.
        waitFor("the download to end", () -> "更新失败!".equals(text(dialog, R.id.tv_title)));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("100%", text(dialog, R.id.tv_progress));
        // The expected download location, under external storage in a folder named after the
        // package; it must be gone after the refusal.
        File download = new File(Environment.getExternalStorageDirectory() + "/" + main.getPackageName() + "/download", "update.apk");
        assertFalse("the refused file is deleted", download.exists());
        assertEquals("重新下载", text(dialog, R.id.tv_update));
        assertEquals(main.getString(R.string.error_down_net), text(dialog, R.id.tv_content));
        // Closing from the failure state dismisses the dialog.
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        android().addProperty("version_number", "2");
        // is_focus set to 1 makes the update forced: the close icon is hidden and back leaves the
        // dialog showing.
        android().addProperty("is_focus", "1");
        updateShown();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        // Guards the precondition that the unchanged seed names exactly the app's version code.
        assertEquals(String.valueOf(SystemUtil.getAppVersionCode()),
                android().get("version_number").getAsString());
        home();
        // 3000 ms is twice the 1500 ms after which updateShown finds the dialog, so no update
        // dialog now means none was shown.
        later(3000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    private static JsonObject android() {
        // Returns the live seed object, so properties added to it change what the backend serves.
        return Store.object("home").getAsJsonObject("version").getAsJsonObject("android");
    }

    /** The app started; the update dialog shows on the main screen once the home data is in. */
    private static MainActivity updateShown() {
        MainActivity main = home();
        // The dialog comes a little after the home data, so the clock is moved 1500 ms before it
        // is looked for.
        later(1500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
