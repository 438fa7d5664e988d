/*
 * Bottom-anchored dialog that lists only the map apps found installed. Tapping one builds that
 * app's route deep link to the stored destination and sends it to that package explicitly. Callers
 * can check isInstall first, since with neither app present only the cancel row would show. Every
 * tap, cancel included, ends by dismissing the dialog.
 */
package com.lanvaria.mlkl1.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.utils.SystemUtil;

/**
 * Bottom panel offering the installed map apps (Baidu, Gaode) to navigate to a point given in
 * GCJ-02 (the AMap datum the app works in).
 */
public class MapSelectDialog extends Dialog implements View.OnClickListener {

    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String GAODE = "com.autonavi.minimap";

    private Activity context;
    /**
     * The coordinates are kept as strings and concatenated into the links unformatted, so callers
     * decide their precision and decimal form.
     */
    private String lat;
    private String lon;

    public MapSelectDialog(Activity context, String lat, String lon) {
        super(context);
        this.context = context;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * True when Baidu Map or Gaode Map is installed.
     */
    public boolean isInstall() {
        return SystemUtil.isInstall(context, BAIDU) || SystemUtil.isInstall(context, GAODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_map_select);
        View tvBaidu = findViewById(R.id.tv_baidu);
        View tvGaode = findViewById(R.id.tv_gaode);
        // Installation is checked each time the dialog is created; a missing app's row becomes
        // GONE and takes no space.
        tvBaidu.setVisibility(SystemUtil.isInstall(context, BAIDU) ? View.VISIBLE : View.GONE);
        tvGaode.setVisibility(SystemUtil.isInstall(context, GAODE) ? View.VISIBLE : View.GONE);
        tvBaidu.setOnClickListener(this);
        tvGaode.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The attributes are changed after setContentView so the panel spans the screen width,
        // sits at the bottom and is as tall as its content.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baidu:
                // The link declares the point as gcj02 and names this package as the source.
                Intent baidu = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                        + lat + "," + lon + "|name:目的地&coord_type=gcj02&mode=driving&src=" + context.getPackageName()));
                // Restricting the intent to the package keeps any other handler of the scheme from
                // receiving it.
                baidu.setPackage(BAIDU);
                context.startActivity(baidu);
                break;
            case R.id.tv_gaode:
                Intent gaode = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication="
                        + context.getPackageName() + "&dlat=" + lat + "&dlon=" + lon + "&dev=0&t=0"));
                gaode.setPackage(GAODE);
                context.startActivity(gaode);
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        if (context != null && !context.isFinishing()) {
            super.show();
        }
    }
}
