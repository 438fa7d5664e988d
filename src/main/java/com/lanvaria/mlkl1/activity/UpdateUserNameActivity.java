/*
 * Lets the user change the nickname: initView fills the field from the "name" extra, and the save
 * button in the title bar posts the trimmed text with OkGo. On a code of 0 the screen returns the
 * new name in a result intent and finishes; otherwise it stays open with the server message shown.
 * A loading dialog covers the request and is closed when the request ends, whatever its outcome.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.widget.ClearEditText;
import com.lzy.okgo.OkGo;

public class UpdateUserNameActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_content)
    ClearEditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        titleCenter.setText("昵称");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("保存");

        //显示原用户名
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            etContent.setText(name);
            // Places the cursor after the existing name so typing continues at its end.
            etContent.setSelection(name.length());
        }
    }
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // Both title buttons are routed here and told apart by view id.
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                updateUserName();
                break;
        }
    }

    /**
     * 修改用户名
     */
    private void updateUserName() {
        // Trimmed so input made only of spaces counts as empty and is rejected before any request.
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入用户名");
            return;
        }
        showLoadingDialog();
        OkGo.<BaseBean>post(" http://app.example/v1/user/editInfo")
                .params("nickname", content)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean bean) {
                        showToast(bean.getMessage());
                        // The server message is shown for every response, but only code 0 closes
                        // the screen.
                        if (bean.getCode() == 0) {
                            Intent data = new Intent(content);
                            // The saved nickname goes back under "name", the same key this screen
                            // reads on entry.
                            data.putExtra("name", content);
                            setResult(RESULT_CANCELED, data);
                            finish();
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }
}
