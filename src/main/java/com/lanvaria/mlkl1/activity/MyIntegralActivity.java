/*
 * Shows the user's integral balance above a paged history list inside a sliding-up panel. Every
 * onResume fetches the balance again, which also supplies the rules page address, and reloads page
 * 1 of the history. Loading more requests the next page, and a failure rolls the page counter
 * back. Panel slides are passed through a Handler that rescales the card and the bottom bar. Both
 * start slightly shrunk when the panel is collapsed and reach full size when it is expanded.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.IntegralHisAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.IntegralHis;
import com.lanvaria.mlkl1.bean.UserBalance;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nineoldandroids.view.ViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_unUse_intagral)
    TextView tvUnUseIntagral;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Created in initView during onCreate, before onResume sends the first history request that
     * writes into it.
     */
    private IntegralHisAdapter adapter ;
    /**
     * The rules page address from the balance response. It stays null until that response
     * succeeds, and the rules button passes it on unchanged.
     */
    private String url;
    private int dp30;
    private int dp15;
    private int sysWidth;

    /**
     * Message 3 carries the panel's slide offset as a Float, and the scale is offset*slideX + (1 -
     * slideX). For example, 30dp is 90px at density 3, so on a 1080px-wide screen slideX is about
     * 0.0833. Offset 0 then gives 0.9167 and offset 1 gives 1.0, so both views reach full size
     * only when the panel is fully expanded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                Float aFloat = (Float) msg.obj;
                Float b = aFloat*slideX + (1 - slideX);
                ViewHelper.setScaleX(cardView, b);
                ViewHelper.setScaleY(cardView, b);
                ViewHelper.setScaleX(llBottom, b);
                ViewHelper.setScaleY(llBottom, b);
            }
        }
    };

    /**
     * The fraction of the screen width that 30dp takes up. initCardView sets it, and the handler
     * uses it as the amount of shrink in the collapsed state.
     */
    private float slideX = 0f;
    /**
     * The page last requested: 1 on a fresh load, moved forward by load-more, and moved back when
     * a load-more fails.
     */
    private int pageNum = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        dp15 = DensityUtil.dip2px(context,15);
        dp30 = DensityUtil.dip2px(context,30);
        sysWidth = SystemUtil.getWindowWidth();
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        requestBalance();
        requestIntegralHis();
    }

    private void requestIntegralHis() {
        // isLoading is true only while a load-more is in progress, and that decides between paging
        // and a fresh load. For example, after page 2 is shown, a load-more sends page 3, while
        // onResume resets to page 1.
        if(smartLayout.isLoading()){
            pageNum ++ ;
        }else{
            pageNum = 1;
        }
        OkGo.<IntegralHis>post(" http://app.backend.example/v1/user/integralRecord")
                .params("page",pageNum)
                .tag(this)
                .execute(new DataCallback<IntegralHis>() {
                    @Override
                    protected void success(IntegralHis integralHis) {
                        if(integralHis.getCode()==0){
                            if(smartLayout.isLoading()){
                                smartLayout.finishLoadmore();
                                // An empty or missing page marks the list as finished, so
                                // load-more stops being offered.
                                if (integralHis.getData().getList() != null && integralHis.getData().getList().size() > 0) {
                                    adapter.addAll(integralHis.getData().getList());
                                }else{
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            }else{
                                // A fresh load turns load-more back on and replaces the list
                                // instead of appending to it. A null list keeps the old rows, and
                                // the empty view is chosen from the resulting adapter count.
                                smartLayout.setLoadmoreFinished(false);
                                if(integralHis.getData().getList()!=null){
                                    adapter.setDataList(integralHis.getData().getList());
                                }

                                changeUI( adapter.getCount()!=0?false:true);
                            }
                        }else{
                            showToast(integralHis.getMessage());
                            showError();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        showError();
                    }
                });
    }

    /**
     * Moving pageNum back after a failed load-more makes the retry ask for the same page. For
     * example, page 3 fails, pageNum returns to 2, and the next load-more moves it to 3 again.
     */
    private void showError() {
        if(smartLayout.isLoading()){
            smartLayout.finishLoadmore();
            pageNum -- ;
        }else{
            smartLayout.finishRefresh();
        }
    }

    private void requestBalance() {
        OkGo.<UserBalance>post(" https://app.backend.example/v1/user/asset")
                .tag(this)
                .execute(new DataCallback<UserBalance>() {
                    @Override
                    protected void success(UserBalance userBalance) {
                        if(userBalance.getCode()==0){
                            tvIntegral.setText(userBalance.getData().getAvailable_integral());
                            tvUnUseIntagral.setText(userBalance.getData().getFrozen_integral());
                            url = userBalance.getData().getIntegral_remark_url();
                        }else{
                            showToast(userBalance.getMessage());
                        }
                    }
                });
    }


    private void changeUI(boolean empty) {
        tvEmpty.setVisibility(empty?View.VISIBLE:View.GONE);
        listView.setVisibility(empty?View.GONE:View.VISIBLE);
    }

    private void initView() {
        titleCenter.setText("我的积分");
        titleRight.setText("积分规则");
        titleRight.setVisibility(View.VISIBLE);
        // For example, a 1920px-tall window at density 3 minus 525px leaves 1395px as the panel
        // height.
        int conentHeight = SystemUtil.getWindowHeight()-DensityUtil.dip2px(context,175);
        mLayout.setPanelHeight(conentHeight);
        llContent.setClickable(false);
        llContent.setEnabled(false);

        initCardView();
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                LogUtil.i( "onPanelSlide, offset " + slideOffset);
                // Offsets are posted as Float objects to the Handler created with this activity
                // instead of being applied directly. The what value 3 must match the check in
                // handleMessage.
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = slideOffset;
                handler.sendMessage(msg);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                LogUtil.i( "onPanelStateChanged " + newState);
            }
        });
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });


        // Pull-to-refresh is turned off, so the fresh-load branch of requestIntegralHis is reached
        // through onResume rather than through a refresh gesture.
        smartLayout.setEnableRefresh(false);
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestIntegralHis();
            }
        });
         adapter = new IntegralHisAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Clearing queued messages stops pending scale updates from reaching the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    //缩放比例
    private void initCardView() {
        // The starting scale equals the handler's formula at offset 0, so the views do not jump
        // when the first slide event arrives.
        slideX = dp30*1.0f/SystemUtil.getWindowWidth();
        ViewHelper.setScaleX(cardView, 1-slideX);
        ViewHelper.setScaleY(cardView, 1-slideX);
        ViewHelper.setScaleX(llBottom, 1-slideX);
        ViewHelper.setScaleY(llBottom, 1-slideX);
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_exchange})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                intent  = new Intent(context,WebActivity.class);
                intent.putExtra("title","活动规则");
                intent.putExtra("url",url);
                startActivity(intent);
                break;
            case R.id.tv_exchange:
               // Exchange requires a login, but the rules button does not; it opens WebActivity
               // even if the balance response has not yet supplied url.
               if(!MyApplication.loginStatus){
                   UserHelper.loginUser(context);
               }else{
                   startActivity(new Intent(context,IntegralActivity.class));
               }
                break;
        }
    }
}
