/*
 * Forwards log calls to android.util.Log only when the public isRelease flag is false; with its
 * default of true, every method except e(String, Exception) drops its message. One-argument forms
 * use the fixed tag "TAG".
 */
package com.lanvaria.mlkl1.utils;

import android.util.Log;

public class LogUtil {
	
	public static boolean isRelease = true;
	
	public static int VERBOS = 5;
	public static int DEBUG = 4;
	public static int INFO = 3;
	public static int WARN = 2;
	public static int ERROR = 1;
	
	public static int LOG_LEVEL = 0;
	
	private static String TAG = "TAG";
	
	public static void e(String tag,String msg){
		if(!isRelease){
			Log.e(tag, msg);
		}
	}
	public static void e(String msg){
		if(!isRelease){
			Log.e(TAG, msg);
		}
	}
	
	public static void e(String msg,Exception e){
		// No isRelease check here, so exception logs print even when isRelease is true.
		Log.e(TAG, msg, e);
	}
	
	public static void w(String tag,String msg){
		if(!isRelease){
			Log.w(tag, msg);
		}
	}
	
	public static void w(String msg){
		if(!isRelease){
			Log.w(TAG, msg);
		}
	}
	
	public static void i(String tag,String msg){
		if(!isRelease){
			Log.i(tag, msg);
		}
	}
	public static void i(String msg){
		if(!isRelease){
			Log.i(TAG, msg);
		}
	}
	
	
	public static void d(String tag,String msg){
		if(!isRelease){
			Log.d(tag, msg);
		}
	}
	public static void d(String msg){
		if(!isRelease){
			Log.d(TAG, msg);
		}
	}
	
	
	public static void v(String tag,String msg){
		if(!isRelease){
			Log.v(tag, msg);
		}
	}
	public static void v(String msg){
		if(!isRelease){
			Log.v(TAG, msg);
		}
	}
}
