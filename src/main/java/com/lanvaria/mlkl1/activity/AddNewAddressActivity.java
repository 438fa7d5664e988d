/*
 * Edits or creates a delivery address in one form and posts it to an address endpoint. An address
 * passed in the "address" extra with a non-empty id switches the screen to update mode, which
 * prefills the fields and shows a delete action. The location field opens LocationActivity for
 * result 101, and onActivityResult stores the returned city code, coordinates and region codes
 * that saveAddress later sends with the typed values. Delete asks for confirmation in a
 * SelectDialog, then posts the id. Both requests show the server message and close the screen only
 * when its code is 0.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.AddressList;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;

public class AddNewAddressActivity extends BaseActivity{

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.et_doorNumber)
    EditText etDoorNumber;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * These location fields stay null or 0.0 unless LocationActivity returned data; a save that
     * never opened the picker sends them with those defaults.
     */
    private String cityCode;
    private double lat;
    private double lon;
    private String adcode;
    private String pcode;

    private boolean isUpdate = false;
    private AddressList.DataBean.ListBean bean;
    /**
     * Null when adding, the passed address's id when editing; the same edit endpoint receives it
     * in both cases.
     */
    private String address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_newaddress);
        ButterKnife.bind(this);
        bean = (AddressList.DataBean.ListBean) getIntent().getSerializableExtra("address");
        if (bean!=null) {
            address_id = bean.getUser_address_id();
            // An address object without an id still prefills the form but stays in add mode.
            isUpdate = !TextUtils.isEmpty(address_id);
            etName.setText(bean.getLinkman());
            etName.setSelection(bean.getLinkman().length());
            etTel.setText(bean.getMobile());
            tvAddress.setText(bean.getPosition());
            etInfo.setText(bean.getPosition_detail());
            // The door-number field is filled from the postcode value and saved back under the
            // postcode parameter.
            etDoorNumber.setText(bean.getPostcode());
        }
        initView();
    }

    private void initView() {
        titleCenter.setText(isUpdate ? "修改收货地址" : "新增地址");
        if (isUpdate) {
            titleRight.setText("删除");
            titleRight.setVisibility(View.VISIBLE);
        }else {
            titleRight.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_left, R.id.tv_address,R.id.tv_save,R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_address:
                // Request code 101 is matched in onActivityResult to read the picked location.
                startActivityForResult(new Intent(context, LocationActivity.class), 101);
                break;
            case R.id.tv_save:
                saveAddress();
                break;
            case R.id.title_right:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog(){
        SelectDialog selectDialog = new SelectDialog(context);
        selectDialog.setDesc("确定删除该地址?");
        selectDialog.setLeftButton("取消", null);
        selectDialog.setRightButton("确定", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {
                requestDeleteAddress();
            }
        });
        selectDialog.show();
    }
    /**
     * The server message is shown for every response, but the screen closes only on code 0, so a
     * failed delete leaves the form open.
     */
    private void requestDeleteAddress() {
        OkGo.<BaseBean>post(" https://api.example/v1/address/delAddress")
                .tag(this)
                .params("user_address_id",address_id)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean data) {
                        showToast(data.getMessage());
                        if (data.getCode() == 0) {
                            finish();
                        }
                    }
                });
    }

    private void saveAddress() {
        String name = etName.getText().toString().trim();
        String tel = etTel.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        String info = etInfo.getText().toString().trim();
        String doorNumber = etDoorNumber.getText().toString().trim();
        // The door number is not part of the completeness check, so it may be left blank.
        if (SystemUtil.isEmpty(name, tel, info, address)) {
            showToast("请将信息填写完整");
        } else {
            // The loading dialog shown here is closed in onFinish below.
            showLoadingDialog();
            OkGo.<BaseBean>post(" https://api.example/v1/address/editAddress")
                    .tag(this)
                    .params("linkman",name)
                    .params("mobile",tel)
                    .params("position",address)
                    .params("position_detail",info)
                    .params("postcode",doorNumber)
                    .params("citycode",cityCode)
                    .params("latitude",lat)
                    .params("longitude",lon)
                    .params("pcode",pcode)
                    .params("adcode",adcode)
                    .params("user_address_id",address_id)
                    .execute(new DataCallback<BaseBean>() {
                        @Override
                        protected void success(BaseBean data) {
                            showToast(data.getMessage());
                            if (data.getCode() == 0) {
                                // A caller checking for RESULT_OK never sees this save.
                                setResult(RESULT_CANCELED, new Intent());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // A null data intent leaves all earlier location values unchanged.
            if (data!=null) {
                 cityCode = data.getStringExtra("cityCode");
                String title = data.getStringExtra("title");
                String address = data.getStringExtra("address");
                 // Missing coordinates default to 0.0.
                 lat = data.getDoubleExtra("lat",0);
                 lon = data.getDoubleExtra("lon",0);
                 adcode = data.getStringExtra("adcode");
                 pcode = data.getStringExtra("pcode");
                // An empty title or address keeps what the user already has in those fields, while
                // the codes and coordinates above are overwritten regardless.
                if (!TextUtils.isEmpty(title)) {
                    tvAddress.setText(title);
                }
                if (!TextUtils.isEmpty(address)) {
                    etInfo.setText(address);
                }
            }
        }
    }


}
