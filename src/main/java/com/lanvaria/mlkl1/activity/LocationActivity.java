/*
 * Picks a place from a map and a list of nearby places. The map fragment and the list fragment are
 * added to their containers in one transaction, and this activity is registered as the map
 * fragment's listener. Each onResult wraps the places in a LocationPoint, hands them to the list
 * fragment in a Bundle and then asks the list to refresh. On Android 6.0 and later the
 * fine-location permission is requested if missing, and a grant starts location on the map
 * fragment.
 */
package com.lanvaria.mlkl1.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.LocationPoint;
import com.lanvaria.mlkl1.fragment.GaodeFragment;
import com.lanvaria.mlkl1.fragment.LocationListFragment;

import java.util.ArrayList;

/**
 * 选择位置: the map (GaodeFragment) on top, the places near the map centre (LocationListFragment)
 * below. A tap on a place puts it in the result and finishes (LocationListFragment does that).
 */
public class LocationActivity extends BaseActivity implements GaodeFragment.OnResultListener {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;

    /**
     * Kept so the permission result can start location on the same instance that was added to
     * fl_map.
     */
    private GaodeFragment gaodeFragment;
    /**
     * Kept so onResult can push each new set of places into the fragment shown in fl_list.
     */
    private LocationListFragment locationListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("选择位置");
        gaodeFragment = new GaodeFragment();
        // Registers this activity before the fragment is added, so the fragment's onResult,
        // onLocation and getNowLocation callbacks land here.
        gaodeFragment.setmListener(this);
        locationListFragment = new LocationListFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_map, gaodeFragment)
                .add(R.id.fl_list, locationListFragment)
                .commit();
        // Before API 23 the permission comes with the install, so the request is made only on M or
        // later and only when it is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value that onRequestPermissionsResult checks.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults, as when the request is cancelled, counts as a denial and only
            // shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gaodeFragment.startLocation();
            } else {
                showToast("定位失败");
            }
        }
    }

    /**
     * Left empty: the position fix is not used here, only the places from onResult.
     */
    @Override
    public void onLocation(AMapLocation aMapLocation) {

    }

    /**
     * The places found around the map centre after a camera move go to the list.
     */
    @Override
    public void onResult(ArrayList<PoiItem> pois) {
        LocationPoint point = new LocationPoint();
        point.setItems(pois);
        Bundle bundle = new Bundle();
        // The places always start at index 0 of the list.
        bundle.putInt("position", 0);
        bundle.putSerializable("point", point);
        // The bundle is set before refreshData, so the refresh reads the new places.
        locationListFragment.setBundle(bundle);
        locationListFragment.refreshData();
    }

    @Override
    public void getNowLocation(LatLng currentLat) {

    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
