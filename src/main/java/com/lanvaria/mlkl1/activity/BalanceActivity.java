/*
 * Shows the account balance, with links to the balance history and to recharging. The balance is
 * fetched in onResume rather than onCreate, so it is refreshed each time the screen comes back,
 * for example after returning from RechageActivity. The history and recharge taps check
 * MyApplication.loginStatus and send a logged-out user to the login flow instead.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.UserBalance;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lzy.okgo.OkGo;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_rechage)
    TextView tvRechage;
    @BindView(R.id.ll_rechage)
    LinearLayout llRechage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestBalance();
    }

    private void requestBalance() {
        // Tagged with this activity so OkGo can find the request by tag. Only a code of 0 updates
        // tvBalance; any other code toasts the server message and the old text stays.
        OkGo.<UserBalance>post(" https://api.shop.example/v1/user/asset")
                .tag(this)
                .execute(new DataCallback<UserBalance>() {
                    @Override
                    protected void success(UserBalance userBalance) {
                        if (userBalance.getCode() == 0) {
                            tvBalance.setText(userBalance.getData().getBalance());
                        } else {
                            showToast(userBalance.getMessage());
                        }
                    }
                });
    }

    private void initView() {
        titleCenter.setText("我的余额");
        titleRight.setText("余额明细");
        titleRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_rechage})
    public void onViewClicked(View view) {
        // All three bound views share this handler and are told apart by id; title_left needs no
        // login check because it only goes back.
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                if (MyApplication.loginStatus) {//进入余额明细
                    startActivity(new Intent(context, ConsumHisActivity.class));
                } else {
                    UserHelper.loginUser(context);
                }
                break;
            case R.id.ll_rechage:
                if (MyApplication.loginStatus) {
                    startActivity(new Intent(context, RechageActivity.class));
                } else {
                    UserHelper.loginUser(context);
                }
                break;
        }
    }
}
