/*
 * Shows the tracking history of one shipment. onCreate reads a carrier code, a tracking number and
 * an optional ship time in seconds from the launching intent. initView wires the adapter and a
 * DeliverySearch whose callback is this activity, and reloadData asks that object for traces,
 * passing mHandler. The result comes back through sucess, which parses the JSON, reverses the
 * trace list, appends a shipped entry when a time was given, and hands the list to FastAdapter.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.FastAdapter;
import com.lanvaria.mlkl1.bean.DeliveryData;
import com.lanvaria.mlkl1.manager.DeliverySearch;
import com.lanvaria.mlkl1.utils.GsonUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FastActivity extends BaseActivity implements DeliverySearch.DCallback {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.tv_fastType)
    TextView tvFastType;
    @BindView(R.id.tv_fastNo)
    TextView tvFastNo;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    private FastAdapter adapter;
    private DeliverySearch deliverySearch;
    private String createTime;
    private String code, fastNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_logistics);
        ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        fastNo = getIntent().getStringExtra("fastNo");
        String time = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(time)) {
            // The extra holds seconds, and multiplying by 1000 gives the milliseconds that
            // formatDate receives, so "1500" becomes 1500000. Without the extra, createTime stays
            // null and no shipped entry is added later.
            createTime = SystemUtil.formatDate(Long.parseLong(time) * 1000);
        }
        initView();
    }

    private void initView() {
        titleCenter.setText("查看物流");
        initloadManager(scrollView);
        adapter = new FastAdapter(context);
        listView.setAdapter(adapter);
        String fastName = getIntent().getStringExtra("fastName");
        tvFastType.setText("配送方式: " + fastName);
        tvFastNo.setText("快递单号: " + fastNo);

        deliverySearch = new DeliverySearch();
        // Registered before reloadData runs so that the query result can reach sucess.
        deliverySearch.setDCallback(this);

        showLoading();
        reloadData();

    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // This is also the base class's retry entry point. An exception thrown while starting the
        // query switches the screen to the retry state.
        try {
            deliverySearch.getOrderTracesByJson(code, fastNo, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
            showRetry();
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void sucess(String json) {
        // The result can arrive after the activity has finished, and the views are then left
        // untouched.
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            showContent();
            LogUtil.e("json:" + json);
            // A body without a final closing brace gets one appended before Gson parses it.
            if (!json.endsWith("}")) {
                json += "}";
            }
            DeliveryData fastData = GsonUtils.toBean(json, DeliveryData.class);
            List<DeliveryData.TracesBean> traces = fastData.getTraces();
            // A response with no traces becomes an empty list, so the reverse and add below still
            // work.
            if (traces == null) {
                traces = new ArrayList<>();
            }
            Collections.reverse(traces);
            // Added after the reversal, so the shipped entry always sits at the end of the
            // displayed list.
            if (!TextUtils.isEmpty(createTime)) {
                DeliveryData.TracesBean bean = new DeliveryData.TracesBean();
                bean.setAcceptStation("快件已经发货");
                bean.setAcceptTime(createTime);
                traces.add(bean);
            }
            adapter.setDataList(traces);
        } else {
            showRetry();
        }

    }
}
