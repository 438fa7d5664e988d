/*
 * Exercises the referral, promotion QR code, sharing, ranking, messages and contact-us screens
 * from end to end. Each test launches the main screen, logs in against the stub server, reaches a
 * screen through the "my" tab's grid or a main-screen button, and follows the activity it starts.
 * Server data is shaped beforehand with order, and network failure is simulated with breakPath and
 * mend. Private helpers read the results back: decode reads the QR bitmap with ZXing, share
 * reopens the share dialog after its close delay, ranking flattens the list rows, and messages
 * opens the first loaded page.
 */
package com.lanvaria.mlkl1.social;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.ContactUsActivity;
import com.lanvaria.mlkl1.activity.MessageActivity;
import com.lanvaria.mlkl1.activity.MyAgentActivity;
import com.lanvaria.mlkl1.activity.MyAgentChildActivity;
import com.lanvaria.mlkl1.activity.MyRefereeActivity;
import com.lanvaria.mlkl1.activity.PushFirstActivity;
import com.lanvaria.mlkl1.activity.PusherActivity;
import com.lanvaria.mlkl1.activity.WebActivity;
import com.lanvaria.mlkl1.activity.WhoIsKaActivity;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lanvaria.mlkl1.widget.ShareDialog;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test a job of the referrals, the promotion QR code, sharing, rankings, messages and contact us. */
public class SocialTest extends SocialTestBase {

    @Test
    public void myAgentsShowTheCountsTheReferrerAndTheSubAgents() {
        // User 4 has a paid order and user 5 an unpaid one. That gives one agent (4) and two
        // registered-not-ordered users: 5, and 6 with no order at all.
        order("4", "1");
        order("5", "0");
        MainActivity main = launchMain();
        login(main);
        grid(main, 4);
        final MyAgentActivity agents = follow(main, MyAgentActivity.class);
        // The counts load asynchronously and start out as "0", so the test waits for a nonzero
        // agent count.
        waitFor("the counts", () -> !"0".equals(text(agents, R.id.tv_childNum)));
        assertEquals("1", text(agents, R.id.tv_childNum));
        assertEquals("2", text(agents, R.id.tv_regedNum));

        // The agents screen stays usable after a follow, so each of its three rows is tapped on
        // the same screen.
        click(agents, R.id.ll_parent);
        MyRefereeActivity referee = follow(agents, MyRefereeActivity.class);
        assertEquals("推荐人老王", text(referee, R.id.tv_name));
        assertEquals("13800000002", text(referee, R.id.tv_tel));

        click(agents, R.id.ll_child);
        MyAgentChildActivity child = follow(agents, MyAgentChildActivity.class);
        // The title's number in parentheses matches the list length.
        assertEquals("我的代理商(1)", text(child, R.id.title_center));
        ListView list = child.findViewById(R.id.listView);
        // Passing a null convertView makes the adapter inflate and bind a fresh row that can be
        // read without any layout.
        assertEquals("代理小张", text(list.getAdapter().getView(0, null, list), R.id.tv_name));

        click(agents, R.id.ll_reged);
        MyAgentChildActivity reged = follow(agents, MyAgentChildActivity.class);
        assertEquals("已注册未报单(2)", text(reged, R.id.title_center));
        // rows() leaves list headers out, so 2 here means exactly the two users counted above.
        assertEquals(2, rows(reged));
    }

    @Test
    public void promotionQrCodeShowsTheReferralLinkAndSharesItThroughTheShareDialog() throws Exception {
        MainActivity main = launchMain();
        login(main);
        grid(main, 5);
        final PusherActivity pusher = follow(main, PusherActivity.class);
        final ImageView qr = pusher.findViewById(R.id.iv_er);
        // The QR image is generated asynchronously, so the test waits until the ImageView holds a
        // bitmap.
        waitFor("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        // The referee parameter is the logged-in user's id, 1.
        assertEquals("http://app.example/share/reg?referee=1", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        click(pusher, R.id.title_right);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // Copy puts the same link on the clipboard and confirms it with a toast.
        click(share.findViewById(R.id.ll_copy));
        assertEquals("复制成功！", lastToast());
        ClipboardManager clipboard = (ClipboardManager) pusher.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://app.example/share/reg?referee=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The dialog closes after a short delay, and advancing 300 ms lets that happen.
        later(300);
        assertFalse(share.isShowing());
    }

    @Test
    public void aUserWhoIsNotADistributorGetsTheDialogInsteadOfTheQrCode() {
        MainActivity main = launchMain();
        // This account is not a distributor, so cell 5 starts no activity and shows a SelectDialog
        // instead.
        login(main, "13800000003", PASSWORD);
        grid(main, 5);
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SelectDialog && dialog.isShowing());
        // The description view lies inside the dialog's content view, which is why the test
        // searches from android.R.id.content.
        assertEquals("您当前还不是分销商，不能进行推广。请购买商品成为分销商。", text(dialog.findViewById(android.R.id.content), R.id.tv_desc));
    }

    @Test
    public void shareTargetsGoThroughTheShareServiceOnceTheAppIsThereAndStorageIsAllowed() {
        MainActivity main = launchMain();
        login(main);
        grid(main, 5);
        PusherActivity pusher = follow(main, PusherActivity.class);
        // Each target checks that its client app is installed first; with neither installed, only
        // a toast appears.
        click(share(pusher).findViewById(R.id.ll_wx));
        assertEquals("请先安装微信客户端", lastToast());
        click(share(pusher).findViewById(R.id.ll_zone));
        assertEquals("请先安装QQ客户端", lastToast());

        // Installing a package named com.tencent.mm makes the WeChat check pass, so the next share
        // moves on to asking for storage permissions.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(pusher.getPackageManager()).installPackage(weChat);
        click(share(pusher).findViewById(R.id.ll_friend));
        ShadowActivity.PermissionsRequest request = shadowOf(pusher).getLastRequestedPermission();
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Denying both permissions makes the activity offer to open the system settings.
        pusher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("应用需要使用文件读写权限为您服务，是否去设置？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens this app's details page in the system settings.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(pusher).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.lanvaria.mlkl1", settings.getDataString());

        shadowOf(pusher.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // The share report is read back from the log under tag "TAG", which needs
        // LogUtil.isRelease off. The flag is static, so the finally block restores it for later
        // tests.
        LogUtil.isRelease = false;
        try {
            click(share(pusher).findViewById(R.id.ll_wx));
            settle();
        } finally {
            LogUtil.isRelease = true;
        }
        List<String> report = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            report.add(item.msg);
        }
        assertTrue(report.toString(), report.contains("开始分享"));
        // With no real WeChat client present, the share service's last report is a failure that
        // names the WEIXIN platform.
        assertTrue(report.toString(), report.get(report.size() - 1).startsWith("分享失败!") && report.get(report.size() - 1).contains("WEIXIN"));
    }

    @Test
    public void rankingsShowTheContestCoverThenItsRanking() {
        MainActivity main = launchMain();
        login(main);
        tab(main, 0);
        click(main, R.id.iv_push);
        // The first button opens the ranking by referral count.
        WhoIsKaActivity bigShots = follow(main, WhoIsKaActivity.class);
        // Both ranking screens list three users, and the cover image above the rows loads
        // separately.
        awaitRows(bigShots, 3);
        assertCover(bigShots);
        assertEquals(Arrays.asList("1 推荐人老王 5", "2 小美 4", "3 代理小张 1"), ranking(bigShots));

        click(main, R.id.iv_first);
        PushFirstActivity kings = follow(main, PushFirstActivity.class);
        awaitRows(kings, 3);
        assertCover(kings);
        // The second ranking's column header differs, and so do its counts and order.
        assertEquals("共享人数", text(kings, R.id.tv_right));
        assertEquals(Arrays.asList("1 小美 3", "2 推荐人老王 1", "3 代理小张 1"), ranking(kings));
    }

    @Test
    public void messagesArePagedWithLoadMoreAndRefresh() {
        MessageActivity messages = messages();
        ListView list = messages.findViewById(R.id.listView);
        assertEquals("订单发货通知1", text(list.getAdapter().getView(0, null, list), R.id.tv_title));
        // Selecting row 9, the last of the first page, triggers load-more. The second page adds
        // two rows, for 12 in total.
        list.setSelection(9);
        awaitRows(messages, 12);
        assertEquals("积分到账12", text(list.getAdapter().getView(11, null, list), R.id.tv_title));
        later(300);
        SmartRefreshLayout layout = messages.findViewById(R.id.smartLayout);
        // Selecting the last row again triggers another load-more, which adds nothing, so the
        // count stays at 12.
        list.setSelection(11);
        settle();
        later(300);
        assertEquals(12, rows(messages));
        list.setSelection(0);
        // Back at the top, a 400 px pull refreshes the list, which replaces the two pages with the
        // first page of ten.
        pull(layout, 400);
        awaitRows(messages, 10);
    }

    /** The messages screen of the logged-in user, its first page (of ten) loaded. */
    private static MessageActivity messages() {
        MainActivity main = launchMain();
        login(main);
        click(main, R.id.iv_message);
        MessageActivity messages = follow(main, MessageActivity.class);
        awaitRows(messages, 10);
        return messages;
    }

    /** A load-more whose connection drops ends; asked for again, that page comes, so both pages are listed once each. */
    @Test
    public void aFailedLoadMoreOfMessagesLosesNoPage() {
        MessageActivity messages = messages();
        ListView list = messages.findViewById(R.id.listView);
        // A null response on the messages path makes the next request to it fail like a dropped
        // connection.
        breakPath("/v1/user/msg", null);
        list.setSelection(9);
        // The failed load-more leaves a reload view visible.
        waitFor("the retry view", () -> messages.findViewById(R.id.tv_reLoad) != null && messages.findViewById(R.id.tv_reLoad).isShown());
        mend("/v1/user/msg");
        SmartRefreshLayout layout = messages.findViewById(R.id.smartLayout);
        // Each poll advances the clock by 500 ms until the refresh layout stops loading.
        waitFor("the load-more to end", () -> {
            later(500);
            return !layout.isLoading();
        });
        // Scrolling to the current last row asks for the second page again.
        list.setSelection(rows(messages) - 1);
        awaitRows(messages, 12);
        // Exactly 12 rows, with the first page's first title and the second page's last title,
        // show that no page is missing or listed twice.
        assertEquals("订单发货通知1", text(list.getAdapter().getView(0, null, list), R.id.tv_title));
        assertEquals("积分到账12", text(list.getAdapter().getView(11, null, list), R.id.tv_title));
    }

    @Test
    public void contactUsOpensTheChatWithTheUserAndTheHelpAndAboutPages() {
        MainActivity main = launchMain();
        login(main);
        // Cell 7 of the "my" tab's grid opens contact us.
        grid(main, 7);
        ContactUsActivity contact = follow(main, ContactUsActivity.class);
        click(contact, R.id.ll_service);
        MQConversationActivity chat = follow(contact, MQConversationActivity.class);
        // The chat screen's first content child shows the visitor, built from the logged-in user's
        // nickname.
        TextView visitor = (TextView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(visitor.getText().toString().startsWith("访客：小美"));
        click(contact, R.id.ll_help);
        WebActivity help = follow(contact, WebActivity.class);
        assertEquals("帮助中心", text(help, R.id.title_center));
        // Help and about are the same WebActivity, given different titles and page URLs.
        assertEquals("http://app.example/page/help", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        click(contact, R.id.ll_about);
        WebActivity about = follow(contact, WebActivity.class);
        assertEquals("关于我们", text(about, R.id.title_center));
        assertEquals("http://app.example/page/about", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // getPixels fills a row-major ARGB array of width × height ints, which is what
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white for the reader. When no QR code is
        // found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static Dialog share(PusherActivity pusher) {
        // Advancing 300 ms lets any earlier share dialog finish closing before the title button
        // opens a new one.
        later(300);
        click(pusher, R.id.title_right);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertCover(final Activity screen) {
        // The cover counts as shown once its ImageView holds any drawable.
        waitFor("the cover", () -> ((ImageView) screen.findViewById(R.id.iv_icon)).getDrawable() != null);
    }

    /** Each row of a ranking as "place nickname number". */
    private static List<String> ranking(Activity screen) {
        ListView list = screen.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        // The adapter's count includes headers, so the loop starts after them and yields only the
        // ranked rows.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tv_rank) + " " + text(row, R.id.tv_name) + " " + text(row, R.id.tv_num));
        }
        return rows;
    }
}
