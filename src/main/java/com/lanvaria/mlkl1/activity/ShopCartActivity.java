/*
 * Shows the shopping cart and keeps it in step with the server. onResume fetches the cart into a
 * ShopcartAdapter. The adapter reports the running total, delete requests and the all-selected
 * state back through a CheckChangeListener, and the activity updates the price label, posts a
 * removal, or sets the select-all box. onPause uploads the adapter's whole list as JSON in one
 * batch request. Checkout hands the selected goods to CommitOrderActivity, and leaving returns the
 * adapter's item count. initView must run before onResume, because every network callback and
 * lifecycle hook uses the adapter it creates.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ShopcartAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ShopCart;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.GsonUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.widget.CustomDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 商城购物车
 */
public class ShopCartActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.check_all)
    CheckBox checkAll;

    /**
     * Created once in initView and shared by the list, both listeners, the lifecycle hooks and
     * every request callback.
     */
    private ShopcartAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        synShopCart();
    }

    //同步购物车
    private void synShopCart() {
        // Skips the upload when the list is empty or adapter.isUpdate() is false, so an untouched
        // or empty cart sends no batch request.
        if (adapter.getDataList().size() != 0 && adapter.isUpdate()) {
            LogUtil.d("同步购物车");
            String json = GsonUtils.toJson(adapter.getDataList());
            OkGo.<BaseBean>post(" http://app.mall.example/v1/cartV2/batchSetCart")
                    .params("param", json)
                    .execute(new DataCallback<BaseBean>() {
                        @Override
                        protected void success(BaseBean data) {

                        }
                    });
        }
    }

    private void initView() {
        titleCenter.setText("购物车");
        // Hands llParent to the base class before showLoading at the end of this method and
        // showContent/showEmpty/showRetry in reloadData are used.
        initloadManager(llParent);

        adapter = new ShopcartAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new CustomDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_draw, 0));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                LogUtil.d("点击：" + position);
                // Selection lives in the adapter; totals and the select-all state are not computed
                // here but come back through the CheckChangeListener below.
                adapter.selectItem(position);
            }
        });
        //回调
        adapter.setCheckChangeListener(new ShopcartAdapter.CheckChangeListener() {
            @Override
            public void onResult(String money) {
                tvPrice.setText("￥" + money);
            }

            @Override
            public void onDelete(int position, String goodsAttr) {
                // The position indexes the adapter's current list to get the goods id, and the
                // attribute string is sent with it so the removal names one specific entry.
                deleteGoods(adapter.getDataList().get(position).getGoods_id(), goodsAttr);
            }

            @Override
            public void selectAll(boolean isAll) {
                changeSelectAll(isAll);
            }
        });

        // Checking selects every item, but unchecking clears the selection only if the adapter
        // says all are selected. When deselecting one item makes changeSelectAll(false) uncheck
        // the box by code, this listener fires with false but the adapter is no longer
        // all-selected, so the remaining selections survive.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    adapter.selectAll(true);
                } else if (adapter != null && adapter.isSelectAll()) {
                    adapter.selectAll(false);
                }
            }
        });
        // Only the loading state is shown here; the first fetch comes from onResume, which follows
        // onCreate.
        showLoading();
    }

    //删除商品
    private void deleteGoods(String goodsId, String attr) {
        // The dialog is closed in onFinish, so it goes away whether the request succeeds or fails.
        showLoadingDialog();
        OkGo.<BaseBean>post(" http://app.mall.example/v1/cartV2/removeGoods")
                .params("goods_id", goodsId)
                .params("attr", attr)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean data) {
                        showToast(data.getMessage());
                        // The server message is toasted in every case, but the list is refetched
                        // only on code 0, which also resets selection and price.
                        if (data.getCode() == 0) {
                            reloadData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }


    //回调
    private void changeSelectAll(boolean isAllSelect) {
        // setChecked fires the checkAll listener; with false it clears the adapter only when
        // everything is still selected (see the listener in initView).
        checkAll.setChecked(isAllSelect);
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // On code 0 it shows the content, clears select-all, resets the price label and replaces
        // the list. A null goods_list keeps the previous rows, and the empty view appears only if
        // the adapter then has no items. A non-zero code or a network error shows the retry state.
        OkGo.<ShopCart>post(" http://app.mall.example/v1/cart/getCartList")
                .tag(this)
                .execute(new DataCallback<ShopCart>() {
                    @Override
                    protected void success(ShopCart data) {
                        if (data.getCode() == 0) {
                            showContent();
                            // This fires the select-all listener with false, which clears the
                            // adapter's selection only if all items were selected.
                            checkAll.setChecked(false);
                            tvPrice.setText("0.00");
                            if (data.getData().getGoods_list() != null) {
                                adapter.setDataList(data.getData().getGoods_list());
                            }
                            if (adapter.getItemCount() == 0) {
                                showEmpty();
                            }
                        } else {
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        showRetry();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_buy:
                buySelectGoods();
                break;
        }
    }

    private void buySelectGoods() {
        if (adapter != null) {
            // With nothing selected, only a toast is shown. Otherwise the selected goods go under
            // "list" and "is_cart" is set to "1" for CommitOrderActivity.
            if (adapter.getSelectGoods().size() > 0) {
                Intent intent = new Intent(context, CommitOrderActivity.class);
                intent.putExtra("list", adapter.getSelectGoods());
                intent.putExtra("is_cart", "1");
                startActivity(intent);
            } else {
                showToast("请选择结算的商品");
            }
        }
    }

    /**
     * The title back icon also lands here. The item count travels under "number" while the result
     * code is always RESULT_CANCELED, so a caller must read the extra without checking the code.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("number", adapter.getAllNum());
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
