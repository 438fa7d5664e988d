/*
 * Lists the user's messages in pages inside a pull-to-refresh layout. Pull-down and pull-up both
 * call reloadData, which tells them apart by whether the layout is loading more. Load-more fetches
 * the next page and appends it; refresh fetches page 1 and replaces the list. pageNum is the only
 * paging state, and finishFailedLoad rolls it back when a request fails so the page count and the
 * shown list stay in step.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.MessageAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.MessageBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class MessageActivity extends BaseActivity {

  @BindView(R.id.title_left)
  ImageView titleLeft;
  @BindView(R.id.title_center)
  TextView titleCenter;
  @BindView(R.id.listView)
  ListView listView;
  @BindView(R.id.smartLayout)
  SmartRefreshLayout smartLayout;
  private MessageAdapter adapter;
  /**
   * The page last requested, counted from 1.
   */
  private int pageNum = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    titleCenter.setText("我的消息");
    initloadManager(smartLayout);
    adapter = new MessageAdapter(context);
    listView.setAdapter(adapter);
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
    showLoading();
    reloadData();
  }

  @Override
  protected void reloadData() {
    super.reloadData();
    // Example: with page 2 shown, pulling up makes this 3, while pulling down resets it to 1
    // however many pages were loaded.
    if (smartLayout.isLoading()) {
      pageNum++;
    } else {
      pageNum = 1;
    }
    OkGo.<MessageBean>post(" http://app.example/v1/user/msg").params("page", pageNum).tag(this).execute(new DataCallback<MessageBean>() {
      @Override
      protected void success(MessageBean bean) {
        if (bean.getCode() == 0) {
          showContent();
          // Checked again when the response arrives. It is still true here because finishLoadmore
          // is only called inside this callback.
          if (smartLayout.isLoading()) {
            smartLayout.finishLoadmore(300);
            // An empty or missing page means the end was reached, so further pull-ups are switched
            // off until a refresh re-enables them.
            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
              adapter.addAll(bean.getData().getList());
            } else {
              smartLayout.setLoadmoreFinished(true);
            }
          } else {
            // A refresh replaces the list and re-enables load-more, since a new first page may
            // again have later pages.
            adapter.clear();
            smartLayout.setLoadmoreFinished(false);
            smartLayout.finishRefresh(300);
            if (bean.getData().getList() != null) {
              adapter.setDataList(bean.getData().getList());
            }
            // Checked after setDataList, so a refresh that returns no messages or no list ends in
            // the empty state.
            if (adapter.getCount() == 0) {
              showEmpty();
            }
          }
        } else {
          showToast(bean.getMessage());
          finishFailedLoad();
          showRetry();
        }
      }

      @Override
      protected void error(Response<BaseBean> response) {
        super.error(response);
        finishFailedLoad();
        showRetry();
      }
    });
  }

  /**
   * Ends the refresh or load-more a failed request leaves running, so the next request is told
   * apart right; a failed load-more's page is asked for again.
   */
  private void finishFailedLoad() {
    if (smartLayout.isLoading()) {
      smartLayout.finishLoadmore();
      pageNum--;
    } else {
      smartLayout.finishRefresh();
    }
  }

  @OnClick(R.id.title_left)
  public void onViewClicked() {
    onBackPressed();
  }
}
