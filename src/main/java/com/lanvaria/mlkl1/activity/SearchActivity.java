/*
 * Runs a keyword search as the user types and pages through results with load-more. Each non-empty
 * text change calls requestData, which asks for page 1, or for the next page while a load-more is
 * running. Replies whose keyword no longer matches the field are ignored, so only the latest text
 * fills the list. Tapping a result opens a course, project or product screen by category for items
 * of type 1, and a shop screen for any other type; the content, empty and retry views come from
 * BaseActivity through initloadManager.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.SearchAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.SeachBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.bg)
    View bg;
    private SearchAdapter adapter;
    /**
     * Page last asked for: reset to 1 by a new search, raised by each load-more and lowered again
     * when a load-more fails.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Background view that covers the list until a matching reply hides it.
        bg.setVisibility(View.VISIBLE);
        SystemUtil.showSoftKeyBorad(etContent, 200);
        initloadManager(smartLayout);
        etContent.addTextChangedListener(new EditTextChangeListener());
        // Pull-to-refresh is off; first pages come only from typing or the retry view.
        smartLayout.setEnableRefresh(false);
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        adapter = new SearchAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 1 rows are routed by category: 3 to the course screen, 2 to the project
                // screen, 1 to the product screen, and any other value also to the project screen.
                if (TextUtils.equals("1", adapter.getItem(i).getType())) {
                    switch (adapter.getDataList().get(i).getCategory()) {
                        case "3"://课程
                            Intent intent = new Intent(context, OnLineCourseActivity.class);
                            intent.putExtra("id", adapter.getDataList().get(i).getId());
                            startActivity(intent);
                            break;
                        case "2"://项目
                            intent = new Intent(context, ProjectInfoActviity.class);
                            intent.putExtra("id", adapter.getDataList().get(i).getId());
                            startActivity(intent);
                            break;
                        case "1"://商品
                            intent = new Intent(context, ProductInfoActivity.class);
                            intent.putExtra("id", adapter.getDataList().get(i).getId());
                            startActivity(intent);
                            break;
                        default:
                            intent = new Intent(context, ProjectInfoActviity.class);
                            intent.putExtra("id", adapter.getDataList().get(i).getId());
                            startActivity(intent);
                    }
                } else {//店铺
                    // Rows of any other type are shops, opened with id, name and head picture.
                    Intent intent = new Intent(context, ShopInfoActivity.class);
                    intent.putExtra("id", adapter.getItem(i).getId());
                    intent.putExtra("name", adapter.getItem(i).getName());
                    intent.putExtra("img", adapter.getItem(i).getHead_picture());
                    startActivity(intent);
                }
            }
        });
    }

    private void requestData() {
        String keyWord = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        // Worked case: typing asks for page 1; two load-more swipes then ask for pages 2 and 3;
        // the next keystroke, with no load-more running, starts again at 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // keyWord is captured by the callback so the reply can be matched against the field's text
        // when it returns.
        PostRequest<SeachBean> request = OkGo.<SeachBean>post(" https://app.shop.example/v1/goods/search").params("page", pageNum).params("q", keyWord);
        request.execute(new DataCallback<SeachBean>() {
            @Override
            protected void success(SeachBean seachBean) {
                // A reply for text that has changed since is dropped: the newer request's reply
                // fills the list.
                if (!keyWord.equals(etContent.getText().toString().trim())) {
                    return;
                }
                // The background view is hidden once the first reply for the current text
                // arrives, whatever its code.
                bg.setVisibility(View.GONE);
                if (seachBean.getCode() == 0) {
                    showContent();
                    // Load-more reply: items are appended, and an empty or missing page marks
                    // load-more finished so the footer stops asking.
                    if (smartLayout.isLoading()) {
                        smartLayout.finishLoadmore(300);
                        if (seachBean.getData().getList() != null && seachBean.getData().getList().size() > 0) {
                            adapter.addAll(seachBean.getData().getList());
                        } else {
                            smartLayout.setLoadmoreFinished(true);
                        }
                    } else {
                        // First-page reply: the list is replaced, load-more is enabled again for
                        // the new keyword, and the empty view appears when nothing came back.
                        adapter.clear();
                        smartLayout.setLoadmoreFinished(false);
                        smartLayout.finishRefresh(300);
                        if (seachBean.getData().getList() != null) {
                            adapter.setDataList(seachBean.getData().getList());
                        }
                        if (adapter.getCount() == 0) {
                            showEmpty();
                        }
                    }
                } else {
                    // Non-zero code: the message is shown, any running load-more is ended, and the
                    // retry view appears.
                    showToast(seachBean.getMessage());
                    finishFailedLoad();
                    showRetry();
                }
            }

            @Override
            protected void error(Response<BaseBean> response) {
                super.error(response);
                // Errors get the same keyword check before the retry view is shown.
                if (!keyWord.equals(etContent.getText().toString().trim())) {
                    return;
                }
                finishFailedLoad();
                showRetry();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Ends a load-more a failed request leaves running, so the next search starts at page 1 again;
     * a failed load-more's page is asked for again.
     */
    private void finishFailedLoad() {
        if (smartLayout.isLoading()) {
            smartLayout.finishLoadmore();
            pageNum--;
        }
    }

    /**
     * The retry view's button searches the current text again.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        requestData();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Watcher local to this screen; emptying the field sends no request and leaves the last
     * results in the list.
     */
    private class EditTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Fires on every keystroke, so several requests may be in flight at once; the keyword
            // check in the callbacks sorts out their replies.
            if (!TextUtils.isEmpty(charSequence)) {
                requestData();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

    }
}
