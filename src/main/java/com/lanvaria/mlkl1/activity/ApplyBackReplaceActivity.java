/*
 * Shows the return-or-exchange request screen for one ordered item and sends the request with any
 * attached photos. onCreate reads the order number and item from the intent, and initView fills
 * the views and starts in return mode. The user adjusts the quantity, types a reason and picks
 * photos through the grid, whose paths are kept in the adapter. On commit with photos,
 * requestMeans fetches an upload token, then a background thread uploads each photo in grid order,
 * compressing it when storage allows. uploadPhoto collects the returned keys in tempMap by
 * position, and once every photo has a key, commitAllEvalInfo posts the request; with no photos it
 * posts at once.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.SelectImgAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.GoodsOrderInfo;
import com.lanvaria.mlkl1.bean.Means;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DataCleanManager;
import com.lanvaria.mlkl1.utils.FileUtils;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.widget.MyGridview;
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
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退换货
 */

public class ApplyBackReplaceActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate assigns every annotated view below through the generated
     * binding class, so they are null until then.
     */
    @BindView(R.id.title_center)
    TextView           titleCenter;
    @BindView(R.id.title_left)
    ImageView          titleLeft;
    @BindView(R.id.iv_icon)
    RoundImageView     ivIcon;
    @BindView(R.id.tv_title)
    TextView           tvTitle;
    @BindView(R.id.tv_number)
    TextView           tvNumber;
    @BindView(R.id.tv_back)
    TextView           tvBack;
    @BindView(R.id.tv_replace)
    TextView           tvReplace;
    @BindView(R.id.tv_back_type)
    TextView           tvBackType;
    @BindView(R.id.tv_desc)
    TextView           tvDesc;
    @BindView(R.id.tv_content)
    EditText           tvContent;
    @BindView(R.id.tv_num)
    TextView           tvNum;
    @BindView(R.id.gridView)
    MyGridview         gridView;
    @BindView(R.id.tv_commit)
    TextView           tvCommit;
    @BindView(R.id.tv_price)
    TextView           tvPrice;
    @BindView(R.id.iv_minus)
    ImageView          ivMinus;
    @BindView(R.id.iv_add)
    ImageView          ivAdd;
    @BindView(R.id.ll_type)
    LinearLayout       llType;
    @BindView(R.id.tv_type)
    TextView           tvType;
    /**
     * Holds the chosen image paths; the size of its data list is both the grid position of the
     * extra "add" cell and the number of upload keys needed before submitting.
     */
    private SelectImgAdapter adapter;

    private String                          orderNo = "";
    /**
     * Order item passed in the intent; its goods id, attribute, price, cover and purchased count
     * (the quantity ceiling) are read from it.
     */
    private GoodsOrderInfo.DataBean.GoodsBean bean;
    private String                          id      = "";
    /**
     * Set only by changeStatusUI and sent as the "type" parameter.
     */
    private int                             type    = 0;//申请类型 2.退货, 3.换货
    /**
     * Upload key per grid position; a TreeMap so keys come out in position order whatever order
     * the uploads finish in.
     */
    private Map<Integer, String> tempMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_back_replace);
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra("orderNo");
        bean = (GoodsOrderInfo.DataBean.GoodsBean) getIntent().getSerializableExtra("data");
        // Without the item the screen stays open but initView never runs, so nothing is filled in
        // and no listeners are set.
        if (bean == null) {
            showToast("数据异常!");
            return;
        }
        id = bean.getGoods_id();
        initView();
    }

    private void initView() {
        titleCenter.setText("申请退换货");
        tvBackType.setSelected(true);
        tvTitle.setText(bean.getName());
        // The attribute line is shown only when the item has an attribute value, e.g. "Color:
        // Red".
        if (!TextUtils.isEmpty(bean.getAttr())) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(bean.getAttr_name() + ": " + bean.getAttr());
        } else {
            tvType.setVisibility(View.GONE);
        }
        tvPrice.setText("￥" + bean.getPrice());
        // Quantity starts at 1, and minus and add keep it between 1 and the purchased count.
        tvNumber.setText("1");
        GlideUtils.with(context)
                  .load(bean.getCover())
                  .into(ivIcon);
        //自定义排序规则,添加元素时自动排序
        tempMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live counter of typed characters, e.g. 12 characters shows "12/300"; this method
                // sets no limit.
                tvNum.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 5 is also passed to PhotoDialog as its count.
        adapter = new SelectImgAdapter(context, 5);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // With 3 images, position 3 is the cell after the last image and opens the picker
                // dialog; positions 0 to 2 open the preview at that image.
                if (position == adapter.getDataList()
                                       .size()) {
                    showSelectImgDialog();
                } else {
                    PhotoPreview.builder()
                                .setPhotos((ArrayList<String>) adapter.getDataList())
                                .setCurrentItem(position)
                                .start(context);
                }
            }
        });
        // Starts in return mode, so type is 2 before the user touches anything.
        changeStatusUI(true);
    }


    /**
     * Listeners are attached by the binding class; each id below is mapped to its action.
     */
    @OnClick({R.id.title_left, R.id.tv_back, R.id.tv_back_type, R.id.tv_commit, R.id.tv_replace, R.id.iv_add, R.id.iv_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_back:
                changeStatusUI(true);
                break;
            case R.id.tv_replace:
                changeStatusUI(false);
                break;
            // Only marks this option selected; it leaves type unchanged.
            case R.id.tv_back_type:
                tvBackType.setSelected(true);
                break;
            case R.id.tv_commit:
                commitEval();
                break;
            case R.id.iv_minus:
                minus();
                break;
            case R.id.iv_add:
                add();
                break;
        }
    }

    /**
     * Reads the shown number; at 1 nothing happens, and going from 2 to 1 swaps in the gray minus
     * icon to show the floor is reached.
     */
    private void minus() {
        int num = Integer.parseInt(tvNumber.getText()
                                           .toString()
                                           .trim());
        if (num > 1) {
            num--;
            if (num == 1) {
                ivMinus.setImageResource(R.mipmap.minus_gray);
            }
            tvNumber.setText(String.valueOf(num));
        }
    }

    /**
     * Restores the active minus icon first, then increments only while below the purchased count;
     * with a count of "3" and 3 shown, the number stays 3.
     */
    private void add() {
        ivMinus.setImageResource(R.mipmap.minus_product);
        int num = Integer.parseInt(tvNumber.getText()
                                           .toString()
                                           .trim());
        if (num < Integer.parseInt(bean.getNum())) {
            num++;
            tvNumber.setText(String.valueOf(num));
        }
    }

    /**
     * true selects return (type 2) and shows the attribute row; false selects exchange (type 3)
     * and hides it.
     */
    private void changeStatusUI(boolean isCheck) {
        tvBack.setSelected(isCheck);
        tvReplace.setSelected(!isCheck);
        if (isCheck) {
            type = 2;
        } else {
            //换货,类型为3
            type = 3;
        }
        llType.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks the trimmed reason first, then the type, before showing the loading dialog.
     */
    private void commitEval() {
        if (TextUtils.isEmpty(tvContent.getText()
                                       .toString()
                                       .trim())) {
            showToast("请输入原因");
            return;
        }
        if (type == 0) {
            showToast("请选择服务类型");
            return;
        }
        showLoadingDialog();
        // Keys from an earlier attempt are dropped so the size check in uploadPhoto counts only
        // this attempt's uploads.
        tempMap.clear();
        if (adapter.getDataList()
                  .size() > 0) {
            requestMeans();
        } else {
            commitAllEvalInfo();
        }
    }

    /**
     * Token holder filled by requestMeans; uploadPhoto reads its token, so it must be set before
     * any upload starts.
     */
    private Means.DataBean meanBean;

    /**
     * Only code 0 starts the uploads; the thread passes each list index as the position under
     * which the upload key is later stored.
     */
    private void requestMeans() {
        OkGo.<Means>post(" https://shop.example/v1/user/getUploadAuth").tag(this)
            .execute(new DataCallback<Means>() {
                @Override
                protected void success(Means data) {
                    if (data.getCode() == 0) {
                        meanBean = data.getData();
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                for (int i = 0; i < adapter.getDataList()
                                                           .size(); i++) {
                                    String img_path = adapter.getDataList()
                                                             .get(i);
                                    compressAndSub(img_path, i);
                                }
                            }
                        }.start();
                    } else {
                        // Any other code ends the attempt here with the server's message.
                        dismissLoadingDialog();
                        showToast(data.getMessage());
                    }
                }

                @Override
                protected void error(Response<BaseBean> response) {
                    // A failed token request closes the loading dialog, and no photo is uploaded.
                    super.error(response);
                    dismissLoadingDialog();
                }
            });
    }

    /**
     * A copy is compressed only when an SD card is present and FileUtils reports more than 20
     * free; otherwise the original file is uploaded.
     */
    private void compressAndSub(String img_path, int position) {
        if (FileUtils.hasSDcard()) {//有sdcard
            if (FileUtils.getSDFreeSize() > 20) {
                //SD卡剩余空间充足,压缩后上传
                compressBiamp(img_path, position);
            } else {
                //上传原图
                uploadPhoto(img_path, position);
            }
        } else {
            //上传原图
            uploadPhoto(img_path, position);
        }
    }

    /**
     * Writes a JPEG at quality 45 into imageCache, named by the current time in milliseconds, then
     * uploads that copy. If the image cannot be decoded or the output file cannot be opened, it
     * returns false and uploads the original file for that position.
     */
    private boolean compressBiamp(String img_path, final int position) {
        Bitmap bm = BitmapFactory.decodeFile(img_path);
        if (bm == null) {
            uploadPhoto(img_path, position);
            return false;
        }
        // Cache folder is external storage, then the package name, then imageCache; it is created
        // on first use.
        String tempPath = Environment.getExternalStorageDirectory()
                                     .getPath() + "/" + getPackageName() + "/imageCache";
        File tempDir = new File(tempPath);
        if (!tempDir.exists()) {//目录不存在，创建该目录
            tempDir.mkdirs();
        }
        //存放压缩图片地址
        String imgPath = tempDir.getPath() + "/" + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(imgPath));
            //压缩
            bm.compress(Bitmap.CompressFormat.JPEG, 45, fos);
            uploadPhoto(imgPath, position);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            uploadPhoto(img_path, position);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every photo goes through here with the same token; the result is written into tempMap under
     * the grid position it came from.
     */
    private void uploadPhoto(String imgPath, final int position) {
        //File file, String key, String token, UpCompletionHandler completionHandler,UploadOptions options
        //key:文件名,例如:	 a/b/c.jpg, 传入 null 则 SDK 会以文件的 hash 命名
        //token:从服务端 SDK 获取
        //completionHandler:上传完成后续操作
        //UploadOptions:上传数据的可选参数,进度提示和取消上传操作
        new UploadManager().put(new File(imgPath), null, meanBean.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A successful upload without a response body or without a "key" field records
                // nothing for its position, so the count below does not rise.
                if (info.isOK()) {
                    if (response != null) {
                        try {
                            String imgName = response.getString("key");
                            tempMap.put(position, imgName);
                            //上传完后,删除缓存目录
                            if (tempMap.size() == adapter.getDataList()
                                                         .size()) {
                                DataCleanManager.deleteCacheImg(context);
                                commitAllEvalInfo();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    //上传失败
                    dismissLoadingDialog();
                    // A failed upload closes the dialog, clears cached copies and tells the user.
                    DataCleanManager.deleteCacheImg(context);
                    showToast("上传文件失败!");
                }
            }
        }, null);
    }

    /**
     * Sends the request with the upload keys in position order; with no photos the key list is
     * empty.
     */
    private void commitAllEvalInfo() {
        List<String> sendList = new ArrayList<>();
        // TreeMap iteration yields ascending positions, so src[] matches the grid order.
        for (Integer key : tempMap.keySet()) {
            String sendStr = tempMap.get(key);
            sendList.add(sendStr);
        }

        OkGo.<BaseBean>post(" https://shop.example/v1/order/goodsRefundV2")
            .params("order_no", orderNo)
            .params("goods_id", id)
            .params("type", type)
            .params("goods_num", tvNumber.getText()
                                         .toString()
                                         .trim())
            .params("reason", tvContent.getText()
                                       .toString()
                                       .trim())
            .params("attr",bean.getAttr())
            .addUrlParams("src[]", sendList)
            .execute(new DataCallback<BaseBean>() {
                // The server message is always shown; the screen closes only when the code is 0.
                @Override
                protected void success(BaseBean data) {
                    showToast(data.getMessage());
                    if (data.getCode() == 0) {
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

    /**
     * Output path reported by the camera callback, read later in onActivityResult when the camera
     * returns.
     */
    private String imgPath;

    /**
     * 选择图片
     */
    private void showSelectImgDialog() {
        // Receives the count 5 and the current paths so the picker can start from what is already
        // chosen.
        PhotoDialog dialog = new PhotoDialog(context, 5, (ArrayList<String>) adapter.getDataList());
        dialog.setCameraListener(new PhotoDialog.CameraListener() {
            @Override
            public void camera(String path) {
                imgPath = path;
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview and multi-pick results replace the whole list; a camera result appends one path.
        switch (requestCode) {
            case PhotoPreview.REQUEST_CODE://图片预览
                // The returned "SELECTED_PHOTOS" list, e.g. after removing photos in the preview,
                // becomes the new selection.
                if (resultCode == RESULT_OK && data != null) {
                    adapter.clear();
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    adapter.addAll(photos);
                }
                break;
            case PhotoDialog.REQUEST_CAMERA://打开相机
                if (resultCode == RESULT_OK) {
                    // Only a camera path that exists on disk is added; otherwise the user is told
                    // the image was not found.
                    if (!TextUtils.isEmpty(imgPath)) {
                        LogUtil.e("PhotoDialog" + imgPath);
                        File file = new File(imgPath);
                        if (file.exists()) {
                            adapter.add(imgPath);
                        } else {
                            showToast("找不到指定图片");
                        }
                    }
                }
                break;
            case PhotoPicker.REQUEST_CODE://多选图片
                if (resultCode == RESULT_OK && data != null) {
                    adapter.clear();
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    adapter.addAll(photos);
                }
                break;
        }
    }
}
