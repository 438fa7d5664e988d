/*
 * Shows three rows that each open another screen. The service row opens the chat screen built by
 * MQIntentBuilder. The help and about rows open WebActivity with a fixed title and a page address
 * from UserHelper. onViewClicked chooses the screen by the clicked view's id, and the back arrow
 * goes through onBackPressed.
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
import com.lanvaria.mlkl1.bean.UserInfo;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

/**
 * 联系我们: the customer-service chat (set up in MyApplication), told who the user is when the "my" tab
 * passed the loaded user as "data"; and the help and about pages whose addresses the home screen
 * stores in UserHelper.
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        // The title is set in code, not taken from the layout.
        titleCenter.setText("联系我们");
    }

    @OnClick({R.id.title_left, R.id.ll_service, R.id.ll_help, R.id.ll_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.ll_service:
                // Null when the screen was opened without the "data" extra. The chat then starts
                // with an empty client info map.
                UserInfo.DataBean user = (UserInfo.DataBean) getIntent().getSerializableExtra("data");
                // The keys name, avatar and tel carry the user's nickname, face and mobile number
                // into the chat's client info.
                HashMap<String, String> clientInfo = new HashMap<>();
                if (user != null) {
                    clientInfo.put("name", user.getNickname());
                    clientInfo.put("avatar", user.getFace());
                    clientInfo.put("tel", user.getMobile());
                }
                // setClientInfo is called even when the map is empty.
                startActivity(new MQIntentBuilder(context).setClientInfo(clientInfo).build());
                break;
            case R.id.ll_help:
                // Help and about differ only in the title text and in which UserHelper getter
                // supplies the "url" extra.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("url", UserHelper.getHelp());
                startActivity(intent);
                break;
            case R.id.ll_about:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("title", "关于我们");
                intent1.putExtra("url", UserHelper.getAbout());
                startActivity(intent1);
                break;
        }
    }
}
