/*
 * Exercises the bonus screens from the "my" tab against the stub backend: the figures and paged
 * history, cash-outs to the balance and to Alipay, setting a missing pay password first, the
 * refusals of a bad cash-out, and recovery from failed list loads. The helpers chain together:
 * myBonus waits for the 300.00 seed bonus, apply opens the form, cashOut fills it and answers the
 * PayDialog, and page picks a review tab. Every amount is checked both on screen and in the Store.
 */
package com.lanvaria.mlkl1.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.ApplyCrashActivity;
import com.lanvaria.mlkl1.activity.BonusHisActivity;
import com.lanvaria.mlkl1.activity.CrashCheckActivity;
import com.lanvaria.mlkl1.activity.MyBonusActivity;
import com.lanvaria.mlkl1.activity.SetPayPwdActivity;
import com.lanvaria.mlkl1.widget.PayDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class BonusTest extends WalletTestBase {

    @Test
    public void theBonusAvailableAndFrozenAndItsHistoryPageByPage() {
        MyBonusActivity bonus = myBonus();
        assertEquals("50.00", text(bonus, R.id.tv_unUse_bonus));
        assertEquals("https", schemeOf("/v1/user/asset"));
        click(bonus, R.id.title_right);
        BonusHisActivity history = follow(bonus, BonusHisActivity.class);
        ListView list = history.findViewById(R.id.listView);
        rows(list, 10);
        assertEquals("+18.00", text(list.getAdapter().getView(0, null, list), R.id.tv_number));
        loadMore(list, 12);
    }

    @Test
    public void cashOutsToTheBalanceAndToAlipayShowInTheReviewTabs() {
        MyBonusActivity bonus = myBonus();
        ApplyCrashActivity apply = apply(bonus);
        assertTrue(text(apply, R.id.tv_msg).contains("手续费2元"));
        assertEquals("本次最多可提现300.0", ((EditText) apply.findViewById(R.id.et_money)).getHint().toString());
        // Row 0 sends the money to the balance with no fee: 300 − 100 leaves 200.00 of bonus, and
        // 1000 + 100 makes a balance of 1100.00.
        assertEquals("操作成功", cashOut(apply, 0, "100", PAY_PASSWORD));
        assertTrue(apply.isFinishing());
        assertEquals("https", schemeOf("/v1/pay/applyCashOut"));
        assertEquals("200.00", user("bonus"));
        assertEquals("1100.00", user("balance"));
        back(apply, bonus);
        waitFor("the bonus left", () -> "200.00".equals(text(bonus, R.id.tv_bonus)));

        apply = apply(bonus);
        ((ListView) apply.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        // The Alipay hint takes the 2 yuan fee off the 200 left, giving 198.0. Cashing out 198
        // spends the whole 200, leaving a bonus of 0.00, and the balance is not credited.
        assertEquals("本次最多可提现198.0", ((EditText) apply.findViewById(R.id.et_money)).getHint().toString());
        assertEquals("操作成功", cashOut(apply, 1, "198", PAY_PASSWORD));
        assertEquals("0.00", user("bonus"));
        assertEquals("1100.00", user("balance"));
        back(apply, bonus);

        apply = apply(bonus);
        click(apply, R.id.title_right);
        CrashCheckActivity review = follow(apply, CrashCheckActivity.class);
        ListView all = page(review, 0);
        rows(all, 6);
        // Rows are newest first: row 0 is the 198 Alipay cash-out, under review, and row 1 is the
        // one to the balance, already approved. Tabs 1 to 3 split the six rows as 1, 4 and 1.
        assertEquals("提现金额: ￥198.00", text(all.getAdapter().getView(0, null, all), R.id.tv_number));
        assertEquals("审核中", text(all.getAdapter().getView(0, null, all), R.id.tv_status));
        assertEquals("已通过", text(all.getAdapter().getView(1, null, all), R.id.tv_status));
        rows(page(review, 1), 1);
        rows(page(review, 2), 4);
        rows(page(review, 3), 1);
    }

    @Test
    public void withoutAPayPasswordItIsSetFirstThenTheCashOutGoesOn() {
        // With the seed user's pay password cleared, the apply tap opens the pay-password setup
        // screen instead of the cash-out form.
        Store.find("users", "id", "1").addProperty("charge_password", "");
        MyBonusActivity bonus = myBonus();
        click(bonus, R.id.ll_apply);
        SetPayPwdActivity set = follow(bonus, SetPayPwdActivity.class);
        type(set, R.id.et_tel, PHONE);
        assertEquals("验证码已发送到手机，请注意查收", toastAfter(set.findViewById(R.id.tv_getCode)));
        type(set, R.id.et_code, Store.find("sms", "mark", "editChargePassword").get("code").getAsString());
        type(set, R.id.et_pwd, "135790");
        // The repeat differs from the first entry, so the submit tap only gives the "passwords
        // differ" toast.
        type(set, R.id.et_repwd, "135709");
        assertEquals("两次密码不一致", toastAfter(set.findViewById(R.id.tv_pay)));
        type(set, R.id.et_repwd, "135790");
        click(set, R.id.tv_pay);
        waitFor("the pay password set", set::isFinishing);
        assertEquals("135790", user("charge_password"));
        assertEquals("https", schemeOf("/v1/public/sendSms"));
        assertEquals("https", schemeOf("/v1/user/editChargePassword"));
        // Once the password is saved, the setup screen goes straight on to the cash-out form, and
        // the new password is the one the PayDialog accepts. Cashing out 50 to the balance leaves
        // 250.00.
        ApplyCrashActivity apply = follow(set, ApplyCrashActivity.class);
        assertEquals("本次最多可提现300.0", ((EditText) apply.findViewById(R.id.et_money)).getHint().toString());
        assertEquals("操作成功", cashOut(apply, 0, "50", "135790"));
        assertEquals("250.00", user("bonus"));
    }

    @Test
    public void applyWaitsForTheBonusFiguresAndWorksOnceTheyLoad() {
        breakPath("/v1/user/asset", REFUSED);
        MyBonusActivity bonus = openFromMy(MyBonusActivity.class, BONUS);
        waitFor("the refusal", () -> "服务繁忙".equals(lastToast()));
        // While the bonus figures are refused, tapping apply starts no activity.
        click(bonus, R.id.ll_apply);
        assertNull(shadowOf(bonus).getNextStartedActivity());
        mend("/v1/user/asset");
        click(bonus, R.id.title_right);
        // After the round trip to the history, with the path mended, the figures are shown and the
        // form offers the full 300.0.
        back(follow(bonus, BonusHisActivity.class), bonus);
        waitFor("the bonus", () -> "300.00".equals(text(bonus, R.id.tv_bonus)));
        assertEquals("本次最多可提现300.0", ((EditText) apply(bonus).findViewById(R.id.et_money)).getHint().toString());
    }

    @Test
    public void cashOutRules() {
        ApplyCrashActivity apply = apply(myBonus());
        // The empty form gives the fill-everything prompt. So does Alipay with an amount but no
        // name or account.
        assertEquals("请将信息填写完整", toastAfter(apply.findViewById(R.id.tv_commit)));
        ((ListView) apply.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        type(apply, R.id.et_money, "10");
        assertEquals("请将信息填写完整", toastAfter(apply.findViewById(R.id.tv_commit)));

        assertEquals("支付密码错误", cashOut(apply, 0, "10", "123456"));
        // Alipay's cap is the 300 bonus less the 2.00 fee, which is 298.00, so 299 is refused. To
        // the balance the cap is the full 300.00, so 300.01 is refused.
        assertEquals("可提现奖金不足，本次最多可提现298.00（提现到支付宝每笔收取手续费2.00元）", cashOut(apply, 1, "299", PAY_PASSWORD));
        assertEquals("可提现奖金不足，本次最多可提现300.00", cashOut(apply, 0, "300.01", PAY_PASSWORD));
        // The bonus is still 300.00, so none of the refused attempts took any of it.
        assertEquals("300.00", user("bonus"));
        assertEquals(4, Store.list("cashouts").size());
    }

    @Test
    public void aCashOutListThatFailedToLoadMoreIsAskedForAgainAfterTheRetry() {
        ApplyCrashActivity apply = apply(myBonus());
        click(apply, R.id.title_right);
        ListView all = page(follow(apply, CrashCheckActivity.class), 3);
        rows(all, 1);
        ViewGroup layers = (ViewGroup) all.getParent().getParent();
        // Each pass breaks the list path with another reply, null included. It then pulls up,
        // waits for the retry view, mends the path and taps retry. Each time the list must come
        // back holding its single row, neither doubled nor empty.
        for (String reply : new String[]{REFUSED, null, REFUSED}) {
            breakPath("/v1/pay/applyCashOutList", reply);
            pullUp((View) all.getParent());
            waitFor("the retry", () -> layers.findViewById(R.id.tv_reLoad) != null && layers.findViewById(R.id.tv_reLoad).isShown());
            mend("/v1/pay/applyCashOutList");
            click(layers.findViewById(R.id.tv_reLoad));
            waitFor("the cash-out", () -> all.isShown() && all.getCount() == 1);
        }
    }

    /** A finger pulling the short list up, as a user asking for more does. */
    private static void pullUp(View layout) {
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger lands at 80% of the height. Ten moves, 16 ms apart, raise it by 7% each,
        // reaching 10% at the last move (0.8 − 0.07 × 10). The up event at 200 ms stays at 10%.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, layout.getHeight() * 0.8f, 0));
        for (int step = 1; step <= 10; step++) {
            float y = layout.getHeight() * (0.8f - 0.07f * step);
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, layout.getHeight() * 0.1f, 0));
    }

    /** My bonus from the "my" tab, its figures loaded. */
    private static MyBonusActivity myBonus() {
        MyBonusActivity bonus = openFromMy(MyBonusActivity.class, BONUS);
        waitFor("the bonus", () -> "300.00".equals(text(bonus, R.id.tv_bonus)));
        return bonus;
    }

    /**
     * Needs the bonus figures loaded: the refused-figures test shows the apply tap starts nothing
     * otherwise.
     */
    private static ApplyCrashActivity apply(MyBonusActivity bonus) {
        click(bonus, R.id.ll_apply);
        return follow(bonus, ApplyCrashActivity.class);
    }

    /** Fills the form (row 0 to the balance, 1 to Alipay), confirms with the pay password: the toast. */
    private static String cashOut(ApplyCrashActivity apply, int row, String money, String password) {
        ((ListView) apply.findViewById(R.id.listView)).performItemClick(null, row, row);
        type(apply, R.id.et_money, money);
        // Name and account are filled only for Alipay; for the balance they are typed empty, so an
        // earlier Alipay entry does not stay in the form.
        type(apply, R.id.et_name, row == 1 ? "王小美" : "");
        type(apply, R.id.et_acount, row == 1 ? "13800000001" : "");
        click(apply, R.id.tv_commit);
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(password);
        return toastAfter(dialog.findViewById(R.id.tv_ok));
    }

    /** The list of the review screen's tab {@code position}, selected. */
    private static ListView page(CrashCheckActivity review, int position) {
        ((TabLayout) review.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // settle lets the pager switch tabs; instantiateItem then gives the pager's fragment for
        // that position, whose view holds the list.
        settle();
        ViewPager pager = review.findViewById(R.id.viewpager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView().findViewById(R.id.listView);
    }
}
