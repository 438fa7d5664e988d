/*
 * Shows the user's agent relations and opens detail screens for them. requestData posts once at
 * creation. On a zero code it keeps the result in info and shows the sizes of two lists from it as
 * counts. The three row clicks read info, so each does nothing until that response has arrived. No
 * retry is offered: a non-zero code only shows the server message.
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

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.RefereeInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

public class MyAgentActivity extends BaseActivity {

  @BindView(R.id.title_left)
  ImageView titleLeft;
  @BindView(R.id.title_center)
  TextView titleCenter;
  @BindView(R.id.tv_childNum)
  TextView tvChildNum;
  @BindView(R.id.tv_regedNum)
  TextView tvRegedNum;
  @BindView(R.id.ll_parent)
  LinearLayout llParent;
  @BindView(R.id.ll_child)
  LinearLayout llChild;
  @BindView(R.id.ll_reged)
  LinearLayout llReged;
  /**
   * Null until a successful response arrives; every row click below checks it.
   */
  private RefereeInfo.DataBean info;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_agent);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    titleCenter.setText("我的代理商");
    requestData();
  }

  private void requestData() {
    OkGo.<RefereeInfo>post(" http://app.example/v1/user/refereeInfo").tag(this).execute(new DataCallback<RefereeInfo>() {
      @Override
      protected void success(RefereeInfo data) {
        if (data.getCode() == 0) {
          info = data.getData();
          // The counts are list sizes, so a son list of three entries shows "3".
          tvChildNum.setText(String.valueOf(info.getSon().size()));
          tvRegedNum.setText(String.valueOf(info.getUn_order_son().size()));
        } else {
          showToast(data.getMessage());
        }
      }
    });
  }

  @OnClick({R.id.ll_parent, R.id.ll_child, R.id.ll_reged, R.id.title_left})
  public void onViewClicked(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.ll_parent:
        if (info != null) {
          intent = new Intent(context, MyRefereeActivity.class);
          intent.putExtra("data", info.getParent());
          startActivity(intent);
        }
        break;
      // Both child rows open the same screen with a "list" extra. The un-ordered row also adds a
      // "reged" flag set to true, which is the only difference between the two.
      case R.id.ll_child:
        if (info != null) {
          intent = new Intent(context, MyAgentChildActivity.class);
          intent.putExtra("list", (ArrayList) (info.getSon()));
          startActivity(intent);
        }
        break;
      case R.id.ll_reged:
        if (info != null) {
          intent = new Intent(context, MyAgentChildActivity.class);
          intent.putExtra("list", (ArrayList) (info.getUn_order_son()));
          intent.putExtra("reged", true);
          startActivity(intent);
        }
        break;
      case R.id.title_left:
        onBackPressed();
        break;
    }
  }
}
