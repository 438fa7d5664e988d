/*
 * Acts as a splash screen: it asks the server for a start-up ad, then opens AdActivity with a
 * local image file or opens MainActivity. The splash stays up for at least sleepTime milliseconds,
 * counted from initView. The ad's image URL and local path are cached through UserHelper, so a
 * repeated ad is shown from disk instead of being downloaded again. An error code, empty list,
 * missing picture, request error or download error all fall back to openMain. Both exits wait on a
 * background thread, then post the launch to mHandler, forwarding the incoming EXTRA_BUNDLE.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.AdBean;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class LauncherActivity extends BaseActivity {

    /**
     * The minimum splash time in milliseconds, measured from startTime.
     */
    private static final int sleepTime = 1500;

    private String adUrl;
    private String adPath;

    /**
     * Set just before the ad request, so the minimum wait includes the network time.
     */
    private long startTime;

    private AdBean.DataBean bean;

    /**
     * The first ad's click parameter and action type, forwarded unchanged to AdActivity.
     */
    private String clickUrl;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // When this activity is not the task root and was started as the main launcher entry, it
        // finishes at once. The task already underneath is then shown instead of a second splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        initView();
    }

    private void initView() {
        // The cached URL and file path from a previous launch are read before the request, so
        // chargeImgUrl can compare against them.
        adUrl = UserHelper.getAdUrl();
        adPath = UserHelper.getAdPath();
        startTime = System.currentTimeMillis();
        OkGo.<AdBean>post(" http://app.shop.example/v1/app/startUpAd").tag(this).execute(new DataCallback<AdBean>() {
            @Override
            protected void success(AdBean data) {
                if (data.getCode() == 0) {
                    bean = data.getData();
                    // Only the first ad in the list is used. A null or empty list goes straight to
                    // the main screen.
                    if (bean.getList() != null && bean.getList().size() != 0) {
                        AdBean.DataBean.ListBean bean1 = bean.getList().get(0);
                        if (bean1 == null) {
                            openMain();
                        } else {
                            if (TextUtils.isEmpty(bean1.getPicture())) {
                                openMain();
                            } else {
                                clickUrl = bean1.getAction_param();
                                type = bean1.getAction_type();
                                chargeImgUrl(bean1.getPicture());
                            }
                        }
                    } else {
                        openMain();
                    }
                } else {
                    openMain();
                }
            }

            @Override
            protected void error(Response<BaseBean> response) {
                super.error(response);
                openMain();
            }
        });

    }

    /**
     * Reuses the cached file when the new URL matches the cached one and the file still exists.
     * Otherwise, or when nothing is cached yet, it downloads the image.
     */
    private void chargeImgUrl(String url) {
        if (TextUtils.isEmpty(adUrl)) {
            downImg(url);
        } else {
            // The URLs are compared by their hashCode values.
            if (adUrl.hashCode() == url.hashCode()) {
                if (new File(adPath).exists()) {
                    openAd(adPath);
                } else {
                    downImg(url);
                }
            } else {
                downImg(url);
            }
        }
    }

    private void downImg(final String url) {
        String cacheDir = getCacheDir().getAbsolutePath();
        // The file name comes from the current time in milliseconds, so each download writes a new
        // .jpg in the cache directory.
        String name = System.currentTimeMillis() + ".jpg";
        OkGo.<File>get(url).tag(this).execute(new FileCallback(cacheDir, name) {

            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                // The cache is updated only after a successful download, so the next launch with
                // the same URL can skip the download.
                UserHelper.setAdUrl(url);
                UserHelper.setAdPath(file.getAbsolutePath());
                openAd(file.getAbsolutePath());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                openMain();
            }
        });
    }


    private void openAd(final String path) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The remaining wait is 1500 minus the elapsed time. A reply after 400 ms sleeps
                // 1100 ms, and one after 2000 ms gives a negative value and no sleep.
                long l = sleepTime - (System.currentTimeMillis() - startTime);
                if (l > 0) {
                    try {
                        Thread.sleep(l);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The activity start and finish are posted to mHandler instead of running on this
                // background thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, AdActivity.class);
                        intent.putExtra("path", path);
                        intent.putExtra("clickUrl", clickUrl);
                        intent.putExtra("type", type);
                        // Any EXTRA_BUNDLE this activity was started with is passed on to the next
                        // screen.
                        intent.putExtra("EXTRA_BUNDLE", getIntent().getBundleExtra("EXTRA_BUNDLE"));
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }.start();
    }

    private void openMain() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Same timing rule as openAd, so the main screen also appears no sooner than
                // sleepTime after startTime.
                long l = sleepTime - (System.currentTimeMillis() - startTime);
                if (l > 0) {
                    try {
                        Thread.sleep(l);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("EXTRA_BUNDLE", getIntent().getBundleExtra("EXTRA_BUNDLE"));
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }.start();
    }

    /**
     * The body is empty, so the back key does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }
}
