/*
 * Lists the user's saved addresses from the address endpoint and lets each row be edited, deleted
 * or, in select mode, picked. initView wires the adapter and the row clicks, then shows the
 * loading state and calls reloadData. reloadData fetches the list and switches between the
 * content, empty and retry states. Adding and editing both open AddNewAddressActivity with request
 * code 102. Deleting goes through a confirm dialog and a delete request. Each path ends in
 * reloadData, so the list is fetched again rather than patched in place.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.AddressAdapter;
import com.lanvaria.mlkl1.adapter.MyHolder;
import com.lanvaria.mlkl1.bean.AddressList;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 收货地址列表。带 select=true 打开时为选择模式：点击地址带回 "address" 并关闭，隐藏编辑栏。
 */
public class AddressListActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private AddressAdapter adapter;
    /**
     * Read once from the "select" extra in onCreate. It sets the title, the adapter's select mode
     * and whether a row tap returns the address.
     */
    private boolean isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        // Must be read before initView, which uses isSelect for the title and the adapter.
        isSelect = getIntent().getBooleanExtra("select", false);
        initView();
    }

    private void initView() {
        titleCenter.setText(isSelect ? "选择收货地址" : "收货地址");
        initloadManager(listView);
        adapter = new AddressAdapter(context) {
            @Override
            protected void onBindViewHolder(MyHolder viewHolder, final int position) {
                super.onBindViewHolder(viewHolder, position);
                //编辑、删除
                viewHolder.itemView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AddNewAddressActivity.class);
                        // The row's address goes along so AddNewAddressActivity can edit it.
                        // Request code 102 is shared with adding, so both refresh the list on
                        // return.
                        intent.putExtra("address", getItem(position));
                        startActivityForResult(intent, 102);
                    }
                });
                viewHolder.itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the address id is sent on. The request is made only after the
                        // dialog is confirmed.
                        showDeleteDialog(getItem(position).getUser_address_id());
                    }
                });
            }
        };
        adapter.setSelect(isSelect);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Outside select mode a row tap does nothing. Editing goes only through the row's edit
            // button.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("address", adapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // The request is tagged with this activity, so OkGo can cancel this screen's requests
        // together by that tag.
        OkGo.<AddressList>post(" https://api.example/v1/address/getAddress")
                .tag(this)
                .execute(new DataCallback<AddressList>() {
                    @Override
                    protected void success(AddressList data) {
                        // Code 0 shows the content and loads the list. If the list is empty, the
                        // empty state then replaces the content state. Any other code shows the
                        // server message and the retry state.
                        if (data.getCode() == 0) {
                            showContent();
                            adapter.setDataList(data.getData().getList());
                            if (adapter.getCount() == 0) {
                                showEmpty();
                            }
                        } else {
                            showToast(data.getMessage());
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

    private void showDeleteDialog(final String addressId) {
        SelectDialog selectDialog = new SelectDialog(context);
        selectDialog.setDesc("确定删除该地址?");
        selectDialog.setLeftButton("取消", null);
        selectDialog.setRightButton("确定", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {
                requestDeleteAddress(addressId);
            }
        });
        selectDialog.show();
    }

    private void requestDeleteAddress(String addressId) {
        // The loading dialog is closed in onFinish, which OkGo calls after success or error. It
        // therefore closes even when the delete request fails.
        showLoadingDialog();
        OkGo.<BaseBean>post(" https://api.example/v1/address/delAddress")
                .tag(this)
                .params("user_address_id", addressId)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean data) {
                        // The server message is shown whatever the code is. The list is reloaded
                        // only on code 0.
                        showToast(data.getMessage());
                        if (data.getCode() == 0) {
                            reloadData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_add:
                startActivityForResult(new Intent(context, AddNewAddressActivity.class), 102);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //新增、修改或删除地址后返回，刷新列表
        if (requestCode == 102) {
            // resultCode is not checked, so backing out of AddNewAddressActivity without saving
            // also fetches the list again.
            reloadData();
        }
    }
}
