/*
 * Drives the review flow for ordered goods, services and courses through the app's screens against
 * the stub backend's Store. Each test opens a review center from a shortcut on the user's tab and
 * waits for its waiting list. It then opens the review form from a row and fills in text, a star
 * and sometimes photos. It checks the record the backend stored and how the center, the review
 * page and the goods page show it afterwards. Failure paths break an endpoint with breakPath, let
 * the screen react, then mend it before the retry, so the retried request reaches a working
 * endpoint.
 */
package com.lanvaria.mlkl1.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.EvalActivity;
import com.lanvaria.mlkl1.activity.LookEvalActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.WaitEvalActivity;

import org.junit.Test;

import me.iwf.photopicker.PhotoPreviewActivity;
import stubserver.Store;

public class ReviewTest extends OrdersTestBase {

    /**
     * Taps the shortcut, follows the review center it starts, and calls list with the expected
     * number of waiting lines before handing the center back; every test begins its work on the
     * center through this helper.
     */
    private static WaitEvalActivity reviews(MainActivity main, int shortcut, int waiting) {
        click(main, shortcut);
        WaitEvalActivity center = follow(main, WaitEvalActivity.class);
        list(center, waiting);
        return center;
    }

    /**
     * The tests compare the whole title, count included, for example the reviewed tab reading "已评价
     * 1".
     */
    private static String tabTitle(WaitEvalActivity center, int tab) {
        return tabs(center).getTabAt(tab).getText().toString();
    }

    /** A tap on star {@code star} (from 1) of the review's rating bar, on its left or right half. */
    private static void tapStar(EvalActivity eval, int star, boolean rightHalf) {
        View bar = eval.findViewById(R.id.rating_bar);
        // Treats each star as a square as wide as the bar's inner height, followed by a gap of a
        // quarter star, so one star's pitch is 1.25 times its size.
        float size = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        // Example: with an inner height of 40 and a left padding of 8, the pitch is 50, so the
        // left half of star 4 is at 8 + 3 x 50 + 10 = 168 and its right half at 8 + 150 + 30 =
        // 188; y is half the star size.
        float x = bar.getPaddingLeft() + (star - 1) * size * 1.25f + (rightHalf ? 0.75f : 0.25f) * size;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make one tap; the tests then expect 4
        // stored for the left half of star 4 and 5 for the right half of star 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, size / 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, size / 2, 0));
    }

    /** The user's review of a line, as the backend holds it. */
    private static JsonObject review(String orderNo) {
        // Returns on the first stored comment for the order number, or null when the filter yields
        // none, which the refused-review test asserts.
        for (Object e : Store.filter("comments", "order_no", orderNo)) {
            return (JsonObject) e;
        }
        return null;
    }

    @Test
    public void aReviewListThatFailedToLoadMoreIsAskedForAgainAfterTheRetry() {
        RecyclerView waiting = list(reviews(myTab(), R.id.ll_waitEval, 1), 1);
        // The retry view is looked up two levels above the list, in the container that holds both
        // the list and the retry view.
        ViewGroup layers = (ViewGroup) waiting.getParent().getParent();
        // Three rounds, the middle one with a null reply, check that the retry works again after
        // an earlier retry, for each kind of broken reply.
        for (String reply : new String[]{REFUSED, null, REFUSED}) {
            breakPath("/v1/order/commentGoodsList", reply);
            pullUp(waiting);
            waitFor("the retry", () -> layers.findViewById(R.id.tv_reLoad) != null && layers.findViewById(R.id.tv_reLoad).isShown());
            // The path is mended before the retry tap, so the reload reaches a working endpoint
            // and must bring back the single waiting line.
            mend("/v1/order/commentGoodsList");
            click(layers.findViewById(R.id.tv_reLoad));
            waitFor("the line", () -> waiting.isShown() && waiting.getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void aGoodsLineIsReviewedThenShownAsReviewedAndOnTheProductPage() throws Exception {
        // One photo is put on the device so the picker below has one to choose.
        photosOnDevice(1);
        MainActivity main = myTab();
        WaitEvalActivity center = reviews(main, R.id.ll_waitEval, 1);
        assertEquals("实物商品评价中心", text(center, R.id.title_center));
        // Before anything is reviewed, the reviewed tab already counts 1.
        waitFor("the counts", () -> "已评价 1".equals(tabTitle(center, 1)));
        RecyclerView waiting = list(center, 1);
        assertEquals("爽肤水", text(row(waiting, 0), R.id.tv_title));
        click(row(waiting, 0).findViewById(R.id.tv_eval));
        EvalActivity eval = follow(center, EvalActivity.class);
        // An empty submit is refused first for the missing text, and once text is typed, for the
        // missing rating, so the form checks them in that order.
        assertEquals("请输入评价内容", toastAfter(eval.findViewById(R.id.tv_commit)));
        type(eval, R.id.et_content, "很好用，会回购");
        assertEquals("请选择评分", toastAfter(eval.findViewById(R.id.tv_commit)));
        tapStar(eval, 4, false);
        pickPhotos(eval, eval.<GridView>findViewById(R.id.gridView), 1);
        click(eval, R.id.tv_commit);
        // The form finishes only after the send succeeds; waiting on isFinishing therefore waits
        // for the backend's reply.
        waitFor("the review", eval::isFinishing);
        // Order 100004 is the line just reviewed; its record holds the star as a string and one
        // uploaded image.
        JsonObject review = review("100004");
        assertEquals("4", review.get("star").getAsString());
        assertEquals(1, uploaded(review.getAsJsonArray("images")));
        // Both the upload authorisation request and the comment request must have gone out over
        // https.
        assertEquals("https", schemeOf("/v1/user/getUploadAuth"));
        assertEquals("https", schemeOf("/v1/order/commentGoods"));

        back(eval, center);
        // Back on the center, the waiting list is empty and the counts move to reviewed 2 and
        // waiting 0.
        list(center, 0);
        waitFor("the counts", () -> "已评价 2".equals(tabTitle(center, 1)));
        assertEquals("待评价 0", tabTitle(center, 0));
        tabs(center).getTabAt(1).select();
        RecyclerView reviewed = list(center, 2);
        // Reviewed rows show the view-review label on the button; the first row is the line just
        // reviewed, as the text on the review page confirms.
        assertEquals("查看评价", text(row(reviewed, 0), R.id.tv_eval));
        click(row(reviewed, 0).findViewById(R.id.tv_eval));
        LookEvalActivity look = follow(center, LookEvalActivity.class);
        waitFor("the review", () -> "很好用，会回购".equals(text(look, R.id.tv_content)));
        assertEquals("小美", text(look, R.id.tv_name));
        assertEquals(1, look.<GridView>findViewById(R.id.grid_img).getCount());
        back(look, center);

        // Tapping the row itself, not its button, opens the goods page, whose second tab lists the
        // review just written.
        click(row(reviewed, 0));
        ProductInfoActivity page = follow(center, ProductInfoActivity.class);
        waitFor("the goods page", () -> "爽肤水".equals(text(page, R.id.tv_title)));
        ((TabLayout) page.findViewById(R.id.tabLayout1)).getTabAt(1).select();
        RecyclerView onPage = page.findViewById(R.id.recyclerView);
        waitFor("the reviews", () -> onPage.getAdapter().getItemCount() == 1);
        assertEquals("很好用，会回购", text(row(onPage, 0), R.id.tv_content));
    }

    @Test
    public void servicesAndCoursesAreReviewedOnceUsedOrBought() {
        // The order is changed in the store before the app is started, so the service center reads
        // it with the new status and lists two lines.
        order("100006").getAsJsonObject("secret_key").addProperty("status", "1");
        MainActivity main = myTab();
        WaitEvalActivity center = reviews(main, R.id.ll_server_waitEval, 2);
        assertEquals("服务商品评价中心", text(center, R.id.title_center));
        RecyclerView waiting = list(center, 2);
        assertEquals("肩颈理疗", text(row(waiting, 0), R.id.tv_title));
        assertEquals("化妆基础课", text(row(waiting, 1), R.id.tv_title));
        // Row 1 is the course; it gets the right half of star 5, and the store then holds 5.
        click(row(waiting, 1).findViewById(R.id.tv_eval));
        EvalActivity eval = follow(center, EvalActivity.class);
        // The form keeps the center's service title.
        assertEquals("服务商品评价中心", text(eval, R.id.title_center));
        type(eval, R.id.et_content, "讲得很清楚");
        tapStar(eval, 5, true);
        click(eval, R.id.tv_commit);
        waitFor("the review", eval::isFinishing);
        assertEquals("5", review("100007").get("star").getAsString());
        back(eval, center);
        // After the review, the waiting list drops to one line and the reviewed count rises to 1.
        list(center, 1);
        waitFor("the counts", () -> "已评价 1".equals(tabTitle(center, 1)));
    }

    @Test
    public void aRefusedReviewStaysAndIsSentAgainWithThePhotosLeft() throws Exception {
        photosOnDeviceTheNewestUndecodable(2);
        MainActivity main = myTab();
        WaitEvalActivity center = reviews(main, R.id.ll_waitEval, 1);
        click(row(list(center, 1), 0).findViewById(R.id.tv_eval));
        EvalActivity eval = follow(center, EvalActivity.class);
        type(eval, R.id.et_content, "很好用，会回购");
        tapStar(eval, 4, false);
        GridView grid = eval.findViewById(R.id.gridView);
        // Three photos are picked; the refused send below must leave them in the form.
        pickPhotos(eval, grid, 3);
        breakPath("/v1/order/commentGoods", REFUSED);
        // The refused send shows the busy message, leaves the form open and stores no comment.
        assertEquals("服务繁忙", toastAfter(eval.findViewById(R.id.tv_commit)));
        settle();
        assertFalse(eval.isFinishing());
        assertNull(review("100004"));

        // one of the good photos is taken away, and the review is sent again
        mend("/v1/order/commentGoods");
        // Tapping the second photo opens its preview; the third child of the preview's top bar
        // takes the photo away before the test goes back to the form.
        grid.performItemClick(null, 1, 1);
        PhotoPreviewActivity preview = follow(eval, PhotoPreviewActivity.class);
        LinearLayout bar = (LinearLayout) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(bar.getChildAt(2));
        back(preview, eval);
        click(eval, R.id.tv_commit);
        waitFor("the review", eval::isFinishing);
        settle();
        // Exactly one comment is stored, so the refused attempt left no record, and it carries the
        // two photos still in the form, both uploaded.
        assertEquals(1, Store.filter("comments", "order_no", "100004").size());
        assertEquals(2, review("100004").getAsJsonArray("images").size());
        assertEquals(2, uploaded(review("100004").getAsJsonArray("images")));
    }
}
