/*
 * Covers return and exchange requests: the form opened from a detail line's apply button, its
 * photo picking and quantity limits, the after-sales list with paging and retry, and a request's
 * detail. applyForm, afterSales and open are the entry points, and afterSales and open wait for
 * the next screen's data before returning. Requests land as records in Store's refunds. Tests read
 * them back for type, money, quantity and uploaded images. Some tests seed or alter these records
 * first to drive paging, status display or a repeat request.
 */
package com.lanvaria.mlkl1.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.ApplyBackReplaceActivity;
import com.lanvaria.mlkl1.activity.BackOrReplaceActivity;
import com.lanvaria.mlkl1.activity.BackReplaceInfoActivity;
import com.lanvaria.mlkl1.activity.BigImgActivity;
import com.lanvaria.mlkl1.activity.GoodsOrderInfoActivity;

import org.junit.Test;

import me.iwf.photopicker.PhotoPreviewActivity;
import stubserver.Store;

public class ReturnExchangeTest extends OrdersTestBase {

    /** The return/exchange form of the detail's first line. */
    private static ApplyBackReplaceActivity applyForm(GoodsOrderInfoActivity detail) {
        // The apply button of the detail's first line, drawn through the list's adapter.
        click(row(detail.<ListView>findViewById(R.id.listView), 0).findViewById(R.id.tv_apply));
        return follow(detail, ApplyBackReplaceActivity.class);
    }

    private static BackOrReplaceActivity afterSales(MainActivity main, int rows) {
        // The after-sales list opens from the "my" tab's refund shortcut and is ready once it
        // holds exactly the expected count.
        click(main, R.id.ll_refund);
        BackOrReplaceActivity list = follow(main, BackOrReplaceActivity.class);
        ListView listView = list.findViewById(R.id.listView);
        waitFor(rows + " requests", () -> listView.getAdapter().getCount() == rows);
        return list;
    }

    private static BackReplaceInfoActivity open(BackOrReplaceActivity list, int position) {
        // The item click passes no view, only the position.
        list.<ListView>findViewById(R.id.listView).performItemClick(null, position, position);
        BackReplaceInfoActivity info = follow(list, BackReplaceInfoActivity.class);
        // The request detail is ready once its number field is no longer empty.
        waitFor("the request", () -> !text(info, R.id.tv_orderNo).isEmpty());
        return info;
    }

    @Test
    public void anAfterSalesListThatFailedToLoadMoreIsAskedForAgainAfterTheRetry() {
        BackOrReplaceActivity list = afterSales(myTab(), 1);
        ListView rows = list.findViewById(R.id.listView);
        ViewGroup layers = (ViewGroup) rows.getParent().getParent();
        // The same break, pull up, retry and reload round runs with both replies against the
        // after-sales path.
        for (String reply : new String[]{REFUSED, null}) {
            breakPath("/v1/order/refundLists", reply);
            pullUp(rows);
            waitFor("the retry", () -> layers.findViewById(R.id.tv_reLoad) != null && layers.findViewById(R.id.tv_reLoad).isShown());
            mend("/v1/order/refundLists");
            click(layers.findViewById(R.id.tv_reLoad));
            waitFor("the request", () -> rows.isShown() && rows.getAdapter().getCount() == 1);
        }
    }

    @Test
    public void aReturnWithPhotosIsAskedThenListedAndShown() throws Exception {
        photosOnDevice(6);
        MainActivity main = myTab();
        ApplyBackReplaceActivity apply = applyForm(detail(main, "100004"));
        assertEquals("爽肤水", text(apply, R.id.tv_title));
        // Committing before a reason is typed shows a toast instead of sending.
        assertEquals("请输入原因", toastAfter(apply.findViewById(R.id.tv_commit)));
        type(apply, R.id.tv_content, "颜色与图片不符");
        GridView grid = apply.findViewById(R.id.gridView);
        pickPhotos(apply, grid, 6);
        // The counts fit a grid of at most five cells. Six picks show five cells; after one is
        // removed the add cell returns, still five cells; the record then holds four images.
        assertEquals(5, grid.getCount());
        // the preview takes one away, and the add cell is back
        grid.performItemClick(null, 0, 0);
        PhotoPreviewActivity preview = follow(apply, PhotoPreviewActivity.class);
        LinearLayout bar = (LinearLayout) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Child 2 of the preview's top bar removes the photo being previewed.
        click(bar.getChildAt(2));
        back(preview, apply);
        assertEquals(5, grid.getCount());
        click(apply, R.id.tv_commit);
        waitFor("the request", apply::isFinishing);
        // The upload authorisation and the return request are both expected over https.
        assertEquals("https", schemeOf("/v1/user/getUploadAuth"));
        assertEquals("https", schemeOf("/v1/order/goodsRefundV2"));
        JsonObject refund = Store.find("refunds", "refund_no", "200002");
        // Type "2" is a return; the list row below shows its type name.
        assertEquals("2", refund.get("type").getAsString());
        assertEquals("179.00", refund.get("money").getAsString());
        assertEquals(4, uploaded(refund.getAsJsonArray("images")));

        BackOrReplaceActivity list = afterSales(main, 2);
        ListView rows = list.findViewById(R.id.listView);
        // The new request, 200002, heads the list above the seeded one.
        assertEquals("售后编号: 200002", text(row(rows, 0), R.id.tv_orderNo));
        assertEquals("售后类型: 退货", text(row(rows, 0), R.id.tv_type));
        BackReplaceInfoActivity info = open(list, 0);
        assertEquals("待审核", text(info, R.id.tv_status));
        assertEquals("100004", text(info, R.id.tv_contact_orderNo));
        assertEquals("颜色与图片不符", text(info, R.id.tv_problemDesc));
        GridView photos = info.findViewById(R.id.gridView);
        assertEquals(4, photos.getCount());
        photos.performItemClick(null, 1, 1);
        // Tapping grid position 1 opens the big image with a one-based title: the second of four.
        assertEquals("2/4", text(follow(info, BigImgActivity.class), R.id.tv_title));
    }

    @Test
    public void theQuantityStaysWithinWhatWasBoughtAndNotYetAskedFor() throws Exception {
        photosOnDevice(2);
        // The order is set to status 20, because the apply button shows only then.
        order("100003").addProperty("status", "20");
        GoodsOrderInfoActivity detail = detail(myTab(), "100003");
        ApplyBackReplaceActivity apply = applyForm(detail);
        for (int i = 0; i < 3; i++) {
            click(apply, R.id.iv_add);
        }
        // Three taps on add stop at 2, the quantity bought on this order, and three on minus stop
        // at 1.
        assertEquals("2", text(apply, R.id.tv_number));
        for (int i = 0; i < 3; i++) {
            click(apply, R.id.iv_minus);
        }
        assertEquals("1", text(apply, R.id.tv_number));
        click(apply, R.id.iv_add);
        // Choosing replace records type "3" instead of the return's "2".
        click(apply, R.id.tv_replace);
        type(apply, R.id.tv_content, "尺寸不合适");
        click(apply, R.id.tv_commit);
        waitFor("the request", apply::isFinishing);
        JsonObject refund = Store.find("refunds", "order_no", "100003");
        assertEquals("3", refund.get("type").getAsString());
        assertEquals("2", refund.get("goods_num").getAsString());

        // both bought are asked for: another request is refused and the form stays
        apply = applyForm(detail);
        type(apply, R.id.tv_content, "再申请一次");
        pickPhotos(apply, apply.<GridView>findViewById(R.id.gridView), 2);
        // With both items already requested, a new request is refused with a toast and the form
        // stays open.
        assertEquals("该商品已申请过退换货", toastAfter(apply.findViewById(R.id.tv_commit)));
        assertFalse(apply.isFinishing());
        // a refused request holds none: sent again, the photos are uploaded again and one request is made
        refund.addProperty("status", "2");
        click(apply, R.id.tv_commit);
        waitFor("the request", apply::isFinishing);
        settle();
        assertEquals(2, Store.filter("refunds", "order_no", "100003").size());
    }

    @Test
    public void theAfterSalesListPagesAndTheDetailFollowsTheStatus() {
        JsonObject seeded = Store.find("refunds", "refund_no", "200001");
        // Ten copies of the seeded request are added as 200002 to 200011, each with an earlier
        // at_time, so the list needs a second page.
        for (int i = 2; i <= 11; i++) {
            JsonObject older = seeded.deepCopy();
            older.addProperty("refund_no", String.valueOf(200000 + i));
            older.addProperty("at_time", "2024-04-" + (10 + i) + " 10:00:00");
            Store.list("refunds").add(older);
        }
        MainActivity main = myTab();
        BackOrReplaceActivity list = afterSales(main, 10);
        ListView rows = list.findViewById(R.id.listView);
        pullUp(rows);
        waitFor("the second page", () -> rows.getAdapter().getCount() == 11);
        // The first page holds ten, and the pull up brings the eleventh. The copy with the
        // earliest at_time, 200002, ends last.
        assertEquals("售后编号: 200002", text(row(rows, 10), R.id.tv_orderNo));

        BackReplaceInfoActivity info = open(list, 0);
        assertEquals("200001", text(info, R.id.tv_orderNo));
        assertEquals("换货", text(info, R.id.tv_type));
        assertTrue(shown(info, R.id.ll_checkErrorReason));
        assertEquals("商品已拆封使用，不符合换货条件", text(info, R.id.tv_checkErrorDesc));
        // A refused exchange shows its refusal reason and no refund amount.
        assertFalse(shown(info, R.id.tv_backMoney));

        // The record is rewritten as a refunded return, and the detail is reopened so it reads the
        // new status.
        seeded.addProperty("type", "2");
        seeded.addProperty("type_name", "退货");
        seeded.addProperty("status", "8");
        seeded.addProperty("refund_money", "179.00");
        seeded.addProperty("message", "退款已退回余额");
        back(info, list);
        info = open(list, 0);
        assertFalse(shown(info, R.id.ll_checkErrorReason));
        assertTrue(shown(info, R.id.ll_back));
        assertEquals("￥179.00", text(info, R.id.tv_back_price));
        assertEquals("退款已退回余额", text(info, R.id.tv_reason));
    }

    @Test
    public void aRefusedRequestStaysAndIsSentAgainWithThePhotosLeft() throws Exception {
        // Two decodable photos and a newer undecodable one, with storage set up so photos are
        // compressed before upload.
        photosOnDeviceTheNewestUndecodable(2);
        ApplyBackReplaceActivity apply = applyForm(detail(myTab(), "100004"));
        type(apply, R.id.tv_content, "颜色与图片不符");
        GridView grid = apply.findViewById(R.id.gridView);
        pickPhotos(apply, grid, 3);
        breakPath("/v1/order/goodsRefundV2", REFUSED);
        assertEquals("服务繁忙", toastAfter(apply.findViewById(R.id.tv_commit)));
        settle();
        assertFalse(apply.isFinishing());
        // The refused send leaves only the order's existing request, and the form stays open for
        // another try.
        assertEquals(1, Store.filter("refunds", "order_no", "100004").size());

        // one of the good photos is taken away, and the request is sent again
        mend("/v1/order/goodsRefundV2");
        // Grid position 1 is removed, leaving two of the three picked photos; both land in the new
        // record and both are found among the uploads.
        grid.performItemClick(null, 1, 1);
        PhotoPreviewActivity preview = follow(apply, PhotoPreviewActivity.class);
        LinearLayout bar = (LinearLayout) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(bar.getChildAt(2));
        back(preview, apply);
        click(apply, R.id.tv_commit);
        waitFor("the request", apply::isFinishing);
        settle();
        assertEquals(2, Store.filter("refunds", "order_no", "100004").size());
        JsonObject refund = Store.find("refunds", "refund_no", "200002");
        assertEquals(2, refund.getAsJsonArray("images").size());
        assertEquals(2, uploaded(refund.getAsJsonArray("images")));
    }
}
