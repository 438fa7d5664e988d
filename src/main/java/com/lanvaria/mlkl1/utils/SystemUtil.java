/*
 * Static helpers used across the app: string and time formatting, app version lookup, soft
 * keyboard control, network and storage checks, package and process checks, an image crop flow, QR
 * bitmap generation and a coordinate conversion. No state is kept between calls. Methods without a
 * Context argument read the application instance in MyApplication.mApp, so it must be set before
 * they run. The crop flow runs in order: cropHead picks the output file, startPhotoZoom launches
 * the crop screen, and decodeUriAsBitmap can then read the output Uri once the result arrives.
 */
package com.lanvaria.mlkl1.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvaria.mlkl1.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SystemUtil {
	/**
	 * 判断参数是否为空
	 */
	public static boolean isEmpty(String ...strings){
		// Returns true as soon as any argument is null or empty; with no arguments the loop never
		// runs and the result is false.
		for (String string : strings) {
			if (TextUtils.isEmpty(string)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 转换时间
	 * @param formatIn mm:ss
	 * @param millis 毫秒值
	 * @return
	 */
	public static String formatTime(String formatIn,long millis){
		// Minutes are not wrapped at 60, so 125000 ms gives mm=2, ss=5 and "mm:ss" becomes
		// "02:05", while 3900000 ms gives "65:00". Each token is replaced wherever it occurs in
		// the pattern.
		int mm = (int) (millis/(60*1000));
		int ss = (int) (millis/1000%60);
		String mms= String.format(Locale.getDefault(),"%02d",mm);
		String sss=String.format(Locale.getDefault(),"%02d",ss);
		return formatIn.replace("mm", mms).replace("ss", sss);
	}
	/**
	 * .毫秒值转成 yyyy-MM-dd HH:mm:ss
	 * @param millis
	 * @return
	 */
	public static String formatDate(long millis){
		// Uses the default locale and time zone, so the same millis can print differently on
		// devices set to other zones.
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=new Date(millis);
		return simpleDateFormat.format(date);
	}
	/**
	 * 获取应用程序版本号
	 * 返回0异常
	 * @return
	 */
	public static int getAppVersionCode() {
		// Stays 0 when the package lookup throws, so callers can treat 0 as the error value.
		int versionCode=0;
		PackageManager packageManager=MyApplication.mApp.getPackageManager();
		try {
			PackageInfo packageInfo=packageManager.getPackageInfo(MyApplication.mApp.getPackageName(),0);
			versionCode=packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	/**
	 * 关闭软盘
	 */
	public static  void hideSoftBoard(Activity activity){
		// Hides the keyboard only when an input method is active and the focused view still has a
		// window token; otherwise the call does nothing. HIDE_NOT_ALWAYS keeps a keyboard that was
		// shown with SHOW_FORCED.
		InputMethodManager inputMethodManager= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			if (activity.getCurrentFocus()!=null&&activity.getCurrentFocus().getWindowToken()!=null) {
				inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	/**
	 * 判断是否有网络
	 * @return
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		// Scans every network the system reports, printing each one's state and type to standard
		// output, and returns true at the first in CONNECTED state. A null manager or an empty
		// list gives false.
		ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {

			NetworkInfo[] netinfo = cm.getAllNetworkInfo();

			if (netinfo != null && netinfo.length>0) {
				for(int i=0;i<netinfo.length;i++){
					System.out.println(i+"===状态==="+netinfo[i].getState());
					System.out.println(i+"===类型==="+netinfo[i].getTypeName());
					if (netinfo[i].getState()==NetworkInfo.State.CONNECTED){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 隐藏软盘
	 */
	public static void hideSoftBoard(final Activity activity ,int time) {
		// A time of 0 falls back to a 200 ms delay. The task runs on the Timer's own thread rather
		// than the main thread, and each call creates a new Timer for a single run.
		int delay=time==0?200:time;
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputMethodManager= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager.isActive()) {
					if (activity.getCurrentFocus()!=null&&activity.getCurrentFocus().getWindowToken()!=null) {
						inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
		}, delay);
	}
	/**
	 * 弹出软盘
	 */
	public static void showSoftKeyBorad(final EditText etContent, int time) {
		// Same delay rule as the delayed hideSoftBoard: 0 becomes 200 ms. showSoftInput is then
		// called from the Timer thread with flags 0.
		int delay=time==0?200:time;
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputMethodManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(etContent,0);
			}
		}, delay);
	}
	/**
	 * 获取屏幕的宽度
	 * @return
	 */
	public static int getWindowWidth(){
		// Reads the default display's width in pixels through the application context, so no
		// Activity is needed.
		return ((android.view.WindowManager)MyApplication.mApp.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}


	/**
	 * 获取屏幕的高度
	 * @return
	 */
	public static int getWindowHeight(){
		return ((android.view.WindowManager)MyApplication.mApp.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}
	/**
	 * 判断是否是今天的日期
	 * @return 是返回true
	 */
	public static boolean isToday(String createTime){
		// Matches only a yyyy-MM-dd string equal to today's date in the default time zone. A value
		// that also carries a time, such as the output of formatDate, never matches.
		if (TextUtils.isEmpty(createTime)) {
			return false;
		}
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");		
		String today=simpleDateFormat.format(new Date());
		if (createTime.equals(today)) {
			return true;
		}
		return false;
	}

	/**
	 * 得到app的款定版本号（代码里的VersionName）
	 * @return
	 */
	public static String getBuildVersion (){
		// Returns the empty string when the lookup throws; otherwise it returns whatever
		// versionName the package declares.
		String versionName="";
		PackageManager packageManager=MyApplication.mApp.getPackageManager();
		try {
			PackageInfo packageInfo=packageManager.getPackageInfo(MyApplication.mApp.getPackageName(),0);
			versionName=packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * 判断是否安装或者更新了微信
	 */
	public static boolean isWeixinAvilible(Context context) {
		return isInstall(context,"com.tencent.mm");
	}
	/**
	 * 判断是否安装或者更新了QQ
	 */
	public static boolean isQQClientAvailable(Context context) {
		return isInstall(context,"com.tencent.mobileqq");
	}

	public static boolean isInstall(Context context, String packageName) {
		// Scans the full installed-package list for an exact package name match, so the cost grows
		// with the number of installed apps.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){

				if(pinfo.get(i).packageName.equals(packageName))
					return true;
			}
		}
		return false;
	}
	
	/** 
     * 裁剪 
     * @param uri 
     */  
    private static Uri startPhotoZoom(Activity activity,Uri uri,Uri cropPhotoUri,int x,int y,int x1,int y1){  
    	// The source and output Uris are both granted read and write access for the camera package
    	// before the crop screen starts, so that package can read the image and write the result.
    	activity.grantUriPermission("com.android.camera", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);  
    	activity.grantUriPermission("com.android.camera", cropPhotoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION); 
    	Intent intent = new Intent("com.android.camera.action.CROP");  
    	      
    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);  
    	
    	      
    	intent.setDataAndType(uri, "image/*");  
    	      
    	intent.putExtra("crop", "true");  
    	// aspectX aspectY 是宽高的比例  
    	intent.putExtra("aspectX", x);  
    	intent.putExtra("aspectY", y);  
    	// outputX outputY 是裁剪图片宽高  
    	intent.putExtra("outputX", x1);  
    	intent.putExtra("outputY", y1);  
    	// With return-data false, the result is expected at the EXTRA_OUTPUT Uri set below rather
    	// than inside the result Intent.
    	intent.putExtra("return-data", false);  
    	       
    	intent.putExtra(MediaStore.EXTRA_OUTPUT, cropPhotoUri);// 保存到cropPhotoUri
    	intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  
    	intent.putExtra("noFaceDetection", true); // no face detection  
    	intent.putExtra("scale", true);  
    	intent.putExtra("scaleUpIfNeeded", true);//黑边  
    	
    	// The calling Activity must match request code 1111 in onActivityResult. The returned Uri
    	// is where the cropped JPEG is written.
    	activity.startActivityForResult(intent, 1111);
    	return cropPhotoUri;
    }

    /**
     * 裁剪图片方法实现
     * @param uri
     */
    public static Uri cropHead(Activity activity, Uri uri) {

           // The output path is fixed, so every crop overwrites the same temp.jpg. mkdirs creates
           // the whole directory chain on first use.
           File newPath = new File(Environment.getExternalStorageDirectory().getPath()+"/imageCache/cache");
           if (!newPath.exists()) {
                  newPath.mkdirs();
           	}

           Uri meImage = Uri.fromFile(new File(newPath, "temp.jpg"));

           // Crops to a 1:1 aspect with a 200 x 200 pixel output.
           return SystemUtil.startPhotoZoom(activity,uri, meImage, 1, 1, 200, 200);
	}
    
    //根据uri解码图片
    public static  Bitmap decodeUriAsBitmap(Uri uri,Activity activity){  
        Bitmap bitmap = null;  
        // try-with-resources closes the stream. A missing file returns null. An IOException on
        // close keeps the bitmap already decoded, which may itself be null when the data is not a
        // decodable image.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {  
            bitmap = BitmapFactory.decodeStream(in);  
               
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
            return null;  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        return bitmap;  
    }  
    
    /**Checks if external storage is available for read and write 如果存在返回true*/
	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
	    // Only the fully mounted state counts. MEDIA_MOUNTED_READ_ONLY gives false here but true
	    // in isExternalStorageReadable.
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}

	/* Checks if external storage is available to at least read */
	public static boolean isExternalStorageReadable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state) ||
	        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        return true;
	    }
	    return false;
	}
	
	/** 判断MainActivity是否存活**/
	public static boolean isMainAlive(Context context){
		// Uses the app's own ActivityManager in com.lanvaria.mlkl1.manager, not the
		// android.app.ActivityManager imported above, and looks up the name "MainActivity".
		if (com.lanvaria.mlkl1.manager.ActivityManager.isAlive("MainActivity")) {
			return true;
		}
        
		return false;
	 }
	
	/**
     * 检测程序是否在运行
     * @param ctx
     * @param packageName
     * @return
     */
    public static boolean isAppAlive(Context ctx, String packageName) {
        boolean isAppRunning = false;
        // Compares each running process name with the given package name exactly, stops at the
        // first match, and logs the outcome under the NotificationLaunch tag either way.
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcesses.size(); i++) {
            if (appProcesses.get(i).processName.equals(packageName)) {
                isAppRunning = true;
                Log.i("NotificationLaunch", String.format("the %s is running, isAppAlive return true", packageName));
                break;
            }
        }
        if(!isAppRunning){
            Log.i("NotificationLaunch", String.format("the %s is not running, isAppAlive return false", packageName));
        }
        return isAppRunning;
    }

	public static boolean isNetWorkConnected(Context context) {
		// Unlike isNetworkAvailable, only the active network is checked, and it must report both
		// isConnected and the CONNECTED state.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo active = cm.getActiveNetworkInfo();
			if (active !=null && active.isConnected()){
				if (active.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	public static long getTime(String time) {

		// Parses yyyy-MM-dd HH:mm:ss in the default time zone, the reverse of formatDate. A string
		// that does not parse yields 0.
		SimpleDateFormat ft  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date date = null;
		long longtime = 0;
		try {
			date = ft.parse(time);
			longtime = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return longtime;
	}

	public static String formatPrice(String realMoney) {
		// Pads to two decimals. An empty or null value gives "0.00", "12" gives "12.00" and "12.5"
		// gives "12.50". "12.345" is returned unchanged, because only fractions shorter than two
		// digits are padded.
		if (TextUtils.isEmpty(realMoney)) {
			return "0.00";
		}
		if (realMoney.contains(".")) {
			String last=realMoney.split("\\.")[1];
			int length = last.length();
			if (length<2) {
				return realMoney+"0";
			}
		}else{
			realMoney+=".00";
		}
		return realMoney;
	}
	/**
	 * 复制文本
	 */
	public static void copyText(Activity activity,String text){
		ClipboardManager clipboard = (ClipboardManager)
				activity.getSystemService(Context.CLIPBOARD_SERVICE);
		//将文本内容放到系统剪贴板里。
		ClipData clipData = ClipData.newPlainText("text", text);
		// Replaces whatever the clipboard held with a plain-text clip labelled "text".
		clipboard.setPrimaryClip(clipData);
	}

	public static Bitmap generateBitmap(String content, int width, int height) {
		QRCodeWriter writer = new QRCodeWriter();
		Map<EncodeHintType, String> hints = new HashMap<>();
		// The UTF-8 character set lets non-ASCII content be encoded into the code.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		try {
			BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			// Pixels are stored row by row, so module (x=j, y=i) lands at index i * width + j; in
			// a 200 x 200 image, row 3 column 5 is index 605. Set modules become 0x00000000
			// (black) and the rest 0xffffffff (white); RGB_565 keeps no alpha.
			int[] pixels = new int[width * height];
			for (int i = 0; i< height; i++) {
				for (int j = 0; j < width; j++) {
					if (encode.get(j,i)) {
						pixels[i * width + j] = 0x00000000;
					}else {
						pixels[i * width + j] = 0xffffffff;
					}
				}
			}
			// The stride equals the width because rows are packed without gaps. The method falls
			// through to null when encoding throws.
			return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static void installAPK(Activity activity, File f) {
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK plus a file Uri typed as a package archive hands the file to the
		// system installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	public static void settingPermisssion(Context context){
		// API 9 and above open the app's details page through a package: URI. The older branch
		// names the settings component by class and passes the package as an extra. Together the
		// two checks cover every SDK level.
		if (Build.VERSION.SDK_INT>=9) {
			Uri packageURI = Uri.parse("package:"+context.getPackageName());
			context.startActivity(new Intent(
					android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					packageURI));
		}else if(Build.VERSION.SDK_INT<=8){
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName",
					context.getPackageName());
			context.startActivity(intent);
		}
	}

	/**
	 * 将谷歌地图经纬度转换成百度地图经纬度
	 */
	public static String[] bd_encrypt(double gg_lon,double gg_lat){
		// Treats the pair as a point (x, y) and takes its radius z and angle theta, each nudged by
		// a small sin or cos term. It then rebuilds x from sin(theta) and y from cos(theta) and
		// adds fixed offsets. result[0] is the longitude and result[1] the latitude, both as
		// strings.
		String[] result=new String[2];

		double x = gg_lon, y = gg_lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(x * y);
		double theta = Math.atan2(x, y) + 0.000003 * Math.cos(y * y);
		result[0]=String.valueOf(z * Math.sin(theta) + 0.006);
		result[1]=String.valueOf(z * Math.cos(theta) + 0.0065);
		return result;

	}
}
