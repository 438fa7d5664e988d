/*
 * Shows a two-column grid of shops that pages in from a shop-list endpoint. The list is fetched
 * with the device's position once one is known, and without a position otherwise. initView sets up
 * the grid and the refresh layout, then reloadData rebuilds the location client and starts it
 * after a fine-location permission check. The first successful fix stores latitude, longitude and
 * city code, sets locationFinished, loads page one and stops the client. Refresh and load-more
 * both pick the endpoint from locationFinished and share pageNum. A place picked in
 * LocationActivity overwrites the stored position and reloads the list.
 */
package com.lanvaria.mlkl1.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ShareBeautyAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ShopBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class ShareBeautyActivity extends BaseActivity {


    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Holds the shown list: load-more pages are appended with addAll, a refresh replaces it with
     * setDataList, and the click handler reads items from it by adapter position.
     */
    private ShareBeautyAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_share_beauty);
        ButterKnife.bind(this);
        // initView has to run after ButterKnife.bind because it uses the bound views straight
        // away.
        initView();
    }

    private void initView() {
        titleLeft.setVisibility(View.VISIBLE);
        initloadManager(smartLayout);
        adapter=new ShareBeautyAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The 7dp gap is converted to pixels once and captured by the decoration below; for
        // example, if dip2px returns 21, each half-gap is 21/2 = 10 px by integer division.
        final int space= DensityUtil.dip2px(context,7);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With two columns of one span each, even positions sit in the left column and odd
                // positions in the right. Left items get half a gap on their right and right items
                // half a gap on their left, so the two halves meet between the columns.
                int i = parent.getChildAdapterPosition(view);
                if (i % 2 == 1) {
                    outRect.left = space/2;
                } else {
                    outRect.left = 0;
                    outRect.right = space/2;
                }
                // Only the first row (positions 0 and 1) gets a top gap; every item gets a full
                // bottom gap, so rows end up one gap apart.
                if (i == 0||i==1) {
                    outRect.top =space;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = space;
            }
        });

        // This only builds the client without starting it; reloadData at the end of initView calls
        // initLocation again, which destroys this client, and then starts the new one.
        initLocation();
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Until a position exists, both paging gestures use the positionless endpoint
                // instead of the position-based one.
                if (locationFinished) refreshData(); else requestUnLocationData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (locationFinished) refreshData(); else requestUnLocationData();
            }

        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent=new Intent(context, ShopInfoActivity.class);
                intent.putExtra("id",adapter.getDataList().get(position).getShop_id());
                intent.putExtra("img",adapter.getDataList().get(position).getHead_picture());
                intent.putExtra("name",adapter.getDataList().get(position).getName());
                // The whole item is passed as an extra, so its type must be one that putExtra
                // accepts, Serializable or Parcelable.
                intent.putExtra("data", adapter.getDataList().get(position));
                startActivity(intent);
            }
        });
        // The loading state shows until one of the requests answers with showContent, showEmpty or
        // showRetry.
        showLoading();
        reloadData();
    }


    private double curLat;//当前纬度
    private double curLon;//当前经度
    private String cityCode;//当前城市编码

    private AMapLocationClient mLocationClient;
    /**
     * Makes sure only the first successful fix after initLocation is used, because the client
     * keeps reporting every second until stopLocation; initLocation sets it back to true.
     */
    private boolean isFirstLoc = true;
    /**
     * Counts consecutive failed fixes; any success resets it to 0.
     */
    private int locCount = 0;
    private AMapLocationClientOption mLocationOption;
    private MyAMapLocationlistener myAMapLocationlistener;

    private class MyAMapLocationlistener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (null == aMapLocation) {
                return;
            }
            // An AMap error code of 0 marks a successful fix; any other code is counted as a
            // failure.
            if (aMapLocation.getErrorCode() == 0) {
                LogUtil.d("TAG", aMapLocation.getLatitude() + "=====" + aMapLocation.getLongitude());
                locCount = 0;
                if (isFirstLoc) {
                    curLat = aMapLocation.getLatitude();
                    curLon = aMapLocation.getLongitude();
                    cityCode = aMapLocation.getCityCode();
                    locationFinished = true;
                    isFirstLoc = false;
                    tvLocation.setText(aMapLocation.getPoiName());
                    refreshData();
                    LogUtil.d("定位成功!关闭定位");
                    mLocationClient.stopLocation();
                }
            } else {
                // 连续定位失败 5 次后停止定位
                locCount++;
                LogUtil.d("" + locCount);
                // The check is >= 5 and the client is stopped in showLocationError; for example,
                // failures 1 through 4 are only logged and the fifth shows the failure state.
                if (locCount >= 5) {
                    showLocationError();
                }
                LogUtil.e("TAG", aMapLocation.getErrorCode() + ": info:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Each call starts a fresh attempt: the counters are reset and any previous client is
     * destroyed before a new one is made, so no old listener keeps delivering fixes.
     */
    private void initLocation() {
        isFirstLoc = true;
        locCount = 0;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        myAMapLocationlistener = new MyAMapLocationlistener();
        mLocationClient.setLocationListener(myAMapLocationlistener);

        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous mode with a one-second interval; the listener stops the client itself after
        // the first good fix.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(1000);
        // Address data is requested because the listener reads getCityCode and getPoiName from the
        // fix.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }
    }

    private void checkLocationPermission() {
        // From API 23 the permission is requested at runtime with request code 1, which
        // onRequestPermissionsResult handles; earlier versions grant it at install time, so the
        // client is started directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否已有定位权限
            if (getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName())
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                if (null != mLocationClient) {
                    // The isStarted check keeps an already running client from being started a
                    // second time.
                    if (!mLocationClient.isStarted()) {
                        mLocationClient.startLocation();
                    }
                }
            }
        } else {
            if (null != mLocationClient) {
                if (!mLocationClient.isStarted()) {
                    mLocationClient.startLocation();
                }
            }
        }
    }

    /**
     * 权限获取返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + "===" + grantResults.length);
        switch (requestCode) {
            case 1: {
                // An empty result array, which happens when the request is interrupted, is treated
                // as a denial.
                if (grantResults.length > 0&&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d("获取到权限");

                    if (null != mLocationClient) {
                        mLocationClient.startLocation();
                    }
                } else {
                    tvLocation.setText("定位失败");
                    // When permission is denied, the list still loads, through the positionless
                    // endpoint.
                    requestUnLocationData();
                    LogUtil.d("获取不到权限");
                    // isFirstShowDialog acts as a 0/1 flag so repeated denials don't stack
                    // dialogs; the dialog's dismiss listener sets it back to 0.
                    if (isFirstShowDialog == 0) {
                        isFirstShowDialog = 1;
                        showErrorDialog();
                    }
                }
                return;
            }
        }
    }

    /**
     * 获取无定位信息的数据
     */
    private void requestUnLocationData() {
        // A load-more in progress asks for the next page, and anything else restarts at page 1;
        // for example, pages 1 and 2 load, then a pull-to-refresh sends page 1 again.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<ShopBean>post(" http://shop-api.example/v1/shop/listsNoPosition").tag(this).
                params("page", pageNum)
                .execute(new DataCallback<ShopBean>() {
                    @Override
                    protected void success(ShopBean dateBean) {
                        if (dateBean.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(true);
                                // A null list during load-more marks the end of the data; a
                                // non-null list is appended.
                                if (dateBean.getData().getList() != null) {
                                    adapter.addAll(dateBean.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // A refresh re-enables load-more and replaces the items only when
                                // the list is non-null; a null list keeps the old items.
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh();
                                if (dateBean.getData().getList() != null) {
                                    adapter.setDataList(dateBean.getData().getList());
                                }
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            // A non-zero code closes whichever indicator is running, shows the
                            // server message and switches to the retry state.
                            smartLayout.finishRefresh();
                            smartLayout.finishLoadmore();
                            showToast(dateBean.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        smartLayout.finishRefresh();
                        smartLayout.finishLoadmore();
                        showRetry();
                    }
                });
    }

    private SelectDialog errorDialog;

    /**
     * The dialog can't be cancelled by touch or back, so the user must pick a button: the left one
     * switches to the retry state, and the right one opens the app's settings page.
     */
    private void showErrorDialog() {
        errorDialog =new SelectDialog(context);
        errorDialog.setDesc("请进入系统设置中打开定位开关，并允许示例应用使用定位服务");
        errorDialog.setLeftButton("取消", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {
                showRetry();
            }
        });
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isFirstShowDialog = 0;
            }
        });
        errorDialog.setRightButton("立即开启", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {
                // From GINGERBREAD the app details screen is opened through a package: URI; older
                // versions open the settings class directly and pass the package name as an extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    context.startActivity(intent);
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                    context.startActivity(intent);
                }
            }
        });
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    @Override
    protected void reloadData() {
        // Each reload rebuilds the client and runs the permission check, so the first-fix and
        // failure counters start over.
        super.reloadData();
        initLocation();
        checkLocationPermission();
    }

    private void showLocationError() {
        // Reached after five consecutive failures; unlike a permission denial, it doesn't load the
        // positionless list, it leaves the retry state instead.
        mLocationClient.stopLocation();
        tvLocation.setText("定位失败");
        showRetry();
    }

    private int isFirstShowDialog = 0;
    /**
     * Chooses between the two endpoints; it is set to true by the first fix or by a picked place,
     * and nothing here sets it back to false.
     */
    private boolean locationFinished = false;
    private int pageNum = 1;

    /**
     * Works the same as requestUnLocationData, with the same page and adapter handling, but also
     * sends the position.
     */
    private void refreshData() {
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<ShopBean>post(" http://shop-api.example/v1/shop/lists").tag(this).
                params("page", pageNum)
                .params("pointer", curLon + "," + curLat + "," + cityCode)
                .execute(new DataCallback<ShopBean>() {
                    @Override
                    protected void success(ShopBean dateBean) {
                        if (dateBean.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(true);
                                if (dateBean.getData().getList() != null) {
                                    adapter.addAll(dateBean.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh();
                                if (dateBean.getData().getList() != null) {
                                    adapter.setDataList(dateBean.getData().getList());
                                }
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            smartLayout.finishRefresh();
                            smartLayout.finishLoadmore();
                            showToast(dateBean.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        smartLayout.finishRefresh();
                        smartLayout.finishLoadmore();
                        showRetry();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.ll_location:
                // Request code 101 is matched in onActivityResult.
                startActivityForResult(new Intent(context, LocationActivity.class), 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The place picked in LocationActivity (it answers with result code 0) becomes the position.
        if (requestCode == 101 && data != null) {
            // Only the request code and a non-null Intent are checked; missing lat or lon extras
            // are read as 0.
            cityCode = data.getStringExtra("cityCode");
            curLat = data.getDoubleExtra("lat", 0);
            curLon = data.getDoubleExtra("lon", 0);
            locationFinished = true;
            tvLocation.setText(data.getStringExtra("title"));
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Releases the location client before the activity is torn down, so no more fixes
            // reach the listener.
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
