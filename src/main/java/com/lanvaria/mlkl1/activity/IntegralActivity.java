/*
 * Lists points-store items from a paged POST request and lets a tap open one item's detail. Both
 * pull-to-refresh and load-more call reloadData, which tells them apart only by
 * smartLayout.isLoading(). The same check in the success callback decides whether a page is
 * appended to the adapter or replaces its list. The shared state is pageNum and the adapter's
 * list. The click handler reads a goods id from that list by position and passes it to
 * IntegralInfoActivity as the "id" extra.
 */
package com.lanvaria.mlkl1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ListBaseAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 积分商城: the points-store items in a two-column grid, paged through pull-to-refresh and
 * load-more. A tap opens the item's detail.
 */
public class IntegralActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Created once in initView. Its list is the single source for both the grid and the click
     * lookups.
     */
    private IntegralAdapter adapter;
    /**
     * The page number last requested. Initial loads and refreshes reset it to 1, and each
     * load-more adds 1.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("积分商城");
        // Both gestures go through reloadData, so the paging decision lives in one place.
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                reloadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });
        adapter = new IntegralAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent = new Intent(context, IntegralInfoActivity.class);
                // The position is an index into the adapter's current list, so it must match what
                // is on screen.
                intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                startActivity(intent);
            }
        });
        initloadManager(smartLayout);
        // Shows the loading state before the first request. The callback later swaps it for
        // content, empty or retry.
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // isLoading is true only during a load-more. For example, after page 1 a load-more asks
        // for page 2, while the first call or a pull-to-refresh asks for page 1 again.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // The request is tagged with the activity, so OkGo can cancel it by that tag.
        OkGo.<BaseBean>post(" https://api.shop.example/v1/integral/lists")
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<ProductBean>() {
                    @Override
                    protected void success(ProductBean data) {
                        // A code of 0 is success. Any other code shows the server's message and
                        // the retry state.
                        if (data.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                // A null or empty page on load-more sets load-more finished, so
                                // the gesture stops asking for further pages.
                                if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                                    adapter.addAll(data.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                smartLayout.finishRefresh(300);
                                // A refresh turns load-more back on after an earlier empty page
                                // switched it off.
                                smartLayout.setLoadmoreFinished(false);
                                // A null list on refresh keeps the old items. The empty state then
                                // appears only if the adapter already held nothing.
                                if (data.getData().getList() != null) {
                                    adapter.setDataList(data.getData().getList());
                                }
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            showToast(data.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        // The parent callback handles the failed response first, then the screen
                        // switches to retry.
                        super.error(response);
                        showRetry();
                    }
                });
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * One tile per item: cover, name and the points it costs.
     */
    static class IntegralAdapter extends ListBaseAdapter<ProductBean.DataBean.ListBean> {

        /**
         * Keeps the activity as mContext for inflating tiles and loading images.
         */
        public IntegralAdapter(Activity context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntegralHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            IntegralHolder holder = (IntegralHolder) viewHolder;
            ProductBean.DataBean.ListBean bean = mDataList.get(position);
            holder.tvTitle.setText(bean.getName());
            // Appends the unit to the number, so a value of 500 shows as "500积分".
            holder.tvIntegral.setText(bean.getIntegral() + "积分");
            // The placeholder shows until the cover loads, or stays if the load fails.
            GlideUtils.with(mContext).load(bean.getCover()).placeholder(R.mipmap.default_normal).into(holder.ivIcon);
            // The listener captures the position given at bind time and forwards it to the
            // activity's item listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item listener is optional. Without one, taps do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.itemClick(v, position);
                    }
                }
            });
        }

        /**
         * Looks up the three views once per inflated tile so binding only sets their contents.
         */
        static class IntegralHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvTitle;
            TextView tvIntegral;

            public IntegralHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvIntegral = itemView.findViewById(R.id.tv_integral);
            }
        }
    }
}
