package com.lanvaria.mlkl1.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown with the application context, so a toast outlives the screen that asked
 * for it. init must run first (MyApplication.onCreate) for show(String).
 */
public class MyToast {

    private static Context appContext;

    private MyToast() {}

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        show(appContext, msg);
    }
}
