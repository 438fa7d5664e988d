/*
 * A bottom-anchored panel slides up and offers to share a web link to WeChat, WeChat Moments, QQ
 * or Qzone, or to copy the link. For a platform, it first checks that the client app is installed,
 * then requests storage permissions through RxPermissions. Once they are granted, it builds a
 * Umeng UMWeb from the title, description, url and thumbnail fields and shares it. Share results
 * go to the optional ShareCallback. Dismissal is animated: dismiss starts a slide-out, and the
 * window is removed only when that animation ends.
 */
package com.lanvaria.mlkl1.widget;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.MyToast;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import rx.functions.Action1;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private LinearLayout linearLayout;
    /**
     * Default share text, used by shareContent when setTitle or setDesc is never called.
     */
    private String title="新时代，新美业，不忘初心，必实梦想";
    /**
     * Both copy and the UMWeb use this value as given, so by default they get an empty string.
     */
    private String url="";
    private String imgUrl;
    /**
     * The thumbnail falls back to this resource only when imgUrl is null or empty.
     */
    private int imgRes= R.mipmap.ic_launcher;
    private String desc="利用美业拉动财富、幸福、未来";
    private ShareCallback shareCallback;
    /**
     * Its only use is gating success: with a null or empty id, a successful share reports nothing
     * to shareCallback.
     */
    private String id;

    /**
     * 创建实例对象
     * @param context
     */
    public ShareDialog(Activity context) {
        super(context, R.style.cartdialog);
        this.context=context;
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置URL地址
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置图片URL
     * @param imgUrl
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 设置描述
     * @param desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 设置图片资源
     * @param res
     */
    public void setImgRes(int res){
        this.imgRes=res;
    }

    /**
     * 设置回调
     * @param shareCallback
     */
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * 设置分享ID
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        RelativeLayout rl_parent= (RelativeLayout) findViewById(R.id.rl_parent);
        linearLayout= (LinearLayout) findViewById(R.id.linearLayout);
        LinearLayout ll_wx= (LinearLayout) findViewById(R.id.ll_wx);
        LinearLayout ll_friend= (LinearLayout) findViewById(R.id.ll_friend);
        LinearLayout ll_qq= (LinearLayout) findViewById(R.id.ll_qq);
        LinearLayout ll_copy= (LinearLayout) findViewById(R.id.ll_copy);
        LinearLayout ll_zone= (LinearLayout) findViewById(R.id.ll_zone);
        rl_parent.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_copy.setOnClickListener(this);
        ll_zone.setOnClickListener(this);
        // This must run after setContentView, because it changes the attributes of the window that
        // now holds the layout.
        settingDialog();
    }
    /**
     * 设置Dialog
     */
    private void settingDialog(){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        // 0.5f dims whatever is behind the panel to half brightness.
        wl.dimAmount=0.5f;
        dialogWindow.setAttributes(wl);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the backdrop picks nothing and only falls through to the dismiss below.
            case R.id.rl_parent:
                break;
            case R.id.ll_zone://分享到QQ空间
                if(SystemUtil.isQQClientAvailable(context))
                    requestPermission(SHARE_MEDIA.QZONE);
                else
                    MyToast.show(context,context.getResources().getString(R.string.msg_qq_install));
                // Every branch ends at the dismiss call, so the panel starts hiding whether
                // sharing goes ahead, a toast is shown or nothing was picked.
                break;
            case R.id.ll_wx://分享到微信
                if(SystemUtil.isWeixinAvilible(context))
                    requestPermission(SHARE_MEDIA.WEIXIN);
                else
                    MyToast.show(context,context.getResources().getString(R.string.msg_wx_install));
                break;
            case R.id.ll_friend://分享到朋友圈
                if(SystemUtil.isWeixinAvilible(context))
                    requestPermission(SHARE_MEDIA.WEIXIN_CIRCLE);
                else
                    MyToast.show(context,context.getResources().getString(R.string.msg_wx_install));
                break;
            case R.id.ll_qq://分享到QQ
                if(SystemUtil.isQQClientAvailable(context))
                    requestPermission(SHARE_MEDIA.QQ);
                else
                    MyToast.show(context,context.getResources().getString(R.string.msg_qq_install));
                break;
            case R.id.ll_copy://复制
                copy();
                break;
        }
        dismiss();
    }

    /**
     * 执行复制网址操作
     */
    private void copy(){
        // This copies the url whatever its value, even when it is empty, and then confirms with a
        // toast.
        ClipboardManager cmb=(ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        ClipData clipData=ClipData.newPlainText("text",url);
        cmb.setPrimaryClip(clipData);
        MyToast.show(context,"复制成功！");
    }

    /**
     * 验证申请的权限是否开启
     */
    private void requestPermission(final SHARE_MEDIA media){
        // A missing storage permission stops the share here and sends the user toward the app
        // settings.
        RxPermissions rxPermissions=new RxPermissions(context);
        rxPermissions.request(WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // aBoolean is true only when both permissions are granted; if either is denied,
                // the user is offered the settings screen.
                if(aBoolean) {
                    try {
                        shareContent(media);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (shareCallback != null)
                            shareCallback.error(media);
                    }
                }else
                    settingPermissionDialog("应用需要使用文件读写权限为您服务，是否去设置？");
            }
        });
    }

    /**
     * 去设置权限
     */
    private void settingPermissionDialog(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(string);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The two conditions cover every SDK level. From 9 up, the standard app-details
                // settings action for this package is used; below that, the legacy
                // InstalledAppDetails activity is opened with the package name as an extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            packageURI);
                    context.startActivity(intent);
                } else if (Build.VERSION.SDK_INT <= 8) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setClassName("com.android.settings",
                            "com.android.settings.InstalledAppDetails");
                    intent.putExtra(
                            "com.android.settings.ApplicationPkgName",
                            context.getPackageName());
                    context.startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        // A null listener means "取消" just closes the prompt without doing anything else.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 分享
     * @param media
     */
    private void shareContent(SHARE_MEDIA media){
        // With no network, the share ends silently here, and shareCallback hears nothing.
        if(!SystemUtil.isNetworkAvailable(context))
            return;
        UMImage umImage;
        // A non-empty imgUrl wins and is loaded as a network image; otherwise the imgRes resource
        // is used.
        if(TextUtils.isEmpty(imgUrl))
            umImage=new UMImage(context,imgRes);
        else
            umImage=new UMImage(context,imgUrl);//网络图片
        UMWeb web=new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(desc);
        // Umeng reports the outcome asynchronously through shareListener below.
        new ShareAction(context).setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享监听
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {//开始分享
            LogUtil.d("开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {//成功
            // A success is forwarded only when setId gave a non-empty id.
            if(TextUtils.isEmpty(id))
                return;
            if(shareCallback!=null)
                shareCallback.success(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {//错误
            LogUtil.d("分享失败!"+throwable.toString());
            // This is the same error path used when shareContent throws in requestPermission.
            if(shareCallback!=null)
                shareCallback.error(share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {//取消分享
            LogUtil.d("取消了分享:");
        }
    };

    /**
     * This flag is cleared by show and set by dismiss. It stops a second dismiss from starting
     * another slide-out before superDismiss removes the window.
     */
    private boolean isDismiss=false;

    /**
     * 显示动画
     */
    private void animationShow(int duration){
        AnimatorSet set = new AnimatorSet();
        // The panel starts 1000 px below its place and slides up to offset 0 over the given
        // duration, 250 ms from show.
        set.playTogether(ObjectAnimator.ofFloat(linearLayout,"translationY",1000,0).setDuration(duration));
        set.start();
    }

    /**
     * 隐藏动画
     */
    private void animationHide(int duration){
        AnimatorSet set = new AnimatorSet();
        // The panel slides from its place down 1000 px. The listener's onAnimationEnd then removes
        // the window through superDismiss.
        set.playTogether(ObjectAnimator.ofFloat(linearLayout,"translationY",0,1000).setDuration(duration));
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped once the activity is destroyed, whose windows are already gone.
                if(context!=null && !context.isDestroyed())
                    superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 展示
     */
    @Override
    public void show() {
        // isDismiss is reset before showing, so that the next dismiss runs its hide animation
        // again.
        if(context!=null && !context.isFinishing()) {
            isDismiss=false;
            super.show();
            animationShow(250);
        }
    }

    @Override
    public void dismiss() {
        // Only the first call after show starts the hide animation; repeated calls during it do
        // nothing.
        if(!isDismiss){
            isDismiss=true;
            animationHide(250);
        }
    }

    /**
     * 隐藏
     */
    private void superDismiss() {
        // This bypasses the overridden dismiss and its animation, and actually closes the window.
        super.dismiss();
    }

    /**
     * 分享回调
     */
    public interface ShareCallback{
        /**
         * Called from shareListener.onResult, and only when id is non-empty.
         */
        void success(SHARE_MEDIA share_media);
        /**
         * Called on Umeng onError and when shareContent throws inside the permission callback.
         */
        void error(SHARE_MEDIA share_media);
        void cancel(SHARE_MEDIA share_media);
    }
}
