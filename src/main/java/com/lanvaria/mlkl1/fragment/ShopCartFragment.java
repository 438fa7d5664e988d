/*
 * Shows the signed-in user's cart, lets them tick items, see a running total, delete items and
 * send the ticked ones to checkout. The ShopcartAdapter holds the rows and their selection, and
 * its CheckChangeListener pushes the select-all state and the price text up into the bottom bar.
 * The bottom check box pushes select-all back down into the adapter. The cart is fetched whenever
 * the fragment becomes visible while MyApplication.loginStatus is set, and edits the adapter flags
 * through isUpdate are posted back as JSON when the fragment is paused or hidden. initView must
 * run before onResume, since onPause and synShopCart use the adapter it creates.
 */
package com.lanvaria.mlkl1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.CommitOrderActivity;
import com.lanvaria.mlkl1.adapter.ShopcartAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ShopCart;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.GsonUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.widget.CustomDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/*
 * 购物车
 * */

public class ShopCartFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_unLogin)
    LinearLayout llUnLogin;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, after which every bound
     * view field is null.
     */
    Unbinder unbinder;

    private ShopcartAdapter adapter;
    /**
     * Cast from getActivity in initView, so this fragment must sit in MainActivity; only its
     * progress dialog is used, around deletion.
     */
    private MainActivity activity;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; bind must follow before initView touches any view field.
        mView = LayoutInflater.from(context).inflate(R.layout.activity_shopcart, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is refreshed on every resume because the login state can change while the
        // fragment is in the background; the cart is fetched only when logged in.
        changeLoginUI(MyApplication.loginStatus);
        if (MyApplication.loginStatus) {
            reloadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends local edits only when the adapter reports unsaved changes, so a plain visit costs
        // no request.
        if (MyApplication.loginStatus && adapter.isUpdate()) {
            synShopCart();
        }
    }

    /**
     * Lets the host switch to the signed-out panel; isAdded keeps it from touching views when the
     * fragment is not attached.
     */
    public void loginOut() {
        if (isAdded()) {
            changeLoginUI(false);
        }
    }

    /**
     * Exactly one of the cart panel and the login prompt is visible: true shows the cart, false
     * shows the prompt.
     */
    private void changeLoginUI(boolean status) {
        llParent.setVisibility(status ? View.VISIBLE : View.GONE);
        llUnLogin.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        titleLeft.setVisibility(View.GONE);
        activity = (MainActivity) getActivity();
        titleCenter.setText("购物车");
        // Wraps llParent so that showLoading, showContent, showEmpty and showRetry switch what the
        // cart panel displays.
        initloadManager(llParent);
        adapter = new ShopcartAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new CustomDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_draw, 0));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                LogUtil.d("点击：" + position);
                // A row tap toggles that row's selection inside the adapter, which then reports
                // the total and select-all state through the listener below.
                adapter.selectItem(position);
            }
        });
        adapter.setCheckChangeListener(new ShopcartAdapter.CheckChangeListener() {
            @Override
            public void selectAll(boolean status) {
                // Setting the box here fires its own change listener, which is why that listener
                // checks the adapter before clearing rows.
                changeSelectAll(status);
            }

            @Override
            public void onResult(String money) {
                tvPrice.setText("￥" + money);
            }

            @Override
            public void onDelete(int pos, String attr) {
                // The position is turned into a goods id at call time, and attr is sent alongside
                // it unchanged.
                deleteGoods(adapter.getDataList().get(pos).getGoods_id(), attr);
            }
        });

        /**
         * 全选
         */
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking clears the rows only when every row was still ticked. When one row is
                // unticked, the adapter reports false, the box goes off, and isSelectAll is
                // already false, so the other rows keep their selection.
                if (isChecked) {
                    adapter.selectAll(true);
                } else {
                    if (adapter != null && adapter.isSelectAll()) {
                        adapter.selectAll(false);
                    }
                }
            }
        });

        // The loading layer stays until the first fetch answers; reloadData's callback replaces it
        // with content, empty or retry.
        showLoading();
        reloadData();


    }

    /**
     * Shows the host's dialog and posts the removal. On code 0 it refetches the whole cart so rows
     * and totals come from the server. onFinish dismisses the dialog whether the request succeeded
     * or failed.
     */
    private void deleteGoods(String goods_id, String attr) {
        activity.showDialog();
        OkGo.<BaseBean>post(" http://app.shop.example/v1/cartV2/removeGoods")
                .params("goods_id", goods_id)
                .params("attr", attr)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean baseBean) {
                        // The answer can arrive after the view is gone; stop before touching it.
                        if (isDestroy()) return;
                        showToast(baseBean.getMessage());
                        if (baseBean.getCode() == 0) {
                            reloadData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dismissDialog();
                    }
                });
    }

    private void changeSelectAll(boolean status) {
        checkAll.setChecked(status);
    }


    /**
     * Fetches the cart and resets the bottom bar first: the box is unticked and the total reads
     * 0.00. A non-zero code or a network error shows the retry layer. A null goods list leaves the
     * current rows in place.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        OkGo.<ShopCart>post(" http://app.shop.example/v1/cart/getCartList")
                .tag(this)
                .execute(new DataCallback<ShopCart>() {
                    @Override
                    protected void success(ShopCart bean) {
                        if (isDestroy()) return;
                        checkAll.setChecked(false);
                        tvPrice.setText("0.00");
                        if (bean.getCode() == 0) {
                            showContent();
                            if (bean.getData().getGoods_list() != null) {
                                adapter.setDataList(bean.getData().getGoods_list());
                            }
                            // Checked after the optional set, so both an empty list and a null
                            // list with no earlier rows end on the empty layer.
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; code that runs after this must not touch them.
        unbinder.unbind();
    }

    /**
     * Both buttons route here; login starts only when not logged in, so a tap after signing in
     * does nothing.
     */
    @OnClick({R.id.tv_buy, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                buySelectGoods();
                break;
            case R.id.tv_login:
                if (!MyApplication.loginStatus) {
                    UserHelper.loginUser(context);
                }
                break;
        }
    }

    /**
     * Opens checkout only when at least one item is ticked, passing the adapter's selected goods
     * as "list" and "is_cart" as "1"; otherwise a toast asks the user to choose goods.
     */
    private void buySelectGoods() {
        if (adapter != null) {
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
     * For hosts that switch fragments by show and hide: showing mirrors onResume, and hiding
     * mirrors onPause. The isUpdate gate is not repeated here because synShopCart checks it
     * itself.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeLoginUI(MyApplication.loginStatus);
            if (MyApplication.loginStatus) {
                reloadData();
            }
        } else {
            if (MyApplication.loginStatus) {
                synShopCart();
            }
        }
    }


    /**
     * Serializes the whole adapter list to JSON and posts it as the single "param"; an empty list
     * or no pending change sends nothing. The update flag is cleared only on code 0, so a failed
     * sync is tried again on the next pause or hide.
     */
    private void synShopCart() {
        if (adapter.getDataList().size() != 0 && adapter.isUpdate()) {
            String param = GsonUtils.toJson(adapter.getDataList());
            LogUtil.e("购物车:" + param);
            OkGo.<BaseBean>post(" http://app.shop.example/v1/cartV2/batchSetCart")
                    .params("param", param)
                    .execute(new DataCallback<BaseBean>() {
                        @Override
                        protected void success(BaseBean bean) {
                            if (bean.getCode() == 0) {
                                adapter.setUpdate(false);
                            }
                        }
                    });
        }
    }
}
