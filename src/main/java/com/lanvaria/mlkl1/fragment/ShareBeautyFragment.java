/*
 * Shows a two-column grid of shops, loading pages either with the device position or without it.
 * On first show and on each reload, reloadData rebuilds the AMap location client and then checks
 * the fine-location permission. Once permission is held, the client polls every second until its
 * first successful fix, which stores latitude, longitude and city code and calls refreshData. If
 * permission is refused, requestUnLocationData loads the unpositioned list instead, and a dialog
 * can send the user to system settings. pageNum, curLat, curLon and cityCode are shared by both
 * loaders and by the LocationActivity result, and the refresh layout's loading state decides
 * whether a request fetches the next page or page 1.
 */
package com.lanvaria.mlkl1.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.LocationActivity;
import com.lanvaria.mlkl1.activity.ShopInfoActivity;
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

public class ShareBeautyFragment extends BaseFragment {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, where unbind clears
     * the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    //定位需要的声明
    private AMapLocationClient mLocationClient = null;//定位发起端
    private AMapLocationClientOption mLocationOption = null;//定位参数
    private MyAMapLocationlistener myAMapLocationlistener;//定位监听

    /**
     * Only the first successful fix after initLocation stores the position and triggers a load;
     * the listener clears this and initLocation sets it back.
     */
    private boolean isFirstLoc = true; //是否首次定位

    private ShareBeautyAdapter adapter;
    /**
     * Counts failed fixes in a row; any success and every initLocation reset it to 0, and reaching
     * 5 stops polling and shows the retry state.
     */
    private int locCount=0;
    private SelectDialog errorDialog;
    /**
     * 0 lets the permission-denied dialog open; it is set to 1 while the dialog is shown and back
     * to 0 on dismiss, so a second denial while it is open does not stack another.
     */
    private int isFirstShowDialog=0;

    /**
     * curLat, curLon and cityCode come from the first fix or from the LocationActivity result, and
     * refreshData sends them as "lon,lat,cityCode".
     */
    private double curLat;
    private double curLon;
    private String cityCode;
    private boolean locationFinished=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_share_beauty, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }
    /**
     * Page asked for by either loader: reset to 1 for a refresh, incremented for a load-more, and
     * decremented again when a load-more fails so that page is asked for once more.
     */
    private int pageNum=1;
    /**
     * Chooses between the positioned and unpositioned endpoints for pull-to-refresh and load-more.
     * It is set true when the location permission is already held or is granted on request.
     */
    private boolean isLocation=false;

    private void initView() {
        initloadManager(smartLayout);

        adapter = new ShareBeautyAdapter(context);
        recyclerView.setAdapter(adapter);
        // Two columns, so adapter position parity gives the column in the decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // 7dp converted to pixels; at a density of 3 this is 21px, and space / 2 is 10 by integer
        // division.
        final int space = DensityUtil.dip2px(context, 7);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);

                // Odd positions are the right column and get half the gap on their left; even ones
                // get half on their right, so the two halves meet as one gap between columns and
                // the outer edges get none. Example with space 21: position 3 gets left 10,
                // position 2 gets right 10.
                if (position % 2 == 1) {
                    outRect.left = space / 2;
                } else {
                    outRect.left = 0;
                    outRect.right = space / 2;
                }
                // Only the first row, positions 0 and 1, gets a top gap; every item gets a bottom
                // gap, so rows are one space apart.
                if (position == 0||position==1) {
                    outRect.top = space;
                } else {
                    outRect.top = 0;
                }

                outRect.bottom = space;

            }
        });

        // The client is created here, and reloadData below rebuilds it again before the permission
        // check.
        initLocation();




        // Both gestures call the same loader; the loader reads smartLayout.isLoading() to tell a
        // next page from a first page.
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (isLocation) {
                    refreshData();
                }else {
                    requestUnLocationData();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isLocation) {
                    refreshData();
                }else {
                    requestUnLocationData();
                }
            }

        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Passes the tapped shop's id, head picture and name; position indexes the
                // adapter's current list, which a refresh replaces and a load-more extends.
                Intent intent=new Intent(context, ShopInfoActivity.class);
                intent.putExtra("id",adapter.getDataList().get(position).getShop_id());
                intent.putExtra("img",adapter.getDataList().get(position).getHead_picture());
                intent.putExtra("name",adapter.getDataList().get(position).getName());
                startActivity(intent);
            }
        });

        showLoading();
        // Starts the location and permission path, which ends in one of the two loaders.
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Destroys the previous client and creates a fresh one each call, and resets isFirstLoc and
     * locCount, so the next successful fix triggers one refresh.
     */
    private void initLocation() {
        isFirstLoc = true;
        locCount = 0;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context.getApplicationContext()); // 定位
        myAMapLocationlistener = new MyAMapLocationlistener(); //实例化定位监听
        mLocationClient.setLocationListener(myAMapLocationlistener); //设置定位监听
        mLocationOption = new AMapLocationClientOption(); //设置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  //设置定位模式
        // Continuous mode every 1000 ms; the listener stops it after the first success or after
        // five failures in a row.
        mLocationOption.setOnceLocation(false);  //设置是否为单次定位
        mLocationOption.setInterval(1000);  //每隔1秒
        mLocationOption.setNeedAddress(true);  //返回地址信息
        mLocationOption.setMockEnable(false); //不允许模拟位置
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stopLocation();//停止定位
        }
    }

    //因为marshmallow版本之后不只是要在Manifest写上access permission，还要在程式动态取得权限
    private void checkLocationPermission() {
        //判断Android 版本是否大于等于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int locationPermission = getActivity().getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getActivity().getPackageName());
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                //request permission
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                // Already granted: gestures switch to the positioned loader, and polling starts
                // unless it is already running.
                isLocation=true;
                if (mLocationClient != null) {
                    if (!mLocationClient.isStarted()) {
                        mLocationClient.startLocation();
                    }
                }
            }
        } else {
            // permission is automatically granted on sdk<23 upon installation
            isLocation=true;
            if (mLocationClient != null) {
                if (!mLocationClient.isStarted()) {
                    mLocationClient.startLocation();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + "===" + grantResults.length);
        if (requestCode == 1) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is handled as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户给与权限
                LogUtil.d("获取到权限");
                isLocation=true;
                if (mLocationClient != null) {
                    // Polling starts; the first successful fix calls refreshData.
                    mLocationClient.startLocation();
                }

            } else {
                //用户拒绝权限
                tvLocation.setText("定位失败");
                isLocation=false;
                // The unpositioned list is loaded so the grid still fills without a position.
                requestUnLocationData();
                LogUtil.d("获取不到权限");
                if (isFirstShowDialog==0) {
                    isFirstShowDialog=1;
                    showErrorDialog();
                }
            }

        }
    }

    /**
     * 未定位的时候请求商家数据
     */
    private void requestUnLocationData() {
        // A load-more in progress means the next page; anything else, such as the first load, a
        // pull-to-refresh or the fallback after a denial, starts at page 1. Example: with pages 1
        // and 2 loaded, a load-more asks for 3, and if it fails pageNum drops back to 2.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<ShopBean>post(" http://app.shop-demo.example/v1/shop/listsNoPosition")

                .tag(this)
                .params("page", pageNum)
                .execute(new DataCallback<ShopBean>() {
                    @Override
                    protected void success(ShopBean bean) {
                        // The response is ignored once the fragment reports itself destroyed,
                        // since the views below may be gone.
                        if (isDestroy()) {
                            return;
                        }
                        if (bean.getCode() == 0) {
                            showContent();
                            // On load-more the page is appended; a null list marks the end, so no
                            // further load-more is offered.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(true);
                                if (bean.getData().getList() != null) {
                                    adapter.addAll(bean.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // A refresh re-enables load-more and replaces the items; a null
                                // list leaves the old items in place, and an adapter with no items
                                // shows the empty state.
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh();
                                if (bean.getData().getList() != null) {
                                    adapter.setDataList(bean.getData().getList());
                                }
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            // A non-zero code ends the gesture (a failed load-more gives its page
                            // back) and shows the server message and the retry state.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore();
                                pageNum--;
                            } else {
                                smartLayout.finishRefresh();
                            }
                            showToast(bean.getMessage());
                            showRetry();
                        }
                    }

                    // A request failure unwinds the gesture and the page the same way as a
                    // non-zero code, without the server message toast here.
                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        if (smartLayout.isLoading()) {
                            smartLayout.finishLoadmore();
                            pageNum--;
                        } else {
                            smartLayout.finishRefresh();
                        }
                        showRetry();

                    }
                });
    }



    /**
     * 显示引导对话框
     */
    private void showErrorDialog() {
        // A new dialog is built on each call; it is opened only from the denial branch while
        // isFirstShowDialog is 0.
        errorDialog = new SelectDialog(context);
        errorDialog.setDesc("请进入系统设置中打开定位开关，并允许花漾使用定位服务");
        errorDialog.setLeftButton("取消", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {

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
                // Opens this app's details page in system settings so the user can grant location;
                // the FROYO branch uses the older InstalledAppDetails screen with the package name
                // as an extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    Uri localUri = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", localUri);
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
        // Outside taps and the Back key do not close the dialog, so it is closed through its
        // buttons.
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        errorDialog.show();

    }

    @Override
    protected void reloadData() {
        super.reloadData();
        initLocation();
        checkLocationPermission();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, location and shop data are reloaded.
        if (!hidden) {
            reloadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client's callbacks touch the bound views, so it goes with them.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // After this the bound view fields are null, so no callback may touch them later.
        unbinder.unbind();
    }

    /**
     * 定位监听
     */
    private class MyAMapLocationlistener implements AMapLocationListener{
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null == location) {
                return;
            }
            //判断定位是否成功
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                LogUtil.d("TAG",location.getLatitude() +"====="+location.getLongitude());
            // A success between failures sets the failure count back to 0.
            locCount=0;
                // Only the first success is used: it stores the position, shows the POI name,
                // loads page 1 of the positioned list and stops polling.
                if (isFirstLoc) {
                    curLat=location.getLatitude();
                    curLon=location.getLongitude();
                    cityCode=location.getCityCode();
                    locationFinished = true;
                    isFirstLoc = false;
                    tvLocation.setText(location.getPoiName());
                    refreshData();
                    LogUtil.d("定位成功!关闭定位");

                    mLocationClient.stopLocation();

                }
            } else {
                locCount++;
                LogUtil.d(locCount+"");
                // Five failures in a row stop polling and show the retry state; at the 1000 ms
                // interval that takes about five seconds.
                if (locCount>=5){
                    showLocationError();

                }
                LogUtil.e("TAG", location.getErrorCode() + ": info:" + location.getErrorInfo());
            }


        }
    }

    @OnClick(R.id.ll_location)
    public void onViewClicked() {
        // Request code 101 is the one matched in onActivityResult.
        context.startActivityForResult(new Intent(context, LocationActivity.class),101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the picked place's city code, title and coordinates, which default to 0 when
        // absent, then loads page 1 of the positioned list without changing isLocation.
        if (requestCode==101) {
            if (data!=null) {
                cityCode=data.getStringExtra("cityCode");
                String title = data.getStringExtra("title");
                curLat=data.getDoubleExtra("lat",0);
                curLon=data.getDoubleExtra("lon",0);
                tvLocation.setText(title);
                refreshData();
            }
        }
    }

    /**
     * 刷新商家
     */
    private void refreshData() {
        // Same paging and response handling as requestUnLocationData, with the position added as
        // the pointer parameter.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<ShopBean>post(" http://app.shop-demo.example/v1/shop/lists")
                .params("page", pageNum)
                .tag(this)
                .params("pointer", curLon + "," + curLat + "," + cityCode)
                .execute(new DataCallback<ShopBean>() {
                    @Override
                    protected void success(ShopBean bean) {
                        if (isDestroy()) {
                            return;
                        }
                        if (bean.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(true);
                                if (bean.getData().getList() != null) {
                                    adapter.addAll(bean.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh();
                                if (bean.getData().getList() != null) {
                                    adapter.setDataList(bean.getData().getList());
                                }
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore();
                                pageNum--;
                            } else {
                                smartLayout.finishRefresh();
                            }
                            showToast(bean.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        if (smartLayout.isLoading()) {
                            smartLayout.finishLoadmore();
                            pageNum--;
                        } else {
                            smartLayout.finishRefresh();
                        }
                        showRetry();

                    }
                });
    }

    /**
     * Stops polling, marks the label failed and shows retry; isLocation is left as it was, so
     * gestures still call refreshData.
     */
    private void showLocationError() {
        mLocationClient.stopLocation();
        tvLocation.setText("定位失败");
        showRetry();
    }
}
