/*
 * Wraps Glide in a fluent chain built on one shared static request object: with() stores Glide's
 * RequestManager there, a GlideUrl load call replaces it with a typed request builder, each
 * GlideSetting call replaces it with the builder that call returns, and into() ends the chain.
 * Calls must come in that order, since every step casts request to the type the previous step left
 * behind. GlideUrl and GlideSetting hold no state of their own; one instance of each is created
 * lazily and reused by every caller.
 */
package com.lanvaria.mlkl1.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvaria.mlkl1.R;

import java.io.File;

/**
 * 使用Glide进行请求图片的处理t加载
 */
public class GlideUtils {
	/**
	 * Created once by with() and returned from every later call to it.
	 */
	private static GlideUrl glideUrl;
	/**
	 * Single instance returned by every load and setting call; each of those creates it while it
	 * is still null.
	 */
	private static GlideSetting glideSetting;
	//request可能是DrawableTypeRequest<String> 也可能就是DrawableRequestBuilder<String>  所以传递request时候属性值为Object
	private static Object request;

	private GlideUtils(){}

	/**
	 * 传递Context上下文参数，调用Glide静态方法进行请求的设置即返回到GlideUrl中
	 * @param context 上下文
	 * @return 返回的是GlideUrl 模型
	 */
	public static GlideUrl with(Context context){
		if (glideUrl == null){
			glideUrl = new GlideUrl();
		}
		// Each with() overwrites request with a fresh RequestManager, discarding any chain left
		// unfinished.
		request = Glide.with(context);
		return glideUrl;
	}

	/**
	 * 将请求加载到控件中
	 */
	public static class GlideInto{
		private GlideInto(){}

		public void into(ImageView imageView){
			request = ((DrawableRequestBuilder<String>)request).into(imageView);
		}
	}

	/**
	 * 请求路径风格
	 */
	public static class GlideUrl{
		/**恢复请求*/
		public void resumeRequests(){
			// Only valid right after with(), while request still holds the RequestManager; after a
			// load it holds a builder and the cast below throws ClassCastException.
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			((RequestManager)request).resumeRequests();
		}
		/**暂停请求*/
		public void pauseRequests(){
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			((RequestManager)request).pauseRequests();
		}
		/**使用网络图片请求*/
		public GlideSetting load(String url){
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			// A null or empty url is replaced by an empty string; every URL load also gets
			// R.mipmap.default_normal as its error image and caches the source image on disk.
			request = ((RequestManager)request).load(TextUtils.isEmpty(url)?"":url)
					.error(R.mipmap.default_normal) //请求错误处理加载图片
					.diskCacheStrategy(DiskCacheStrategy.SOURCE); //缓存原图
			return glideSetting;
		}
		/**使用本地文件*/
		public GlideSetting load(File file){
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			// File, Uri and resource loads get none of the URL defaults, so their error image and
			// cache strategy come only from later GlideSetting calls.
			request = ((RequestManager)request).load(file);
			return glideSetting;
		}

		/**使用Uri请求*/
		public GlideSetting load(Uri uri){
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			request = ((RequestManager)request).load(uri);
			return glideSetting;
		}

		/**使用资源id请求*/
		public GlideSetting load(Integer resourceId){
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			request = ((RequestManager)request).load(resourceId);
			return glideSetting;
		}
		private GlideUrl(){}
	}
	public static class GlideSetting{
		/**
		 * 对请求到的图片的操作
		 */
		public GlideSetting asBitmap(){
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			request = ((DrawableTypeRequest<String>)request).asBitmap();
			return glideSetting;
		}
		/**请求错误的占位加载图片*/
		public GlideSetting error(int errorId) {
			request = ((DrawableTypeRequest<String>)request).error(errorId);
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		/**交叉相溶动画*/
		public GlideSetting crossFade(){
			request = ((DrawableTypeRequest<String>)request).crossFade();
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}

		/**请求错误的占位加载图片*/
		public GlideSetting error(Drawable drawable) {
			request = ((DrawableTypeRequest<String>)request).error(drawable);
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		/**等待展示的图片*/
		public GlideSetting placeholder(int errorId) {
			request = ((DrawableTypeRequest<String>)request).placeholder(errorId);
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		/**等待展示的图片*/
		public GlideSetting placeholder(Drawable drawable) {
			request = ((DrawableTypeRequest<String>)request).placeholder(drawable);
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		/** 缩略图，参数为尺寸比例 */
		public GlideSetting thumbnail(float sizeMultiplier) {
			// sizeMultiplier is the thumbnail's size as a fraction of the full image; 0.1f first
			// shows a preview at a tenth of the full size.
			request = ((DrawableTypeRequest<String>)request).thumbnail(sizeMultiplier);
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		/**设置缓存策略*/
		public GlideSetting diskCacheStrategy(DiskCacheStrategy strategy){
			request = ((DrawableTypeRequest<String>)request).diskCacheStrategy(strategy);
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		/**是否跳过内存缓存*/
		public GlideSetting skipMemoryCache(boolean skip){
			request = ((DrawableTypeRequest<String>)request).skipMemoryCache(skip);
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		/**重新定义图片大小*/
		public GlideSetting override(int width,int height){
			// Width and height are in pixels; the image is sized to them instead of to the target
			// view.
			request = ((DrawableTypeRequest<String>)request).override(width, height);
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		/**裁剪方式*/
		public GlideSetting centerCrop(){
			request = ((DrawableTypeRequest<String>)request).centerCrop();
			if (glideSetting == null){
				glideSetting = new GlideSetting();
			}
			return glideSetting;
		}
		
		public void into(ImageView imageView){
			// Starts the load into the view; request then holds the returned target, so a new
			// chain has to begin with with() again.
			request = ((DrawableRequestBuilder<String>)request).into(imageView);
		}
		public void into(GlideDrawableImageViewTarget imageView){
			request = ((DrawableRequestBuilder<String>)request).into(imageView);
		}
		/**
		 * Casts request to a bitmap builder, so asBitmap must come earlier in this chain; the
		 * returned FutureTarget yields the Bitmap at the given size.
		 */
		public FutureTarget<Bitmap> into(int width,int height){
			return ((BitmapRequestBuilder<String, Bitmap>)request).into(width, height);
		}

		private GlideSetting(){
		}
	}
}
