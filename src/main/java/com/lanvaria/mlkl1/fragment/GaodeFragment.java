/*
 * Shows a map that follows continuous high-accuracy location fixes and runs a nearby place search
 * whenever the camera stops moving. Location fixes update curLat/curLon, and the camera is moved
 * to a fix only while isFirstLoc is armed, so later fixes don't drag the view away. Each finished
 * camera move stores the new center, reports it, and searches for the current keyword within 1000
 * meters of it. Results go to the optional OnResultListener. The view and map are set up in
 * onCreateView, location starts in onViewCreated, and every lifecycle step is forwarded to the
 * MapView.
 */
package com.lanvaria.mlkl1.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.utils.LogUtil;

import java.util.ArrayList;

public class GaodeFragment extends Fragment {

    /**
     * The host activity, captured in onCreate; inflation, the location client and the place search
     * all use it.
     */
    private Activity context;
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Kept across view recreations, so the layout is inflated only once.
     */
    private View mView;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    @BindView(R.id.iv_loc)
    ImageView ivLoc;
    /**
     * 当前第一次进入应用定位成功
     */
    private boolean isFirstLoc = true;
    private UiSettings uiSettings;

    private AMap aMap;
    /**
     * Last successful location fix; both stay 0 until the first fix arrives.
     */
    private double curLon;
    private double curLat;

    private MyLocationStyle myLocationStyle;

    /**
     * Camera center after the last completed camera change, not the device location; it stays null
     * until the first change, which searchNear checks.
     */
    private LatLng currentLat;
    @BindView(R.id.vCenter)
    View vCenter;
    @BindView(R.id.iv_market)
    ImageView ivMarket;
    /**
     * Default search keywords, separated by '|'; searchNear replaces them.
     */
    private String curType = "小区|公寓|学校|宾馆";
    public double nowLat;
    public double nowLon;
    /**
     * Optional; every callback checks it for null first.
     */
    private OnResultListener mListener;

    public void setmListener(OnResultListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.fragment_gaode, container, false);
        }
        ButterKnife.bind(this, mView);
        // The MapView must get onCreate with the saved state before initView asks it for the map.
        mapView.onCreate(savedInstanceState);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Location starts only once the view exists, since fixes move the map's camera.
        startLocation();
    }

    private void initView() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Finished camera moves drive the nearby search, so the first search waits for the first
        // camera change.
        aMap.setOnCameraChangeListener(new OnMapChangeListener());


        //初始化定位
        // A recreated view builds a new client, so the one it replaces is destroyed first.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(new MyAMapLocationlistener());
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //持续定位，不只获取一次定位结果
        mLocationOption.setOnceLocation(false);

        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        initButton();
    }

    public void startLocation() {
        // The isStarted check keeps repeated calls from restarting an active client.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.startLocation();
        }
    }

    private void initButton() {
        uiSettings = aMap.getUiSettings();//实例化UiSettings类
        uiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        uiSettings.setCompassEnabled(true);//显示指南针
        uiSettings.setLogoPosition(2);//设置地图logo的位置

    }


    /**
     * MapView needs the host's lifecycle calls, and this override and the three below forward
     * them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // mapView is null if no view was ever created; the location client is destroyed here too,
        // so fixes stop with the fragment.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_loc)
    public void onClick() {
        // Re-arms the one-shot move so the camera jumps to the last fix; before any fix that is
        // latitude 0, longitude 0.
        isFirstLoc = true;
        moveCurrentLocation(curLat, curLon);
    }

    private class OnMapChangeListener implements AMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            if (cameraPosition == null) {
                return;
            }

            // Stored so that searchNear and searchNearBy can use this center later.
            currentLat = cameraPosition.target;

            nowLat = currentLat.latitude;
            nowLon = currentLat.longitude;
            if (mListener != null)
                mListener.getNowLocation(currentLat);
            LogUtil.e("TAG", currentLat.latitude + "===" + currentLat.longitude);
            // Every finished camera move, including those caused by a location fix, starts a new
            // search with the current keywords.
            searchNearBy(curType);
        }

    }

    private void moveCurrentLocation(double lat, double lon) {
        // Moves the camera only while the flag is armed and disarms it at once; later calls do
        // nothing until onClick or moveTo arms it again.
        if (isFirstLoc) {
            isFirstLoc = false;
            // Zoom and center are applied as two separate camera updates.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lon)));
        }
    }

    public void moveTo(double lat, double lon) {
        isFirstLoc = true;
        moveCurrentLocation(lat, lon);
    }

    /**
     * 搜索附近指定类型的地点
     */
    public void searchNear(String text) {
        // Empty text is ignored and keeps the old keywords; other text is stored even without a
        // center, so the first camera change will search for it.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        curType = text;
        if (currentLat == null) {
            return;
        }
        searchNearBy(curType);
    }

    /**
     * 搜索附近 当前位置为中心点
     */
    private void searchNearBy(String type) {
        // Returns at most 15 results from page 0, the first page only.
        PoiSearch.Query query = new PoiSearch.Query(type, "");
        // 设置每页最多返回多少条poiitem
        query.setPageSize(15);
        //设置查第一页
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, query);
        //设置搜索中心点、搜索范围
        LatLonPoint latLng = new LatLonPoint(currentLat.latitude, currentLat.longitude);
        poiSearch.setBound(new PoiSearch.SearchBound(latLng, 1000));
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Only a null result is dropped; rCode is logged but not checked before the list
                // is handed on.
                if (result == null)
                    return;
                ArrayList<PoiItem> pois = result.getPois();
                Log.d("TAG", "pois:" + pois.size() + "===" + rCode);
                if (mListener != null)
                    mListener.onResult(pois);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
                if (poiItem != null) {
                    Log.d("TAG", poiItem.getAdName());
                }
            }

        });

    }

    //定位需要的数据
    private class MyAMapLocationlistener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null) {
                return;
            }
            // An error code of 0 means a valid fix; any other code is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                curLat = aMapLocation.getLatitude();
                curLon = aMapLocation.getLongitude();
                if (mListener != null)
                    mListener.onLocation(aMapLocation);
                // Each fix updates curLat/curLon and the listener, but the camera moves only when
                // armed.
                moveCurrentLocation(curLat, curLon);
            } else {
                //aMapLocation.getErrorCode()可以获取错误码，errInfo是错误信息，详见错误码表。
                Log.e("TAG", aMapLocation.getErrorCode() + ": " + "info:" + aMapLocation.getErrorInfo());
            }

        }
    }

    /**
     * Callbacks for a new location fix, a finished place search and a new camera center, in that
     * order.
     */
    public interface OnResultListener {
        void onLocation(AMapLocation aMapLocation);

        void onResult(ArrayList<PoiItem> pois);

        void getNowLocation(LatLng currentLat);
    }
}
