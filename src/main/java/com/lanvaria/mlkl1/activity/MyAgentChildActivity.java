/*
 * Shows a list of RefereeInfo.DataBean.SonBean entries passed in by the launching screen. onCreate
 * binds the views, reads the "reged" flag and the "list" extra, and hands the list to a
 * MyAgentAdapter. It then picks the title and the empty-or-content state from the adapter's count.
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
import com.lanvaria.mlkl1.adapter.MyAgentAdapter;
import com.lanvaria.mlkl1.bean.RefereeInfo;

import java.util.ArrayList;

public class MyAgentChildActivity extends BaseActivity {

    /**
     * Defaults to false when the intent has no "reged" extra, which selects the second title text.
     */
    private boolean isReged = false;
    private ArrayList<RefereeInfo.DataBean.SonBean> list ;


    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myagrent_child);
        ButterKnife.bind(this);
        initloadManager(listView);
        isReged = getIntent().getBooleanExtra("reged",false);
        list = (ArrayList<RefereeInfo.DataBean.SonBean>) getIntent().getSerializableExtra("list");
        MyAgentAdapter adapter = new MyAgentAdapter(context);
        listView.setAdapter(adapter);
        adapter.setDataList(list);
        // Both titles end with the adapter count in parentheses; for example, three entries give
        // "(3)".
        if(isReged){
            titleCenter.setText("已注册未报单("+adapter.getCount()+")");
        }else{
            titleCenter.setText("我的代理商("+adapter.getCount()+")");
        }

        // A count of zero switches the screen to its empty state instead of showing an empty list.
        if(adapter.getCount()==0){
            showEmpty();
        }else{
            showContent();
        }

    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
