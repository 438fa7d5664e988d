/*
 * Shows the user's profile from the serializable "data" extra and lets the user change the avatar
 * and the nickname. The avatar path runs through PhotoDialog (camera) or PhotoPicker (album), then
 * onActivityResult turns the picked file into a FileProvider Uri and starts cropping. The crop
 * result is decoded from outUri, saved as a JPEG, and an upload token is fetched. The file then
 * goes to storage through UploadManager, and the returned key is posted as the new face before the
 * local file is shown. imgPath and outUri carry state between these callbacks. The nickname goes
 * to UpdateUserNameActivity under request code 13 and comes back through onActivityResult.
 */
package com.lanvaria.mlkl1.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.Means;
import com.lanvaria.mlkl1.bean.UserInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.PhotoDialog;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.tv_userType)
    TextView tvUserType;
    @BindView(R.id.ll_userType)
    LinearLayout llUserType;
    @BindView(R.id.iv_companyImg)
    ImageView ivCompanyImg;
    @BindView(R.id.tv_unCompany)
    TextView tvUnCompany;

    /**
     * Profile data from the "data" extra; initView dereferences it without a null check, so
     * launching without that extra fails in onCreate.
     */
    private UserInfo.DataBean bean;
    /**
     * Camera output path reported by PhotoDialog's listener; the REQUEST_CAMERA branch reads it
     * because the camera result intent is not used to locate the photo.
     */
    private String imgPath = "";
    /**
     * Crop output Uri returned by SystemUtil.cropHead; saveCropImg decodes the cropped bitmap from
     * it, and it stays null until a crop has been started.
     */
    private Uri outUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);

        bean = (UserInfo.DataBean) getIntent().getSerializableExtra("data");

        initView();
    }

    private void initView() {
        titleCenter.setText("我的资料");
        tvName.setText(bean.getNickname());
        tvTel.setText(formatTel());
        // An is_distribution of exactly "0" selects the ordinary-user label; any other value,
        // including null, selects the distributor label.
        tvUserType.setText(TextUtils.equals("0", bean.getIs_distribution()) ? "普通用户" : "分销商");

        // An is_partner of "0" shows the no-company text and hides the image; any other value
        // shows the partner image with default_zs as placeholder and error image.
        if (TextUtils.equals("0", bean.getIs_partner())) {//不合伙
            changeUI(false);
        } else {//合伙
            changeUI(true);
            GlideUtils.with(context)
                    .load(bean.getPartner())
                    .placeholder(R.mipmap.default_zs)
                    .error(R.mipmap.default_zs)
                    .into(ivCompanyImg);
        }
        GlideUtils.with(context)
                .load(bean.getFace())
                .error(R.mipmap.head_default)
                .into(ivHead);
    }

    private void changeUI(boolean b) {
        tvUnCompany.setVisibility(b ? View.GONE : View.VISIBLE);
        ivCompanyImg.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    //手机号中间四位隐藏
    private String formatTel() {
        String tel = bean.getMobile();
        if (TextUtils.isEmpty(tel)) {
            return "";
        }
        // Keeps the first three characters and everything from index 7 on, so "13812345678"
        // becomes "138" + "****" + "5678".
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    @OnClick({R.id.title_left, R.id.ll_head, R.id.ll_name, R.id.ll_tel, R.id.ll_userType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.ll_head:
                showPhotoDialog();
                break;
            case R.id.ll_name:
                // The name row only opens the editor when profile data exists; the result comes
                // back under request code 13.
                if (bean != null) {
                    Intent intent = new Intent(context, UpdateUserNameActivity.class);
                    intent.putExtra("name", bean.getNickname());
                    startActivityForResult(intent, 13);
                }
                break;
            case R.id.ll_tel:
                break;
            case R.id.ll_userType:
                break;
        }
    }

    /**
     * Only stores the camera file path; the dialog itself starts the capture or picker, whose
     * result arrives in onActivityResult.
     */
    private void showPhotoDialog() {
        PhotoDialog photoDialog = new PhotoDialog(context);
        photoDialog.setCameraListener(new PhotoDialog.CameraListener() {
            @Override
            public void camera(String path) {
                imgPath = path;
            }
        });
        photoDialog.show();
    }

    /**
     * 裁剪头像后的返回结果
     */
    private void saveCropImg(Intent intent) {
        // The intent argument is not read; the image comes from outUri, and a null outUri means no
        // crop was started, so nothing happens.
        if (outUri != null) {
            Bitmap bitmap = SystemUtil.decodeUriAsBitmap(outUri, context);
            // The loading dialog was shown before this call in onActivityResult, so every failure
            // path must dismiss it.
            if (bitmap == null) {
                dismissLoadingDialog();
            } else {
                compressBiamp(bitmap);//压缩保存图片
            }
        }
    }

    private boolean compressBiamp(Bitmap bitmap) {
        // Builds <external storage>/<package name>/imageCache, creating missing directories, and
        // names the file after the current milliseconds, giving a new file per crop.
        String saveImagePath = Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName() + "/imageCache";
        File dirs = new File(saveImagePath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        String filepath = dirs.getPath() + "/" + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(filepath));
            // Re-encodes at JPEG quality 50 to shrink the upload, then starts the token request
            // with the saved file path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            requestMeans(filepath);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dismissLoadingDialog();
            showToast("上传文件失败!");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // False only when the output file cannot be opened; the toast and dialog dismissal have
        // already happened.
        return false;
    }

    private void requestMeans(final String path) {
        // Tagged with the activity so requests can be cancelled by tag; a code of 0 is treated as
        // success and carries the upload token in getData().
        OkGo.<Means>post(" https://app.example/v1/user/getUploadAuth")
                .tag(this)
                .execute(new DataCallback<Means>() {
                    @Override
                    protected void success(Means means) {
                        if (means.getCode() == 0) {
                            uploadPhoto(means.getData(), path);
                        } else {
                            // On a non-zero code the chain stops here, so the loading dialog is
                            // closed and the server message is shown.
                            dismissLoadingDialog();
                            showToast(means.getMessage());
                        }
                        Log.e("TAG", "UserInfoActivity success1()");
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Uploads with a null key, so the stored name is chosen by the storage service; that name
     * comes back in the "key" field of the response JSON.
     */
    private void uploadPhoto(final Means.DataBean data, final String path) {
        UploadManager uploadManager = new UploadManager();
        //参数一：要上传的文件
        //参数二：在云空间的文件名称
        //参数三：token
        //参数四：上传完成后的监听
        uploadManager.put(new File(path), null, data.getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Dismissed before checking the outcome because this stage always ends
                        // here; requestUpdatePhoto shows its own loading dialog for the next step.
                        dismissLoadingDialog();
                        if (info.isOK()) {
                            // A successful upload without a JSON body, or with no "key" field,
                            // ends the chain silently.
                            if (response != null) {
                                try {
                                    requestUpdatePhoto(path, response.getString("key"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.e("TAG", "UserInfoActivity complete()");
                        } else {
                            showToast("上传文件失败!");
                        }
                    }
                }, null);
    }

    /**
     * url is the storage key from the upload, sent as the "face" parameter; path is the local JPEG
     * shown once the server accepts it.
     */
    private void requestUpdatePhoto(final String path, String url) {
        showLoadingDialog();
        OkGo.<BaseBean>post(" http://app.example/v1/user/editInfo")
                .params("face", url)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean baseBean) {
                        if (baseBean.getCode() == 0) {
                            showToast(baseBean.getMessage());
                            // Shows the local compressed file instead of reloading the image from
                            // the server.
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            ivHead.setImageBitmap(bitmap);
                        } else {
                            showToast(baseBean.getMessage());
                        }
                        Log.e("TAG", "UserInfoActivity success2()");
                    }

                    // onFinish follows both success and error, so the dialog is closed whatever
                    // the outcome.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PhotoDialog.REQUEST_CAMERA://使用相机拍摄后的回调
                // Needs both RESULT_OK and a path already reported by PhotoDialog; otherwise the
                // camera result is ignored.
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(imgPath)) {
                    LogUtil.e("PhotoDialog" + imgPath);
                    File file = new File(imgPath);
                    if (!file.exists()) {
                        showToast("找不到指定图片");
                        return;
                    }
                    // getUriForFile throws IllegalArgumentException unless a FileProvider is
                    // declared with this authority and covers the file's directory.
                    String authority = getApplicationInfo().packageName + ".provider";
                    Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), authority, file);
                    outUri = SystemUtil.cropHead(context, fileUri);
                }
                break;
            case PhotoPicker.REQUEST_CODE://从相册中选择照片后的回调
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the first selected path is used, and it must be non-empty and exist on
                    // disk.
                    ArrayList<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (result != null && result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                        File file = new File(result.get(0));
                        if (!file.exists()) {
                            showToast("找不到指定图片");
                            return;
                        }
                        String authority = getApplicationInfo().packageName + ".provider";
                        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), authority, file);
                        outUri = SystemUtil.cropHead(context, fileUri);
                    }
                }
                break;
            // Request code for the crop result; the dialog is shown here and closed by whichever
            // later step ends the upload chain.
            case 1111://裁剪头像后的返回结果
                if (data != null) {
                    Log.e("TAG", "UserInfoActivity onActivityResult()1");
                    showLoadingDialog();
                    saveCropImg(data);
                }
                break;
            case 13://修改姓名的返回
                if (data != null) {
                    String name = data.getStringExtra("name");
                    // Updating bean as well keeps a later edit prefilled with the new name.
                    bean.setNickname(name);
                    tvName.setText(name);
                }
                break;
        }
    }
}
