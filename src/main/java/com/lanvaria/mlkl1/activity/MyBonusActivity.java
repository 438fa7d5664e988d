/*
 * Displays the user's available and frozen bonus amounts and leads to bonus history or cash-out.
 * Each onResume posts to the asset endpoint. A code of 0 fills both text views and caches the
 * response data in dataBean; any other code shows the server message. The apply row depends on
 * that cached data, so it does nothing until the first successful response arrives.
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

public class MyBonusActivity extends BaseActivity {


    /**
     * Null until requestBalance succeeds; the apply action reads its remark and available income
     * from here.
     */
    private UserBalance.DataBean dataBean ;

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_unUse_bonus)
    TextView tvUnUseBonus;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bonus);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting again on every resume means the amounts are refetched each time the screen
        // comes back to the foreground.
        requestBalance();
    }

    private void requestBalance() {
        // The request is tagged with this activity, so OkGo can match and cancel it by that tag.
        OkGo.<UserBalance>post(" https://app.backend.example/v1/user/asset")
                .tag(this)
                .execute(new DataCallback<UserBalance>() {
                    @Override
                    protected void success(UserBalance userBalance) {
                        if(userBalance.getCode()==0){
                            dataBean = userBalance.getData();
                            tvBonus.setText(userBalance.getData().getAvailable_income());
                            tvUnUseBonus.setText(userBalance.getData().getFrozen_income());

                        }else{
                            showToast(userBalance.getMessage());
                        }
                    }
                });
    }

    private void initView() {
        titleCenter.setText("我的奖金");
        titleRight.setText("奖金明细");
        titleRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_apply})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                startActivity(new Intent(context,BonusHisActivity.class));
                break;
            case R.id.ll_apply:
                // The checks run in order. A user who is not logged in is sent to login first, a
                // missing balance response then aborts silently, and only after that is the pay
                // password checked.
                if(!MyApplication.loginStatus){
                    UserHelper.loginUser(context);
                    return ;
                }
                if(dataBean == null){
                    return ;
                }
               // When getPayPwd() returns false, the user goes to SetPayPwdActivity with the same
               // remark and bonus extras that ApplyCrashActivity would otherwise receive.
               if(!UserHelper.getPayPwd()){
                   intent = new Intent(context,SetPayPwdActivity.class);
                   intent.putExtra("msg",dataBean.getCash_out_remark());
                   intent.putExtra("bonus", dataBean.getAvailable_income());
                   startActivity(intent);
                   return ;
               }
                intent = new Intent(context, ApplyCrashActivity.class);
                intent.putExtra("msg",dataBean.getCash_out_remark());
                intent.putExtra("bonus", dataBean.getAvailable_income());
                startActivity(intent);
                break;
        }
    }
}
