/*
 * Builds the direct-push ranking screen from two chained requests. The first request fills a
 * header image, and the second fills the list rows. initView adds the header, attaches the
 * adapter, turns off both pull gestures, shows the loading state and calls reloadData. reloadData
 * posts the match-info request; on code 0 it loads the cover into the header image and passes the
 * returned id to requestList, which fetches the rows. Any non-zero code or failed request shows
 * the server message or the retry state, and both requests are tagged with this activity.
 */
package com.lanvaria.mlkl1.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.WhoIsCaAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.PushFirst;
import com.lanvaria.mlkl1.bean.WhoIsCa;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 谁是直推王
 */
public class PushFirstActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Receives the list rows from requestList; its layout per row lives in WhoIsCaAdapter.
     */
    private WhoIsCaAdapter adapter;
    /**
     * Image view inside the list header, assigned by getHeaderView; the match-info callback loads
     * the cover into it.
     */
    private ImageView ivIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_is_ka);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("谁是直推王");

        // The header must be added before reloadData runs, because adding it is what assigns
        // ivIcon. On older platform versions ListView also accepts headers only before setAdapter.
        listView.addHeaderView(getHeaderView());
        adapter = new WhoIsCaAdapter(context);
        listView.setAdapter(adapter);

        listView.setDivider(new ColorDrawable(Color.parseColor("#e6e6e6")));
        // The divider thickness is given as 0.7 dp and converted to pixels for the current screen
        // density.
        listView.setDividerHeight(DensityUtil.dip2px(context, 0.7f));

        // With refresh and load-more both off, the page fetches data only through reloadData.
        smartLayout.setEnableLoadmore(false);
        smartLayout.setEnableRefresh(false);

        initloadManager(smartLayout);
        // The loading state stays up until showContent or showRetry is called from the request
        // callbacks.
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        OkGo.<BaseBean>post(" https://api.example/v1/match/matchInfo").tag(this)
                .execute(new DataCallback<PushFirst>() {
                    @Override
                    protected void success(PushFirst model) {
                        // Code 0 is the only success value; any other code shows the server
                        // message and switches to retry.
                        if (model.getCode() == 0) {
                            GlideUtils.with(context).load(model.getData().getWhoIsKingOfSpread().getCover()).into(ivIcon);
                            // The list request starts only after this one succeeds, since it needs
                            // the match id; until then the page stays in the loading state.
                            requestList(model.getData().getWhoIsKingOfSpread().getId());
                        } else {
                            showToast(model.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        showRetry();
                    }
                });
    }

    /**
     * Fetches the ranking rows for one match id, sent as the match_id parameter.
     */
    private void requestList(String id) {
        OkGo.<BaseBean>post(" https://api.example/v1/match/matchLists")
                .params("match_id", id)
                .tag(this)
                .execute(new DataCallback<WhoIsCa>() {
                    @Override
                    protected void success(WhoIsCa model) {
                        if (model.getCode() == 0) {
                            // Content is shown first and the adapter filled afterwards, so the
                            // list appears with the new rows in place.
                            showContent();
                            adapter.setDataList(model.getData().getList());
                        } else {
                            showToast(model.getMessage());
                            showRetry();
                        }
                    }

                    // A failed list request also leaves the page in retry, the same as a non-zero
                    // code.
                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        showRetry();
                    }
                });
    }

    /**
     * Inflates the header with no parent and labels its right-hand column. The cover image height
     * is set to 0.66 of the window width, cast to int. For example, a 1080 px wide window gives
     * 712.8, truncated to 712 px.
     */
    private View getHeaderView() {
        View header = LayoutInflater.from(context).inflate(R.layout.header_who_is_ka, null);
        ivIcon = header.findViewById(R.id.iv_icon);
        ((TextView) header.findViewById(R.id.tv_right)).setText("共享人数");

        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.height = (int) ((SystemUtil.getWindowWidth()) * 0.66);
        ivIcon.setLayoutParams(layoutParams);

        return header;
    }

    /**
     * The back arrow in the title bar behaves like the system back action.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
