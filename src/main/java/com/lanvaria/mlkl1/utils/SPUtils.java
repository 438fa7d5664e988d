/*
 * Reads and writes single values in one private SharedPreferences file named beautyCarcat. Each
 * method lazily fetches the preferences from the first Context it receives and keeps them in a
 * static field, so later Context arguments go unused once it is set. Writes use commit(), which
 * saves synchronously on the calling thread, and its success result is discarded.
 */
package com.lanvaria.mlkl1.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /**
     * 首次使用时创建的 SharedPreferences 实例
     */
    private static SharedPreferences preferences;
    private static String xml_name = "beautyCarcat";

	public static void putBoolean(Context context,String key,boolean value){
		if(preferences == null){
			preferences = context.getSharedPreferences(xml_name, Context.MODE_PRIVATE);
		}
		preferences.edit().putBoolean(key, value).commit();
    }
    
    public static boolean getBoolean(Context context,String key,boolean bool){
    	if(preferences == null){
    		preferences = context.getSharedPreferences(xml_name, Context.MODE_PRIVATE);
	  	}
    	return preferences.getBoolean(key,bool);
    }
    
    
    public static void putString(Context context,String key,String value){
    	if(preferences == null){
    		preferences = context.getSharedPreferences(xml_name, Context.MODE_PRIVATE);
    	}
    	preferences.edit().putString(key, value).commit();
    }
    
    public static String getString(Context context,String key,String defalutValue){
    	if(preferences == null){
    		preferences = context.getSharedPreferences(xml_name, Context.MODE_PRIVATE);
	  	}
    	return preferences.getString(key,defalutValue);
    }
    
    public static int getInt(Context context, String key){
    	if(preferences == null){
    		preferences = context.getSharedPreferences(xml_name, Context.MODE_PRIVATE);
    	}
    	// Missing keys read as 0; this method takes no caller-chosen default.
    	return preferences.getInt(key, 0);
    }
    
    public static void putInt(Context context,String key,int value){
    	if(preferences == null){
			preferences = context.getSharedPreferences(xml_name, Context.MODE_PRIVATE);
		}
    	preferences.edit().putInt(key, value).commit();
    }
    
    public static void remove(Context context,String key){
    	if(preferences == null){
    		preferences = context.getSharedPreferences(xml_name, Context.MODE_PRIVATE);
    	}
    	// Removing a key that is not stored leaves the file's contents unchanged.
    	preferences.edit().remove(key).commit();
	}
}
