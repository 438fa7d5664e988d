/*
 * Lists order items awaiting or already given a review, one page at a time, as one tab of
 * WaitEvalActivity per instance. newInstance stores the review flag and category in the arguments,
 * and onViewCreated reads them so requestData can send them as is_comment and type.
 * Pull-to-refresh and load-more both call requestData, which uses smartLayout.isLoading to pick
 * the page number and to decide whether to replace or append rows. A first-page answer also
 * rewrites this tab's title with the server's total. Row buttons and taps open the review, the
 * review view or a detail screen chosen by category.
 */
package com.lanvaria.mlkl1.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.EvalActivity;
import com.lanvaria.mlkl1.activity.LookEvalActivity;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.activity.WaitEvalActivity;
import com.lanvaria.mlkl1.adapter.WaitEvalAdapter;
import com.lanvaria.mlkl1.adapter.WaitEvalTabAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.WaitEval;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/*
 * 待评价 已评价 fragment
 * */

public class WaitEvalFragment extends LazyLoadFragment {

    /**
     * Argument keys: TYPE holds the int sent as is_comment and used as the tab index, and BIG_TYPE
     * holds the string sent as type.
     */
    private static final String TYPE = "TYPE";
    private static final String BIG_TYPE = "BIG_TYPE";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    Unbinder unbinder;
    /**
     * Read from the arguments; 0 picks the first title prefix and any other value picks the
     * second. As a tab index it must be 0 or 1 for the title update.
     */
    private int type = 0;
    /**
     * Starts at 1; a refresh resets it and each load-more raises it by one. A failed load-more
     * lowers it again, so 2 goes to 3 on a failed attempt, back to 2, and to 3 again on the retry.
     */
    private int pageNum = 1;
    private String bigType;

    private WaitEvalAdapter adapter;
    private WaitEvalActivity activity;

    /**
     * The values travel in the argument bundle, which the fragment keeps when it is recreated.
     */
    public static WaitEvalFragment newInstance(int type, String bigType) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(BIG_TYPE, bigType);
        WaitEvalFragment eval = new WaitEvalFragment();
        eval.setArguments(args);
        return eval;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the fragment having been made by newInstance; without arguments this line
        // throws.
        type = getArguments().getInt(TYPE);
        bigType = getArguments().getString(BIG_TYPE);
        // onCreateView runs before this, so the adapter from initView exists on first creation and
        // receives the flag as a string.
        if (adapter != null) {
            adapter.setType(String.valueOf(type));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches again, from page 1 unless a load-more is under way, so lists and
        // counts reflect reviews written in the screens opened from here.
        if (isAdded()) {
            requestData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept view is only bound again: initView already set it up (its decoration, adapter and
        // loading layers would otherwise be added once more).
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.fragment_wait_eval, container, false);
            unbinder = ButterKnife.bind(this, mView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, mView);
        }
        return mView;
    }

    private void initView() {
        // The cast requires WaitEvalActivity as host; its tab adapter is read after each
        // first-page answer.
        activity = (WaitEvalActivity) getActivity();
        initloadManager(smartLayout);
        adapter = new WaitEvalAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The first row gets 10dp of space above it and every row gets 1dp below it, converted to
        // pixels through DensityUtil.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtil.dip2px(context, 10);
                }
                outRect.bottom = DensityUtil.dip2px(context, 1);
            }
        });
        // Both buttons pass the row's order number, goods id and attr: lookEval opens
        // LookEvalActivity, and eval opens EvalActivity.
        adapter.setBtnOClickListener(new WaitEvalAdapter.BtnOClickListener() {
            @Override
            public void lookEval(int position) {
                Intent intent = new Intent(context, LookEvalActivity.class);
                intent.putExtra("orderNo", adapter.getDataList().get(position).getOrder_no());
                intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                intent.putExtra("attr", adapter.getDataList().get(position).getAttr());
                startActivity(intent);
            }

            @Override
            public void eval(int position) {
                Intent intent = new Intent(context, EvalActivity.class);
                // A bigType of "1" gives the physical-goods title, and any other value, null
                // included, gives the service-goods title.
                intent.putExtra("title", TextUtils.equals("1", bigType) ? "实物商品评价中心" : "服务商品评价中心");
                intent.putExtra("orderNo", adapter.getDataList().get(position).getOrder_no());
                intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                intent.putExtra("attr", adapter.getDataList().get(position).getAttr());
                startActivity(intent);

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Category "1" opens product detail, "3" the online course screen, and any other
                // value the project screen, each given the goods id.
                switch (adapter.getDataList().get(position).getCategory()) {
                    case "1":
                        Intent goods = new Intent(context, ProductInfoActivity.class);
                        goods.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                        startActivity(goods);
                        break;
                    case "3":
                        Intent line = new Intent(context, OnLineCourseActivity.class);
                        line.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                        startActivity(line);
                        break;
                    default:
                        Intent intent = new Intent(context, ProjectInfoActviity.class);
                        intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                }
            }
        });

        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // The loading layer stays until the first requestData answer, which onResume triggers.
        showLoading();
    }

    /**
     * The retry action of the load layers lands here; with no gesture under way, requestData asks
     * for page 1.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        requestData();
    }


    @Override
    protected void requestData() {
        // isLoading is true only during a load-more gesture, so refresh, resume and retry all
        // start over at page 1. For example, with pages 1 and 2 shown, a pull down sets pageNum to
        // 1 and the rows are replaced.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<WaitEval>post(" http://app.shop.example/v1/order/commentGoodsList")
                .params("is_comment", type)
                .params("type", bigType)
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<WaitEval>() {
                    @Override
                    protected void success(WaitEval waitEval) {
                        if (waitEval.getCode() == 0) {
                            showContent();
                            // The same isLoading test in the callback chooses between appending
                            // and replacing; an empty page turns load-more off so the footer stops
                            // asking.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                if (waitEval.getData().getList() != null && waitEval.getData().getList().size() > 0) {
                                    adapter.addAll(waitEval.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // First page only: this tab's title becomes the prefix plus the
                                // total, so type 1 with a total of 7 rewrites index 1. It is
                                // skipped while the activity has no tab adapter or the title list
                                // does not hold exactly two entries.
                                WaitEvalTabAdapter tabAdapter = activity.getTabAdapter();
                                if (tabAdapter != null) {
                                    List<String> list = tabAdapter.getTitles();
                                    String prefix = type == 0 ? "待评价 " : "已评价 ";
                                    if (list != null && list.size() == 2) {
                                        list.set(type, prefix + waitEval.getData().getPageinfo().getTotal());
                                        tabAdapter.notifyDataSetChanged();
                                    }
                                }

                                // A refresh turns load-more back on after an earlier empty page
                                // switched it off, then replaces the rows.
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(300);
                                adapter.clear();
                                if (waitEval.getData().getList() != null) {
                                    adapter.setDataList(waitEval.getData().getList());
                                }
                                // Checked after the optional set, so an absent or empty list ends
                                // on the empty layer.
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            // A failure ends the gesture too, and a failed load-more gives its
                            // page back.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore();
                                pageNum--;
                            } else {
                                smartLayout.finishRefresh();
                            }
                            showToast(waitEval.getMessage());
                            showRetry();
                        }
                    }

                    // A network or parse failure unwinds the same way as a non-zero code, without
                    // a toast.
                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        if (smartLayout.isLoading()) {
                            smartLayout.finishLoadmore();
                            pageNum--;
                        } else {
                            smartLayout.finishRefresh();
                        }
                        showRetry();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mView is kept across this call; onCreateView binds it again, so each view creation pairs
        // one bind with one unbind.
        unbinder.unbind();
    }
}
