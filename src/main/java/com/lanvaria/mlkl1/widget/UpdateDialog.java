/*
 * Shows a version update prompt built from a version bean and drives the download and install of a
 * new APK. The update click moves the dialog into a loading state, asks for storage permissions,
 * prepares the download folder, then fetches the file with OkGo while updating the progress bar. A
 * finished download is kept only if its signatures match the installed app's; otherwise the file
 * is deleted and the error state is shown. A kept file is posted to the handler, which after 1.5 s
 * closes the dialog and starts the install. In forced mode the close button stays hidden.
 */
package com.lanvaria.mlkl1.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.HomeBean;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import rx.functions.Action1;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for resources, the permission request, the package manager lookups and the show and
     * dismiss guards, so it must be the hosting activity.
     */
    private Activity context;
    /**
     * Overwritten in the constructor by the bean's remark, and shown only when that remark is
     * non-empty.
     */
    private String msg = "【优化】界面全新改版，更加清爽\n" +
            "【升级】视频压缩在升级，速度更快\n" +
            "全新生活频道，发现更多你感兴趣的内 容\n" +
            "【优化】界面全新改版，更加清爽";
    private String downUrl = "http://download.example/002.mp3";
    private TextView tvProgress;
    private ProgressBar progressBar;
    private TextView tvTitle, tvContent, tvUpdate;
    private LinearLayout llContent, llLoading;
    private ImageView ivClose;
    private TextView tvSetting;
    /**
     * The path stays empty until the permission callback fills it, so downloadAPK must not run
     * before that callback.
     */
    private String path = "", fileName = "update.apk";
    /**
     * Set from the bean, and it decides whether the close button may ever appear.
     */
    private boolean isForce = false;

    /**
     * The five screens changeUI can show: FORCE and NORMAL share the prompt layout, and the other
     * three are loading and the two failure views.
     */
    private enum DownType {
        FORCE, NORMAL, LOADING, ERROR, PERMISSION_ERROR
    }

    /**
     * Every download request carries this tag, so cancelTag can drop an earlier request before a
     * new one starts.
     */
    private static final String Tag = "Tag";

    public UpdateDialog(Activity context, HomeBean.DataBean.VersionBean.AndroidBean bean) {

        super(context, R.style.dialog_bg);
        this.context = context;
        this.msg = bean.getRemark();
        this.downUrl = bean.getUrl();
        // Only the exact string "1" makes the update forced; null or any other value leaves it
        // optional.
        this.isForce = TextUtils.equals("1", bean.getIs_focus());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_settingg:
                SystemUtil.settingPermisssion(context);
                break;
            case R.id.tv_update:
                // The loading view and the hidden close button are in place before the permission
                // result arrives, so the dialog can't be closed mid-download; a retry from the
                // error screen runs this same path again.
                changeUI(DownType.LOADING);
                ivClose.setVisibility(View.GONE);
                reuqestPermisssion();
                break;
        }
    }

    private void reuqestPermisssion() {
        // The subscriber gets true only when both storage permissions are granted.
        RxPermissions permissions = new RxPermissions(context);
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // Files go to a per-package folder under external storage, for example
                            // <storage>/<package name>/download.
                            path = Environment.getExternalStorageDirectory()
                                    + "/"
                                    + context.getPackageName() + "/download";

                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            // Deletes a leftover file from an earlier attempt, so the new download
                            // doesn't meet an old file of the same name.
                            File oldFile = new File(path, fileName);
                            if (oldFile.exists()) {
                                oldFile.delete();
                            }
                            downloadAPK();
                        } else {
                            // The permission error screen dims the update button and shows the
                            // settings link.
                            changeUI(DownType.PERMISSION_ERROR);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        tvTitle = findViewById(R.id.tv_title);
        tvProgress = findViewById(R.id.tv_progress);
        tvContent = findViewById(R.id.tv_content);
        tvUpdate = findViewById(R.id.tv_update);
        progressBar = findViewById(R.id.progress_bar);
        llContent = findViewById(R.id.ll_content);
        llLoading = findViewById(R.id.ll_loading);
        ivClose = findViewById(R.id.iv_close);
        tvSetting = findViewById(R.id.tv_settingg);
        // A max of 100 matches the whole percentages worked out in downloadProgress.
        progressBar.setMax(100);

        ivClose.setVisibility(isForce ? View.GONE : View.VISIBLE);

        // changeUI uses the views bound above, so it must come after the findViewById calls.
        changeUI(isForce ? DownType.FORCE : DownType.NORMAL);
        tvSetting.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        // The colour has zero alpha, so the window background is fully transparent and only the
        // layout's own drawables show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00006000));
    }

    /**
     * Switches the dialog between its states. The loading area is visible only in LOADING. On
     * ERROR and PERMISSION_ERROR, the close button comes back only for non-forced updates.
     */
    private void changeUI(DownType type) {
        if (type == DownType.FORCE || type == DownType.NORMAL) {
            tvTitle.setText("发现新版本");
            if (!TextUtils.isEmpty(msg)) {
                tvContent.setText(msg);
            }
            tvSetting.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        } else if (type == DownType.LOADING) {
            llContent.setVisibility(View.GONE);
            tvSetting.setVisibility(View.GONE);
            tvTitle.setText("正在更新中...");
            tvProgress.setText("0%");
            progressBar.setProgress(0);
        } else if (type == DownType.ERROR) {
            llContent.setVisibility(View.VISIBLE);
            tvUpdate.setText("重新下载");
            tvTitle.setText("更新失败!");
            tvContent.setText(context.getResources().getString(R.string.error_down_net));
            if (!isForce) {
                ivClose.setVisibility(View.VISIBLE);
            }
        } else if (type == DownType.PERMISSION_ERROR) {
            llContent.setVisibility(View.VISIBLE);
            tvTitle.setText("无法下载");
            tvContent.setText(context.getResources().getString(R.string.msg_rw));
            changeBtn(false);
            if (!isForce) {
                ivClose.setVisibility(View.VISIBLE);
            }
        }
        llLoading.setVisibility(type == DownType.LOADING ? View.VISIBLE : View.GONE);
    }

    /**
     * False dims the update button and shows the settings link, while true restores the button and
     * hides the link; in this class it is called only with false.
     */
    private void changeBtn(boolean visiable) {
        tvUpdate.setTextColor(Color.parseColor(visiable ? "#ffffff" : "#666666"));
        tvUpdate.setBackgroundResource(visiable ? R.drawable.dialog_update : R.drawable.dialog_update_2);
        tvSetting.setVisibility(visiable ? View.GONE : View.VISIBLE);
    }

    private void downloadAPK() {
        // Cancelling first keeps a retry from running next to an earlier request that writes to
        // the same file.
        OkGo.getInstance().cancelTag(Tag);
        OkGo.<File>get(downUrl)
                .tag(Tag)
                .execute(new FileCallback(path, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        if (file.exists()) {
                            // A file whose signatures differ from the installed app's is deleted
                            // and treated like a failed download.
                            if (!hasSameSigner(file)) {
                                file.delete();
                                changeUI(DownType.ERROR);
                                return;
                            }
                            Message msg = Message.obtain();
                            msg.what = 1001;
                            msg.obj = file;
                            // The 1.5 s delay keeps the 100% state on screen before the handler
                            // closes the dialog and installs.
                            handler.sendMessageDelayed(msg, 1500);
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Without a length from the server (total -1) no percentage can be
                        // worked out, so the bar and label stay as they are.
                        if (progress.totalSize <= 0) return;
                        // Example: 512 of 2048 bytes gives 512 × 100 / 2048 = 25, so the bar shows
                        // 25 and the label shows "25%".
                        int prog = (int) (progress.currentSize * 100.f / progress.totalSize);
                        progressBar.setProgress(prog);
                        tvProgress.setText(prog + "%");
                        if (prog == 100) {
                            tvTitle.setText("准备安装中...");
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The error screen changes the button text to a retry, and a click goes
                        // back through onClick to a fresh permission request and download.
                        changeUI(DownType.ERROR);
                    }
                });
    }

    /**
     * Returns true only when the archive parses, has the same package name as this app, carries at
     * least one signature and has the same signature set as the installed package; any exception
     * gives false.
     */
    private boolean hasSameSigner(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Comparing as sets ignores order and collapses duplicates, so both sides must hold
            // the same distinct signatures.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing activity would attach a window to a dying host, so the
        // call is dropped.
        if (context != null && !context.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Skipped once the activity is destroyed, whose windows are already gone.
        if (context != null && !context.isDestroyed()) {
            super.dismiss();
        }
    }

    /**
     * The message code 1001 must match the one set in onSuccess, since any other message is
     * ignored here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                File file = (File) msg.obj;
                // The dialog is closed before the installer starts, so it doesn't remain over the
                // install screen.
                dismiss();
                SystemUtil.installAPK(context, file);
            }
        }
    };
}
