// Stand-in for the Meiqia chat SDK's chat screen (com.meiqia.meiqiasdk.activity.MQConversationActivity).
// The customer-service chat can't be had here: the screen shows the visitor it was opened for and
// that no agent can be reached.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

public class MQConversationActivity extends Activity {

    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<?, ?> client = (Map<?, ?>) getIntent().getSerializableExtra(CLIENT_INFO);
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setTextSize(16);
        text.setText((client != null && client.get("name") != null ? "访客：" + client.get("name") + "\n" : "")
                + "在线客服暂时无法连接，请稍后再试");
        setContentView(text);
    }
}
