/*
 * Offers the camera or the gallery and closes after either choice. For the camera it creates a
 * timestamped target file, reports its path through the listener, then starts the capture for a
 * result; that listener is the only place the path is handed out. For the gallery it passes
 * maxCount and the current selection to the picker, which delivers its result to the activity.
 */
package com.lanvaria.mlkl1.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanvaria.mlkl1.R;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * Bottom panel to add photos: "拍照" starts the camera writing into a new file, whose path goes to
 * the CameraListener before the camera opens (result under request 16); "相册" opens the photo
 * picker with up to maxCount photos, the current ones preselected (result under request 233,
 * extra "SELECTED_PHOTOS").
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {

    public static final int REQUEST_CAMERA = 16;

    private Activity context;
    /**
     * The one-argument constructor leaves these defaults: one photo, nothing preselected.
     */
    private int maxCount = 1;
    private ArrayList<String> selected = new ArrayList<>();
    private CameraListener cameraListener;

    public PhotoDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public PhotoDialog(Activity context, int maxCount, ArrayList<String> selected) {
        super(context);
        this.context = context;
        this.maxCount = maxCount;
        // The list is kept by reference and passed to the picker as it is.
        this.selected = selected;
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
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
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.tv_album:
                PhotoPicker.builder()
                        .setPhotoCount(maxCount)
                        .setSelected(selected)
                        .start(context);
                break;
        }
        // This runs after every branch, cancel included; the activities started above are already
        // on their way.
        dismiss();
    }

    /**
     * The photo goes to external/<package>/camera/<ms>.jpg, handed to the camera app through the
     * FileProvider (authority <package>.provider) from Android 7 on.
     */
    private void openCamera() {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                + context.getPackageName() + "/camera");
        // Creates the whole chain, the package folder and the camera folder, on first use.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named by the current time in milliseconds, so captures made in different
        // milliseconds never share a file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to, and read, the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (cameraListener != null) {
            cameraListener.camera(file.getPath());
        }
        // The result arrives in the activity's onActivityResult under REQUEST_CAMERA, not in this
        // dialog.
        context.startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void show() {
        if (context != null && !context.isFinishing()) {
            super.show();
        }
    }

    public interface CameraListener {
        void camera(String path);
    }
}
