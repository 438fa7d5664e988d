/*
 * Shows a list of points of interest and hands the chosen one back to the hosting activity as
 * result extras, then closes that activity. The owner first stores a Bundle through setBundle and
 * then calls refreshData. refreshData reads a LocationPoint from that bundle and loads its items
 * into the adapter. Until data has been loaded, onResume hides the list and shows the loading
 * indicator.
 */
package com.lanvaria.mlkl1.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.LocationAdapter;
import com.lanvaria.mlkl1.bean.LocationPoint;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.wang.avi.AVLoadingIndicatorView;

public class LocationListFragment extends BaseFragment {


    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    private String[] types;
    private LocationAdapter adapter;
    /**
     * Supplied from outside through setBundle; refreshData does nothing while it is null.
     */
    private Bundle mBundle;
    /**
     * Read from the bundle with a default of 0; this class only logs it.
     */
    private int position;
    private LocationPoint point;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_location_list, container, false);
        ButterKnife.bind(this, mView);
        types = getResources().getStringArray(R.array.search_types);
        adapter = new LocationAdapter(context);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem poiItem = adapter.getItem(position);
                Intent intent = new Intent();
                // Province, city and district names are joined with no separator into a single
                // title string.
                intent.putExtra("title", poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
                intent.putExtra("address", poiItem.getSnippet());
                // Latitude and longitude travel as two separate double extras rather than as one
                // point object.
                intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());
                intent.putExtra("lon", poiItem.getLatLonPoint().getLongitude());
                intent.putExtra("cityCode", poiItem.getCityCode());
                intent.putExtra("pcode", poiItem.getProvinceCode());
                intent.putExtra("adcode", poiItem.getAdCode());
                // The result code is RESULT_CANCELED, so the caller has to
                // read these extras without checking for RESULT_OK.
                context.setResult(Activity.RESULT_CANCELED, intent);
                context.finish();
            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter means refreshData has not supplied items yet, so the list stays hidden
        // behind the spinner. Once items exist, the list is shown again whenever the fragment
        // resumes.
        if (adapter.getCount()==0) {
            lv.setVisibility(View.GONE);
            avi.show();
        } else {
            lv.setVisibility(View.VISIBLE);
        }
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void refreshData() {
        if (mBundle != null) {
            position = mBundle.getInt("position", 0);
            // The bundle must carry a LocationPoint under the key point; its items replace
            // whatever the adapter held before.
            point = (LocationPoint) mBundle.getSerializable("point");
            LogUtil.e("当前位置:" + position);
            lv.setVisibility(View.VISIBLE);
            adapter.setDataList(point.getItems());
            // Hiding the indicator here pairs with the show call made in onResume while the
            // adapter was empty.
            avi.hide();
        }
    }
}
