/*
 * Shows a confirmation screen for exchanging a physical goods item, which arrives in the intent as
 * a serialized GoodsBean. It fills in the price, points, quantity and freight, then lets the user
 * pick a delivery address and submit the order. initView fills the summary and then requests the
 * address list, taking the first address as the default. If the user picks another address in
 * AddressListActivity, it comes back through onActivityResult. Both paths set addressBean and
 * address_id, which requestExchange sends with the goods data. On success, the order is handed to
 * PayOnlineActivity.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.AddressList;
import com.lanvaria.mlkl1.bean.CommitResult;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.MathUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lzy.okgo.OkGo;

public class IntegralRealActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView tvAddressTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.fl_addAddress)
    FrameLayout flAddAddress;
    @BindView(R.id.tv_pushPrice)
    TextView tvPushPrice;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_allNum)
    TextView tvAllNum;
    @BindView(R.id.tv_AlliIntegral)
    TextView tvAlliIntegral;
    @BindView(R.id.tv_AllPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.iv_icon)
    RoundImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Read from the "data" extra in initView. requestExchange also depends on it, for the id,
     * count and attribute.
     */
    private GoodsBean bean;
    /**
     * Stays empty until an address is loaded or picked. It is sent unchanged as the order's
     * address_id.
     */
    private String address_id = "";
    private String freight = "";
    /**
     * The address currently shown, either the first address from the server or the one returned by
     * the address picker.
     */
    private AddressList.DataBean.ListBean addressBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_real);
        // Binding must follow setContentView, because it looks the fields up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("确认兑换");
        // If the extra is absent, the summary is left blank but the address request below still
        // runs.
        bean = (GoodsBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            tvTitle.setText(bean.getName());
            tvPriceFirst.setText(bean.getPrice());
            tvIntegral.setText(bean.getGet_integral());
            tvNumber.setText("x " + bean.getNum());
            // TextUtils.isEmpty treats null and "" the same, so the attribute row is hidden for
            // both.
            if(!TextUtils.isEmpty(bean.getAttr())) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(bean.getAttr_name() + ": " + bean.getAttr());
            }else{
                tvType.setVisibility(View.GONE);
            }
            GlideUtils.with(context).load(bean.getCover()).into(ivIcon);
            // Goods total is price times count, for example price "12.5" and num "2" give 25.0.
            // Both strings must parse as numbers, or parseDouble throws.
            Double total = MathUtil.mult(Double.parseDouble(bean.getPrice()), Double.parseDouble(bean.getNum()));
            // Freight is decided from the goods total, passed in as text.
            Double pushPrice = formatPushPrice(String.valueOf(total));
            // Shown total is goods plus freight. For example, 25.0 plus a freight of 6.0 gives
            // 31.0, which is then formatted by SystemUtil.formatPrice.
            tvAllPrice.setText(SystemUtil.formatPrice(String.valueOf(MathUtil.add(total, pushPrice))));
            // The HTML wraps the item count in a red font tag. It is rendered through
            // Html.fromHtml further down.
            String str = "共<font color='#FF0000'>" + bean.getNum() + "</font>件，消耗";
            // Points are get_integral times count, with the fraction cut off by the long cast. For
            // example, 100 and 2 give 200.0, shown as "200积分".
            tvAlliIntegral.setText((long) MathUtil.mult(Double.parseDouble(bean.getGet_integral()), Double.parseDouble(bean.getNum())) + "积分");
            tvAllNum.setText(Html.fromHtml(str));
            // A positive freight is shown with the currency sign. Zero shows the free-shipping
            // text instead.
            if (pushPrice > 0) {
                tvPushPrice.setText("￥" + pushPrice);
            } else {
                tvPushPrice.setText("免运费");
            }
        }
        requestAddressList();
    }

    /**
     * Returns the freight from UserHelper.getFreight when UserHelper.isNeedFreight accepts the
     * price, and 0 otherwise. The int 0 widens to double before boxing.
     */
    private Double formatPushPrice(String price) {
        return UserHelper.isNeedFreight(price) ? Double.parseDouble(UserHelper.getFreight()) : 0;
    }

    /**
     * 请求地址列表
     */
    private void requestAddressList() {
        // Tagging the request with the activity lets it be cancelled by that tag.
        OkGo.<AddressList>post(" https://app.shop.example/v1/address/getAddress").tag(this).execute(new DataCallback<AddressList>() {
            @Override
            protected void success(AddressList data) {
                // Code 0 means success. Any other code shows the server's message as a toast.
                if (data.getCode() == 0) {
                    // Only the first address is used. An empty or null list leaves the address
                    // block unchanged and address_id empty.
                    if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                        addressBean = data.getData().getList().get(0);
                        tvAddress.setText(addressBean.getPosition_detail() + addressBean.getPosition());
                        tvAddressName.setText(addressBean.getLinkman());
                        tvAddressTel.setText(addressBean.getMobile());
                        address_id = addressBean.getUser_address_id();
                        changeAddressUI(true);
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        });
    }

    private void changeAddressUI(boolean isHasAddress) {
        llAddress.setVisibility(isHasAddress ? View.VISIBLE : View.GONE);
    }

    /**
     * The three click ids are told apart by the switch below.
     */
    @OnClick({R.id.title_left, R.id.fl_addAddress, R.id.tv_exchange})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.fl_addAddress:
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("select", true);
                // Request code 101 is matched in onActivityResult. The "select" extra is set to
                // true on the intent.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_exchange:
                requestExchange();
                break;

        }
    }

    /**
     * 实物商品兑换
     */
    private void requestExchange() {
        // The buyer message is trimmed before sending.
        String msg = etMsg.getText().toString().trim();
        // The dialog is closed in onFinish, which runs after either success or error.
        showLoadingDialog();
        OkGo.<CommitResult>post(" https://app.shop.example/v1/order/submitOrderByIntegralStore")
                .params("integral_store_id", bean.getId())
                .params("goods_num", bean.getNum())
                .params("message", msg)
                .params("address_id", address_id)
                .params("attr", bean.getAttr())
                .execute(new DataCallback<CommitResult>() {
                    @Override
                    protected void success(CommitResult result) {
                        // On success the payment screen opens with the returned total and order
                        // number, and this activity stays on the stack.
                        if (result.getCode() == 0) {
                            Intent intent = new Intent(context,  PayOnlineActivity.class);
                            intent.putExtra("price", result.getData().getTotal_price());
                            intent.putExtra("order_no", result.getData().getOrder_no());
                            intent.putExtra("commit", "CommitReal");
                            startActivity(intent);
                        } else {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips the update. resultCode is not checked, so any result that
        // carries data is examined.
        if (data != null) {
            if (requestCode == 101) {
                addressBean = (AddressList.DataBean.ListBean) data.getSerializableExtra("address");
                // If the "address" extra is missing, the previous address and address_id are kept.
                if (addressBean != null) {
                    tvAddress.setText(addressBean.getPosition_detail() + addressBean.getPosition());
                    tvAddressName.setText(addressBean.getLinkman());
                    tvAddressTel.setText(addressBean.getMobile());
                    address_id = addressBean.getUser_address_id();
                    changeAddressUI(true);
                }
            }
        }
    }
}
