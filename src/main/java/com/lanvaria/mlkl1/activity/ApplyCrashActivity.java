/*
 * Lets the user request a cash-out of at most the amount passed in the "bonus" extra, picking a
 * method from the list and entering the amount, plus name and account for the second method. The
 * list selection is state shared by three steps: the hint recomputes the limit from it, commitData
 * picks the required fields by it, and requestCommit maps it to the "type" parameter. A commit
 * that passes validation opens PayDialog, and only its OK callback sends the request. The password
 * goes out as an MD5 hex string, and a response code of 0 closes the screen.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.CrashAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.EditTextChangeListener;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.PayDialog;
import com.lzy.okgo.OkGo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApplyCrashActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_acount)
    EditText etAcount;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    private CrashAdapter adapter;
    /**
     * Largest amount shown as withdrawable. It is parsed from the "bonus" extra and stays 0 when
     * that extra is missing or empty; a non-numeric extra makes Double.parseDouble throw
     * NumberFormatException in onCreate.
     */
    private double money = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cash);
        ButterKnife.bind(this);
        String bonus = getIntent().getStringExtra("bonus");
        String msgStr = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(bonus)) {
            money = Double.parseDouble(bonus);
        }
        // The message view is hidden unless the "msg" extra has text.
        if(!TextUtils.isEmpty(msgStr)){
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msgStr);
        }else {
            tvMsg.setVisibility(View.GONE);
        }
        // Runs after money is parsed because initView builds the amount hint from it.
        initView();
    }

    private void initView() {
        titleCenter.setText("提现申请");
        titleRight.setText("审核进度");
        titleRight.setVisibility(View.VISIBLE);
        etMoney.setHint("本次最多可提现" + money);
        etMoney.addTextChangedListener(new EditTextChangeListener(etMoney));
        adapter = new CrashAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hint is text only and is rebuilt on each selection: position 0 offers the
                // full amount, and any other position offers 2 less, floored at 0. With money
                // 10.0, position 1 shows 8.0; with money 1.5 it shows 0.0, because the ternary
                // promotes 0 to double.
                if (money >= 2) {
                    etMoney.setHint("本次最多可提现" + (position == 0 ? money : money - 2));
                } else {
                    etMoney.setHint("本次最多可提现" + (position == 0 ? money : 0));
                }
                // Stored on the adapter so commitData and requestCommit later read the same
                // choice.
                adapter.setSelectIndex(position);
            }
        });
    }

    /**
     * ApplyCrashActivity_ViewBinding routes all three clickable views here, and the switch on the
     * view id picks the action.
     */
    @OnClick({R.id.title_left, R.id.tv_commit, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_commit:
                commitData();
                break;
            case R.id.title_right:
                startActivity(new Intent(context,CrashCheckActivity.class));
                break;
        }
    }

    private void commitData() {
        // This local money is the typed amount string and shadows the limit field for the rest of
        // the method.
        final String money = etMoney.getText().toString().trim();
        final String name = etName.getText().toString().trim();
        final String account = etAcount.getText().toString().trim();
        // Index 1 needs amount, name and account; any other index needs only the amount, and the
        // empty name and account are still passed on.
        if (adapter.getSelectIndex() == 1) {
            if (SystemUtil.isEmpty(money, name, account)) {
                showToast("请将信息填写完整");
                return;
            }
        } else {
            if (SystemUtil.isEmpty(money)) {
                showToast("请将信息填写完整");
                return;
            }
        }

        showPayDialog(money, name, account);

    }

    /**
     * Nothing is sent here; the request starts only from the dialog's OK callback, carrying the
     * password typed there.
     */
    private void showPayDialog(final String money, final String name, final String account) {
        PayDialog dialog = new PayDialog(context);
        dialog.setOkClickListener(new PayDialog.OkClickListener() {
            @Override
            public void click(String pwd) {
                requestCommit(money, name, account, pwd);
            }
        });
        dialog.show();
    }

    private void requestCommit(String money, String name, String account, String chargePwd) {
        // The loading dialog opened here is closed in onFinish, which OkGo calls after both
        // success and error.
        showLoadingDialog();
        String pwd = getPwd(chargePwd);
        // Index 0 is sent as "balance" and every other index as "alipay", matching the field rules
        // in commitData.
        OkGo.<BaseBean>post(" https://app.shop.example/v1/pay/applyCashOut")
                .params("type", adapter.getSelectIndex() == 0 ? "balance" : "alipay")
                .params("money", money)
                .params("charge_password", pwd)
                .params("name", name)
                .params("account", account)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean bean) {
                        // The server message is shown whatever the code. Only code 0 closes the
                        // screen, so a rejected request leaves the form filled in.
                        showToast(bean.getMessage());
                        if (bean.getCode() == 0) {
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

    /**
     * Returns the MD5 digest of ps as 32 lowercase hex characters, taking the bytes in the
     * platform default charset. If MD5 is unavailable, the caught exception leaves the empty
     * string as the result.
     */
    public String getPwd(String ps) {
        String bs = "";
        MessageDigest digest = null;
        try {
            //md5加密
            digest = MessageDigest.getInstance("md5");
            byte[] result = digest.digest(ps.getBytes());
            for (byte b : result) {
                //16进制转换，& 0xff 取无符号值，不足两位补0
                int number = b & 0xff;
                // Byte -1 becomes 255 and "ff"; byte 10 becomes "a", which the branch below pads
                // to "0a" so that each byte gives two characters.
                String hex = Integer.toHexString(number);
                // A one-character hex string already means number is below 16, so this branch is
                // exactly the padding case.
                if (hex.length() == 1 && number >= 0 && number < 16) {
                    bs = bs + "0" + hex;
                } else {
                    bs = bs + hex;
                }

            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bs;
    }

}
