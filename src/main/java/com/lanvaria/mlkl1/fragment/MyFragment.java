/*
 * Drives the account tab. It shows either the logged-in user's profile block or a not-logged-in
 * prompt, and fetches the user record from the server whenever the tab becomes visible. Taps on
 * the grid and on the order shortcuts are routed to the matching screens. The fetched record is
 * kept in dataBean and shared by fillData, the grid handler and the click handler, so several
 * actions do nothing or pass null until a fetch has succeeded. MyApplication.loginStatus is
 * checked before most actions, and a logged-out user is sent to login instead.
 */
package com.lanvaria.mlkl1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AddressListActivity;
import com.lanvaria.mlkl1.activity.BackOrReplaceActivity;
import com.lanvaria.mlkl1.activity.BalanceActivity;
import com.lanvaria.mlkl1.activity.BuyedCourseActivity;
import com.lanvaria.mlkl1.activity.ContactUsActivity;
import com.lanvaria.mlkl1.activity.GoodsOrdersActivity;
import com.lanvaria.mlkl1.activity.IntegralActivity;
import com.lanvaria.mlkl1.activity.MessageActivity;
import com.lanvaria.mlkl1.activity.MyAgentActivity;
import com.lanvaria.mlkl1.activity.MyBonusActivity;
import com.lanvaria.mlkl1.activity.MyIntegralActivity;
import com.lanvaria.mlkl1.activity.PusherActivity;
import com.lanvaria.mlkl1.activity.ServerOrderActivity;
import com.lanvaria.mlkl1.activity.SettingActivity;
import com.lanvaria.mlkl1.activity.UserInfoActivity;
import com.lanvaria.mlkl1.activity.WaitEvalActivity;
import com.lanvaria.mlkl1.adapter.UserAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.UserInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.CircleImageView;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

public class MyFragment extends BaseFragment {
    @BindView(R.id.fl_userInfo)
    FrameLayout flUserInfo;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_userType)
    TextView tvUserType;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_unlogin)
    TextView tvUnlogin;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ll_waitPay)
    LinearLayout llWaitPay;
    @BindView(R.id.ll_waitSend)
    LinearLayout llWaitSend;
    @BindView(R.id.ll_waitReceiver)
    LinearLayout llWaitReceiver;
    @BindView(R.id.ll_waitEval)
    LinearLayout llWaitEval;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.ll_goods_more)
    LinearLayout llGoodsMore;
    @BindView(R.id.ll_server_waitPay)
    LinearLayout llServerWaitPay;
    @BindView(R.id.ll_server_waitEval)
    LinearLayout llServerWaitEval;
    @BindView(R.id.ll_server_canUse)
    LinearLayout llServerCanUse;
    @BindView(R.id.ll_server_express)
    LinearLayout llServerExpress;
    @BindView(R.id.ll_server_more)
    LinearLayout llServerMore;
    @BindView(R.id.ll_had_buy)
    LinearLayout llHadBuy;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Taken from getActivity in initView, so the host must be a MainActivity or the cast fails. It
     * is used to show and hide the progress dialog during sign-in.
     */
    private MainActivity activity;
    /**
     * The last user record that came back with code 0. It is null until requestUserInfo succeeds,
     * and loginOut leaves it in place.
     */
    private UserInfo.DataBean dataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the sign state and profile current after returning from
        // another screen.
        requestUserInfo();
    }

    private void requestUserInfo() {
        // The UI switches at once from the cached login flag, before any network reply, so a
        // logged-out user sees the prompt without waiting.
        changeLoginUI(MyApplication.loginStatus);
        if (MyApplication.loginStatus) {
            PostRequest<UserInfo> request = OkGo.<UserInfo>post(" http://app.example/v1/user/info");
            // Tagging the request with this fragment lets it be found or cancelled by that tag.
            request.tag(this);
            request.execute(new DataCallback<UserInfo>() {
                @Override
                protected void success(UserInfo userInfo) {
                    // The reply can arrive after the fragment is gone; touching its views then
                    // would fail, so the reply is dropped.
                    if (isDestroy()) {
                        return;
                    }
                    // Code 0 means success. Any other code only shows the server message and
                    // leaves dataBean as it was.
                    if (userInfo.getCode() == 0) {
                        dataBean = userInfo.getData();
                        // Records whether a payment password exists: true only when the returned
                        // charge password is non-empty.
                        UserHelper.setPayPwd(!TextUtils.isEmpty(dataBean.getCharge_password()));
                        fillData();
                    } else {
                        showToast(userInfo.getMessage());
                    }
                }
            });
        }
    }

    private void changeLoginUI(boolean loginStatus) {
        // The info block and the logged-out text are exclusive, so exactly one of them is visible.
        llInfo.setVisibility(loginStatus ? View.VISIBLE : View.GONE);
        tvUnlogin.setVisibility(loginStatus ? View.GONE : View.VISIBLE);
        // When logged out, the sign button is reset to its enabled default and the avatar to the
        // default image. The name and type texts are left unchanged but stay hidden inside llInfo.
        if (!loginStatus) {
            tvSign.setText("签到送积分");
            tvSign.setEnabled(true);
            ivHead.setImageResource(R.mipmap.head_default);
        }
    }

    private void fillData() {
        tvUsername.setText(dataBean.getNickname());
        // An is_distribution value of "0" marks an ordinary user; any other value, including null,
        // shows the distributor label.
        tvUserType.setText(TextUtils.equals("0", dataBean.getIs_distribution()) ? "普通用户" : "分销商");
        // The same "0" test applies to the sign flag: "0" leaves the button enabled, and anything
        // else disables it as already signed.
        if (TextUtils.equals("0", dataBean.getIs_sign())) {
            tvSign.setText("签到送积分");
            tvSign.setEnabled(true);
        } else {
            tvSign.setText("已签到");
            tvSign.setEnabled(false);
        }
        // If the avatar fails to load, the default head image is shown instead.
        GlideUtils.with(context).load(dataBean.getFace()).error(R.mipmap.head_default).into(ivHead);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through hide and show does not receive onResume, so becoming
        // visible triggers the same refresh.
        if (!hidden) {
            requestUserInfo();
        }
    }

    private void initView() {
        activity = (MainActivity) getActivity();
        UserAdapter userAdapter = new UserAdapter(context);
        gridView.setAdapter(userAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 7 opens the contact page even when logged out, and passes the user record
                // only if one has been fetched.
                if (position == 7) {
                    Intent intent = new Intent(context, ContactUsActivity.class);
                    if (dataBean != null) {
                        intent.putExtra("data", dataBean);
                    }
                    startActivity(intent);
                } else {
                    // Every other item requires login. A logged-out tap starts the login flow and
                    // does nothing else.
                    if (!MyApplication.loginStatus) {
                        UserHelper.loginUser(context);
                        return;
                    }
                    // Positions without a case, such as 8 or higher, do nothing.
                    switch (position) {
                        case 0://我的积分
                            startActivity(new Intent(context, MyIntegralActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(context, IntegralActivity.class));
                            break;
                        case 2://余额
                            startActivity(new Intent(context, BalanceActivity.class));
                            break;
                        case 3:
                            Intent intent = new Intent(context, MyBonusActivity.class);
                            startActivity(intent);
                            break;
                        case 4://我的代理
                            startActivity(new Intent(context, MyAgentActivity.class));
                            break;
                        case 5://我要推广
                            // With no fetched record this item does nothing. Ordinary users, whose
                            // flag is "0", get an explanatory dialog, while distributors open the
                            // promotion screen with their referee url.
                            if (dataBean != null) {
                                if (TextUtils.equals("0", dataBean.getIs_distribution())) {
                                    showSysDialog();
                                } else {
                                    Intent intentPush = new Intent(context, PusherActivity.class);
                                    intentPush.putExtra("url", dataBean.getReferee_url());
                                    startActivity(intentPush);
                                }
                            }
                            break;
                        case 6://收货地址
                            startActivity(new Intent(context, AddressListActivity.class));
                            break;
                    }
                }
            }
        });
    }

    private void showSysDialog() {
        SelectDialog dialog = new SelectDialog(context);
        dialog.setDesc("您当前还不是分销商，不能进行推广。请购买商品成为分销商。");
        // Only the right button is shown, and it is given no listener.
        dialog.hideLeft(true);
        dialog.setRightButton("知道了", null);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
    }

    public void loginOut() {
        // Skipped when the fragment is not attached, since its views may not exist then.
        if (isAdded()) {
            changeLoginUI(false);
        }
    }

    @OnClick({R.id.fl_userInfo, R.id.tv_sign, R.id.iv_message, R.id.iv_setting, R.id.ll_waitPay, R.id.ll_waitSend,
            R.id.ll_waitReceiver, R.id.ll_waitEval, R.id.ll_goods_more, R.id.ll_refund, R.id.ll_server_waitPay,
            R.id.ll_server_waitEval, R.id.ll_server_canUse, R.id.ll_server_express, R.id.ll_server_more, R.id.ll_had_buy,R.id.iv_head})
    public void onViewClicked(View view) {
        // Every bound click target requires login; a logged-out tap starts login and stops here.
        if (!MyApplication.loginStatus) {
            UserHelper.loginUser(context);
            return;
        }
        switch (view.getId()) {
            case R.id.fl_userInfo:
            // The header frame and the avatar both open the profile page, and only once a user
            // record exists.
            case R.id.iv_head:
                //跳转用户资料
                if (dataBean != null) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("data", dataBean);
                    startActivity(intent);
                }
                break;
            case R.id.tv_sign://签到送积分
                requestSign();
                break;
            case R.id.iv_message://消息
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.iv_setting://设置
                // Settings opens even while dataBean is still null, so this extra may be null.
                Intent intent = new Intent(context, SettingActivity.class);
                intent.putExtra("data", dataBean);
                startActivity(intent);
                break;
            case R.id.ll_waitPay://待支付
                Intent intentPay = new Intent(context, GoodsOrdersActivity.class);
                // The item values 1, 2 and 3 tell the three goods order shortcuts apart; the
                // all-goods-orders link sends no item.
                intentPay.putExtra("item", 1);
                startActivity(intentPay);
                break;
            case R.id.ll_waitSend://待发货
                Intent intentSend = new Intent(context, GoodsOrdersActivity.class);
                intentSend.putExtra("item", 2);
                startActivity(intentSend);
                break;
            case R.id.ll_waitReceiver://待收货
                Intent intentReceiver = new Intent(context, GoodsOrdersActivity.class);
                intentReceiver.putExtra("item", 3);
                startActivity(intentReceiver);
                break;
            case R.id.ll_waitEval://待评价
                Intent intentEval = new Intent(context, WaitEvalActivity.class);
                intentEval.putExtra("title", "实物商品评价中心");
                // Type "1" is used for goods evaluations and "2" for service evaluations, and each
                // comes with its own title.
                intentEval.putExtra("type", "1");
                startActivity(intentEval);
                break;
            case R.id.ll_refund://售后
                startActivity(new Intent(context, BackOrReplaceActivity.class));
                break;
            case R.id.ll_goods_more://实物商品订单
                startActivity(new Intent(context, GoodsOrdersActivity.class));
                break;
            case R.id.ll_server_waitPay://服务商品待支付
                Intent intentServerPay = new Intent(context, ServerOrderActivity.class);
                // Service order shortcuts use item values 1, 2 and 4; the all-services link sends
                // no item.
                intentServerPay.putExtra("item", 1);
                startActivity(intentServerPay);
                break;
            case R.id.ll_server_waitEval://服务商品待评价
                Intent intentServerEval = new Intent(context, WaitEvalActivity.class);
                intentServerEval.putExtra("type", "2");
                intentServerEval.putExtra("title","服务商品评价中心");
                startActivity(intentServerEval);
                break;
            case R.id.ll_server_canUse://服务商品可使用
                Intent intentServerCanUse = new Intent(context, ServerOrderActivity.class);
                intentServerCanUse.putExtra("item", 2);
                startActivity(intentServerCanUse);
                break;
            case R.id.ll_server_express:
                Intent intentServerExpress = new Intent(context, ServerOrderActivity.class);
                intentServerExpress.putExtra("item", 4);
                startActivity(intentServerExpress);
                break;
            case R.id.ll_server_more://全部服务商品订单
                startActivity(new Intent(context, ServerOrderActivity.class));
                break;
            case R.id.ll_had_buy:
                startActivity(new Intent(context, BuyedCourseActivity.class));
                break;
        }
    }

    /**
     * 签到
     */
    private void requestSign() {
        // The progress dialog is shown before the request is sent and is closed in onFinish, which
        // OkGo calls after a success or a failure.
        activity.showDialog();
        PostRequest<BaseBean> request = OkGo.<BaseBean>post(" http://app.example/v1/user/sign");
        request.tag(this);
        request.execute(new DataCallback<BaseBean>() {
            @Override
            protected void success(BaseBean baseBean) {
                // If the fragment is gone, the message and the button update are both skipped.
                if (isDestroy()) return;
                showToast(baseBean.getMessage());
                // The server message is shown for any code, but only code 0 locks the button as
                // signed.
                if (baseBean.getCode() == 0) {
                    tvSign.setText("已签到");
                    tvSign.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                activity.dismissDialog();
            }
        });
    }
}
