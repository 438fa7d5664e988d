/*
 * A form for reviewing an ordered item, made up of text, a whole-star rating and up to 9 photos.
 * On submit the form is validated and an upload token is fetched. A background thread then
 * compresses each photo when storage allows and uploads it. Each upload's completion records the
 * returned key in tempMap under the photo's grid index. Once there are as many keys as photos, the
 * keys are posted in index order together with the review. Photos are added through PhotoDialog,
 * the picker, preview and camera, and their results arrive in onActivityResult.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.SelectImgAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.Means;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DataCleanManager;
import com.lanvaria.mlkl1.utils.FileUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.lanvaria.mlkl1.widget.PhotoDialog;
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
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.json.JSONException;
import org.json.JSONObject;

public class EvalActivity extends BaseActivity {


    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.gridView)
    MyGridview gridView;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;




    /**
     * id，商品id
     * orderNo，订单号
     */
    private String id, orderNo, attr;
    /**
     * Sorted by ascending index, so keys are submitted in grid order even when uploads finish out
     * of order. For example, uploads that finish in the order 2, 0, 1 are still read back as 0, 1,
     * 2.
     */
    private Map<Integer, String> tempMap;//key：文件顺序，value：qiniuKey
    private SelectImgAdapter adapter;
    /**
     * The camera output path, set by the dialog's callback and read when the camera result
     * returns.
     */
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eval);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The id, orderNo and attr extras are sent unchanged with the final review request.
        id = getIntent().getStringExtra("id");
        orderNo = getIntent().getStringExtra("orderNo");
        attr = getIntent().getStringExtra("attr");
        String title = getIntent().getStringExtra("title");
        tempMap = new TreeMap<>(new Comparator<Integer>() {
            public int compare(Integer obj1, Integer obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Rounds a partial rating up to whole stars: 3.5 becomes 3, then 4 because 3 <
                // 3.5, while 4.0 stays 4.
                star = (int) RatingCount;
                if (star < RatingCount) {
                    star++;
                }
                ratingBar.setStar(star);
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 100, for example "42/100".
                tvNumber.setText(charSequence.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        titleCenter.setText(title);
        adapter = new SelectImgAdapter(context,9);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the photo count lies past the last photo, so it opens the
                // picker dialog. A lower position previews all photos starting at that one, which
                // needs getDataList to return an ArrayList for the cast.
                if (position == adapter.getDataList().size()) {
                    showSelectImgDialog();
                } else {
                    PhotoPreview.builder()
                            .setPhotos((ArrayList<String>) adapter.getDataList())
                            .setCurrentItem(position)
                            .start(context);
                }
            }
        });
    }

    private void showSelectImgDialog() {
        // Hands the limit of 9 and the current selection to the dialog, and captures the camera
        // path through the listener.
        PhotoDialog dialog = new PhotoDialog(context, 9, (ArrayList<String>) adapter.getDataList());
        dialog.setCameraListener(new PhotoDialog.CameraListener() {
            @Override
            public void camera(String imgPath) {
                EvalActivity.this.imgPath = imgPath;
            }
        });
        dialog.show();
    }

    @OnClick({R.id.title_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left://返回键
                onBackPressed();
                break;
            case R.id.tv_commit://提交
                commitEval();
                break;
        }
    }


    /**
     * A value of 0 means no rating has been chosen; commitEval rejects it.
     */
    private int star = 0;


    private void commitEval() {
        // The text is checked before the rating. Each failed check shows a toast and returns
        // before the loading dialog appears.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast("请输入评价内容");
            return;
        }
        if (star == 0) {
            showToast("请选择评分");
            return;
        }
        showLoadingDialog();
        // Clearing first stops keys from an earlier attempt from counting toward this attempt's
        // total.
        tempMap.clear();
        requestMeans();
    }

    /**
     * Holds the upload token returned by getUploadAuth; uploadPhoto reads it, so it must be set
     * before any upload starts.
     */
    private Means.DataBean meanBean;

    private void requestMeans() {
        OkGo.<Means>post(" https://app.service.example/v1/user/getUploadAuth")
                .tag(this)
                .execute(new DataCallback<Means>() {
                    @Override
                    protected void success(Means bean) {
                        if (bean.getCode() == 0) {
                            meanBean = bean.getData();
                            if (adapter.getDataList().size() > 0) {
                                // Decoding and compression run off the main thread. The loop index
                                // becomes each photo's key in tempMap.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                                            compressAndSub(adapter.getDataList().get(i), i);
                                        }
                                    }
                                }.start();
                            } else {
                                // With no photos, the review is submitted at once with an empty
                                // key list.
                                commitAllEvalInfo();
                            }
                        } else {
                            dismissLoadingDialog();
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }




    private void compressAndSub(String temp_src, int i) {
        if (FileUtils.hasSDcard()) {
            // Compresses only when external storage is present and reports more than 20 free;
            // otherwise the original file is uploaded.
            if (FileUtils.getSDFreeSize() > 20) {
                //压缩
                compressBiamp(temp_src, i);
            } else {
                //直接上传
                uploadPhoto(temp_src, i);
            }
        } else {
            //直接上传
            uploadPhoto(temp_src, i);
        }
    }

    /**
     * 压缩图片-质量压缩
     *
     * @param filePath 图片路径
     */
    private boolean compressBiamp(String filePath, int position) {
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        // A file that cannot be decoded is uploaded as it is.
        if (bmp == null) {
            // A file that cannot be decoded is uploaded as it is.
            uploadPhoto(filePath, position);
            return false;
        }
        // Compressed copies go to an imageCache folder under the app's package name on external
        // storage, which is created if missing.
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName() + "/imageCache";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String newFilePath = file.getPath() + "/" + System.currentTimeMillis() + ".jpg";

        FileOutputStream fos = null;
        boolean res = true;
        try {
            fos = new FileOutputStream(new File(newFilePath));
            // Writes a JPEG copy at quality 45, and the upload then starts from that new path.
            bmp.compress(Bitmap.CompressFormat.JPEG, 45, fos);
            //上传【通过newFilePath】
            uploadPhoto(newFilePath, position);
        } catch (FileNotFoundException e) {
            // If the output file cannot be opened, the original file is uploaded for this position
            // instead, so the all-uploaded count is still reached.
            res = false;
            e.printStackTrace();
            uploadPhoto(filePath, position);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns true when the compressed copy was uploaded and false when the original file was
        // used.
        return res;
    }

    private void uploadPhoto(String path, final int position) {

        UploadManager uploadManager = new UploadManager();
        // No key is passed, so the stored key is read from the upload response.
        uploadManager.put(new File(path), null, meanBean.getToken(),

                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res中包含上传后的key
                        if (info.isOK()) {
                            if (null != res) {
                                try {
                                    String mKey = res.getString("key");
                                    tempMap.put(position, mKey);
                                    // The review is submitted on the upload that brings the key
                                    // count up to the photo count; for example, with 3 photos it
                                    // is the third successful completion. Because keys are stored
                                    // by position, a repeated position does not raise the count.
                                    if (tempMap.size() == adapter.getDataList().size()) {
                                        DataCleanManager.deleteCacheImg(context);
                                        commitAllEvalInfo();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // A failed upload closes the loading dialog, deletes cached images and
                            // shows an error toast.
                            dismissLoadingDialog();
                            DataCleanManager.deleteCacheImg(context);
                            showToast("上传文件失败!");
                        }
                    }
                }, null);
    }


    private void commitAllEvalInfo() {
        // Iterating the TreeMap gathers the keys in ascending photo index order.
        List<String> keys = new ArrayList<>();
        for (Integer k : tempMap.keySet()) {
            keys.add(tempMap.get(k));
        }

        // The keys are added as repeated "src[]" URL parameters, while the other fields are sent
        // as form parameters.
        OkGo.<BaseBean>post(" https://app.service.example/v1/order/commentGoods")
                .params("order_no", orderNo)
                .params("goods_id", id)
                .params("star", star)
                .params("attr", attr)
                .params("content", etContent.getText().toString().trim())
                .addUrlParams("src[]", keys)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean bean) {
                        showToast(bean.getMessage());
                        // The server message is shown either way, but the screen closes only on
                        // code 0.
                        if (bean.getCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DataCleanManager.deleteCacheImg(context);
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A preview or picker result replaces the whole selection with the returned list.
            case PhotoPreview.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        adapter.clear();
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        adapter.addAll(photos);

                    }
                }
                break;
            case PhotoPicker.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        adapter.clear();
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        adapter.addAll(photos);
                    }
                }
                break;
            case PhotoDialog.REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera photo is appended only when a path was captured and the file
                    // exists there.
                    if (!TextUtils.isEmpty(imgPath)) {
                        LogUtil.e("PhotoDialog" + imgPath);
                        File file = new File(imgPath);
                        if (!file.exists()) {
                            showToast("找不到指定图片");
                            return;
                        }
                        adapter.add(imgPath);
                    }
                }
                break;
        }
    }


}
