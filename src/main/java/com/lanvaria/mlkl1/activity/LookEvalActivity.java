/*
 * Shows one posted review for an order item: the reviewer's name, avatar, star rating, time, text
 * and any attached photos. onCreate reads the order number, goods id and attr from the starting
 * intent. initView then sets up the photo grid and calls reloadData, which posts those three
 * values and, on a zero code, hands the returned data to fillData. A non-zero code or a network
 * error puts the screen in the retry state through showRetry.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ImgAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.LookEval;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class LookEvalActivity extends BaseActivity {

  @BindView(R.id.title_left)
  ImageView titleLeft;
  @BindView(R.id.title_center)
  TextView titleCenter;
  @BindView(R.id.iv_icon)
  RoundImageView ivIcon;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.rating_bar)
  RatingBar ratingBar;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.grid_img)
  MyGridview gridImg;
  @BindView(R.id.ll_info)
  LinearLayout llInfo;
  /**
   * These request values come from intent extras and are null when an extra was not supplied.
   */
  private String orderNo;
  private String id;
  private String attr;
  private ImgAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_look_eval);
    ButterKnife.bind(this);
    orderNo = getIntent().getStringExtra("orderNo");
    id = getIntent().getStringExtra("id");
    attr = getIntent().getStringExtra("attr");
    initView();
  }

  private void initView() {
    titleCenter.setText("查看评价");
    // initloadManager receives llInfo before any of the showLoading, showContent or showRetry
    // calls below.
    initloadManager(llInfo);
    adapter = new ImgAdapter(context);
    gridImg.setAdapter(adapter);
    gridImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, BigImgActivity.class);
        intent.putExtra("list", (ArrayList<String>) adapter.getDataList());
        intent.putExtra("index", position);
        startActivity(intent);
      }
    });
    showLoading();
    reloadData();
  }

  @Override
  protected void reloadData() {
    super.reloadData();
    OkGo.<LookEval>post(" http://app.example/v1/order/viewComment").params("order_no", orderNo).params("goods_id", id).params("attr", attr).execute(new DataCallback<LookEval>() {
      @Override
      protected void success(LookEval eval) {
        // A code of 0 marks success. Any other code shows the server message and offers a retry
        // instead of filling the views.
        if (eval.getCode() == 0) {
          showContent();
          fillData(eval.getData());
        } else {
          showToast(eval.getMessage());
          showRetry();
        }
      }

      @Override
      protected void error(Response<BaseBean> response) {
        super.error(response);
        showRetry();
      }
    });
  }

  private void fillData(LookEval.DataBean data) {
    tvName.setText(data.getUser().getNickname());
    tvTime.setText(data.getAt_time());
    tvContent.setText(data.getContent());
    GlideUtils.with(context).load(data.getUser().getFace()).error(R.mipmap.head_default).into(ivIcon);
    // The star value arrives as a string, for example "4.5", and is parsed to 4.5f for the rating
    // bar.
    ratingBar.setStar(Float.parseFloat(data.getStar()));
    // Each attachment bean carries one image URL, and these are flattened into a string list for
    // the grid adapter. The grid is hidden when there are no attachments.
    if (data.getSrc() != null && data.getSrc().size() > 0) {
      gridImg.setVisibility(View.VISIBLE);
      List<String> list = new ArrayList<>();
      for (LookEval.DataBean.SrcBean s : data.getSrc()) {
        list.add(s.getSrc());
      }
      adapter.setDataList(list);
    } else {
      gridImg.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.title_left)
  public void onViewClicked() {
    onBackPressed();
  }
}
