/*
 * Shows the goods passed in the launching intent, works out reward points, freight and the total,
 * loads a delivery address, and submits the order. onCreate reads the "list" and "is_cart" extras,
 * then initView fills the adapter and summary views and sends the address request. The address can
 * also come back from the picker started with request 101. Either path sets address_id, which
 * commitOrder needs before it builds the goods JSON and posts it. A success opens the online
 * payment screen, and one server code shows a dialog that resubmits with confirm set to 1.
 */
package com.lanvaria.mlkl1.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.CommitAdapter;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.AddressList;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.CommitBean;
import com.lanvaria.mlkl1.bean.CommitResult;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GsonUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.MathUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class CommitOrderActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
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
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_pushPrice)
    TextView tvPushPrice;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_allNum)
    TextView tvAllNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    /**
     * Selected goods taken from the "list" extra and handed to the adapter in initView;
     * getIntegral iterates this list while commitOrder iterates the adapter's list.
     */
    private ArrayList<GoodsBean> goodList;

    private CommitAdapter adapter;
    private AddressList.DataBean.ListBean addressBean;
    /**
     * Empty until an address is loaded or picked, and commitOrder refuses to submit while it is
     * empty.
     */
    private String address_id = "";
    /**
     * Set only as a side effect of getFreight, to either the helper's freight or "0", and parsed
     * as a double whenever a total is computed.
     */
    private String freight = "";
    /**
     * Compared with "1" in commitOrder to choose which goods id to send, and also passed to the
     * server unchanged.
     */
    private String is_cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        ButterKnife.bind(this);
        //添加所有选中商品
        goodList = (ArrayList<GoodsBean>) getIntent().getSerializableExtra("list");
        is_cart = getIntent().getStringExtra("is_cart");
        initView();
    }

    private void initView() {
        titleCenter.setText("确认订单");
        adapter = new CommitAdapter(context );
        //添加数据
        listView.setAdapter(adapter );
        // The adapter must hold the data before getCount and getAllPrice are used below, including
        // in measureListView and getFreight.
        adapter.setDataList(goodList);
        // Example: give_integral "2" with num "3" plus "1.5" with num "2" gives 9.0, which is
        // shown in red.
        String str = "本次购物可获得<font color='#FF0000'>"+getIntegral()+"</font>积分";
        tvIntegral.setText(Html.fromHtml(str));

        //重新计算list高度
        measureListView();
        //共N件，合计
        String allNumText = "共<font color='#FF0000'>" + adapter.getCount() + "</font>件，合计";
        // The count is the adapter's row count, not the sum of item quantities.
        tvAllNum.setText(Html.fromHtml(allNumText));
        //包邮判断
        tvPushPrice.setText(getFreight());
        //合计
        double price = MathUtil.add(Double.parseDouble(adapter.getAllPrice()), Double.parseDouble(freight));
        tvPrice.setText(price + "");
        //隐藏地址栏
        changeAddressUI(false);

        //自动获取一条收货地址
        requestAddressList();

    }

    /**
     *
     * @return 总积分
     */
    private String getIntegral() {
        // Items with an empty give_integral are skipped, and an empty list returns "0.0".
        double result = 0.0;
        for (GoodsBean bean : goodList) {
            if(!TextUtils.isEmpty(bean.getGive_integral())){
                // 积分相加=原积分+积分*数量
                result = MathUtil.add(MathUtil.mult(Double.parseDouble(bean.getGive_integral()),Double.parseDouble(bean.getNum())),result);
            }
        }
        return String.valueOf(result);
    }

    /**
     * 是否包邮，同时记录运费
     *
     * @return 运费文字
     */
    private String getFreight() {
        // The helper decides from the goods total alone whether freight applies. The amount is
        // stored in freight so initView and commitOrder can add it to the total.
        if (UserHelper.isNeedFreight(adapter.getAllPrice())) {
            freight = UserHelper.getFreight();
            return "快递 ￥" + freight;
        }
        freight = "0";
        return "免运费";
    }

    private void requestAddressList(){
        PostRequest request = OkGo.post(" https://app.mall.example/v1/address/getAddress").tag(this);
        request.execute(new DataCallback<AddressList>() {
            @Override
            protected void success(AddressList statusBean) {
                if(statusBean.getCode() == 0){
                   // Only the first address in the list is used. A missing or empty list leaves
                   // the address block hidden and address_id empty.
                   if(statusBean.getData().getList() != null && statusBean.getData().getList().size() > 0){
                        addressBean = statusBean.getData().getList().get(0);
                       // Detail comes before position with no separator, the same as in
                       // onActivityResult.
                       tvAddress.setText(addressBean.getPosition_detail() + addressBean.getPosition());
                       tvAddressName.setText(addressBean.getLinkman());
                       tvAddressTel.setText(addressBean.getMobile());
                       address_id = addressBean.getUser_address_id();
                       changeAddressUI(true);
                   }
                }else {
                    showToast(statusBean.getMessage());
                }
            }

        });
    }

    private void changeAddressUI(boolean isShow){
        // Only llAddress is toggled here, and initView hides it until an address arrives.
        llAddress.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void measureListView() {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Each row is counted as 93dp, so 3 items give three times dip2px(93) pixels.
        params.height = DensityUtil.dip2px(context, 93) * adapter.getCount();
        listView.setLayoutParams(params);
    }

    @OnClick({R.id.title_left, R.id.fl_addAddress, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                //返回
                onBackPressed();
                break;
            case R.id.fl_addAddress:
                //添加地址
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("select", true);
                // Request code 101 is the one onActivityResult matches, and the select extra is
                // passed to the address list.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_commit:
                //提交订单
                commitOrder(0);
                break;
        }
    }

    /**
     * confirm is 0 for the first submit from the button and 1 when resubmitted from the dialog. It
     * is sent unchanged as the confirm parameter.
     */
    private void commitOrder(final int confirm) {
        String msg = etMsg.getText().toString().trim();
        // The check runs before the loading dialog opens, so an early return leaves no dialog
        // showing.
        if (TextUtils.isEmpty(address_id)) {
            showToast("请先选择收货地址");
            return;
        }
        showLoadingDialog();
        List<CommitBean> commitList = new ArrayList<>();
        for (GoodsBean bean : adapter.getDataList()) {
            CommitBean commitBean = new CommitBean();
            // With is_cart "1" the goods id comes from getGoods_id; any other value, including
            // null, uses getId.
            if(TextUtils.equals("1",is_cart)){
                commitBean.setGoods_id(bean.getGoods_id());
            }else {
                commitBean.setGoods_id(bean.getId());
            }

            commitBean.setNum(bean.getNum());
            //参加活动的商品按活动价提交
            if (TextUtils.equals("p", bean.getActivity()) ||
                    TextUtils.equals("s", bean.getActivity())) {
                // Goods whose activity is "p" or "s" send activity_price. Any other value,
                // including null, sends price.
                commitBean.setPrice(bean.getActivity_price());

            } else {
                commitBean.setPrice(bean.getPrice());
            }
            commitBean.setAttr(bean.getAttr());
            commitList.add(commitBean);
        }
        String json = GsonUtils.toJson(commitList);
        LogUtil.d("json:" + json);
        // This is the same sum shown in tvPrice: the goods total plus the recorded freight.
        double totalPrice = MathUtil.add(Double.parseDouble(adapter.getAllPrice()),Double.parseDouble(freight));
        PostRequest request = OkGo.post(" https://app.mall.example/v1/order/submitOrderByEntityV2")
                .params("address_id", this.address_id)
                .params("goods", json)
                .params("message", msg)
                .params("confirm",confirm)
                .params("total_price",totalPrice)
                .params("is_cart",is_cart)
                .tag(this);
        request.execute(new DataCallback<CommitResult>() {
            @Override
            protected void success(CommitResult statusBean) {
                if (statusBean.getCode() == 0) {
                    Intent intent = new Intent(context, PayOnlineActivity.class);
                    // The payment screen gets the server's total and order number, not the locally
                    // computed total.
                    intent.putExtra("price",statusBean.getData().getTotal_price());
                    intent.putExtra("order_no",statusBean.getData().getOrder_no());
                    intent.putExtra("commit","CommitReal");
                    startActivity(intent);
                } else if (statusBean.getCode() == 10086) {
                    // For code 10086 the server message goes into a confirm dialog instead of a
                    // toast.
                    showPriceChangeDialog(statusBean.getMessage());
                } else {
                    showToast(statusBean.getMessage());
                }
            }

            @Override
            protected void error(Response<BaseBean> response) {
                // Only the base callback's handling runs; no extra action is taken here.
                super.error(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either success or error and closes the dialog opened in commitOrder.
                dismissLoadingDialog();
            }
        });
    }

    private void showPriceChangeDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resubmits the whole order with confirm 1, re-reading the message and address as
                // they are at that moment.
                commitOrder(1);
            }
        });
        builder.setNegativeButton("取消", null);
        // Only the two buttons close the dialog. The negative button just closes it without
        // submitting.
        builder.setCancelable(false);
        builder.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data for request 101 is applied. A missing address extra keeps the
        // previous address and address_id.
        if(data != null && requestCode == 101){
            addressBean = (AddressList.DataBean.ListBean) data.getSerializableExtra("address");
            if(addressBean != null){
                tvAddress.setText(addressBean.getPosition_detail() + addressBean.getPosition());
                tvAddressName.setText(addressBean.getLinkman());
                tvAddressTel.setText(addressBean.getMobile());
                address_id = addressBean.getUser_address_id();
                changeAddressUI(true);
            }

        }
    }
}
