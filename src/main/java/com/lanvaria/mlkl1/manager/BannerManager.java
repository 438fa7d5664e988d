/*
 * Turns a server-supplied link type and value into navigation from the given Activity. openBanner
 * maps the codes in its table to a web page, the doctor list, a product or a project. openInfo
 * sends type 1 to a product, type 3 to an online course and any other type to a project. Both
 * return false for an empty type, and openBanner also returns false for type 0; otherwise they
 * return true.
 */
package com.lanvaria.mlkl1.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvaria.mlkl1.activity.DoctorListActivity;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.activity.WebActivity;

public class BannerManager {
    public static boolean openBanner(Activity context, String linkType, String linkContent) {
        if (TextUtils.isEmpty(linkType))
            return false;
        /*
         类型   值
         0-无跳转  null
         1-H5    链接
         2-医生列表  null
         3-产品信息   id
         4-项目    id
         */
        switch (linkType) {
            case "0":
                return false;
            case "1":
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("title", "详情");
                intent1.putExtra("url", linkContent);
                context.startActivity(intent1);
                break;
            // Type 2 ignores linkContent.
            case "2":
                Intent intent2 = new Intent(context, DoctorListActivity.class);
                context.startActivity(intent2);
                break;
            case "3":
                Intent intent3 = new Intent(context, ProductInfoActivity.class);
                intent3.putExtra("id",linkContent);
                context.startActivity(intent3);
                break;
            case "4":
                Intent intent = new Intent(context, ProjectInfoActviity.class);
                intent.putExtra("id",linkContent);
                context.startActivity(intent);
        }
        // Reached for types 1 to 4, and also for any unlisted value such as "7", which opens
        // nothing but still returns true.
        return true;
    }


    public static boolean openInfo(Activity context, String type, String id) {
        if (TextUtils.isEmpty(type))
            return false;
        Intent intent;
        switch (type) {
            case "1":
                intent = new Intent(context, ProductInfoActivity.class);
                intent.putExtra("id",id);
                context.startActivity(intent);
                break;
            case "3":
                intent = new Intent(context, OnLineCourseActivity.class);
                intent.putExtra("id",id);
                context.startActivity(intent);
                break;
            // Any type other than 1 and 3, including "2" or "abc", opens ProjectInfoActviity with
            // the id.
            default:
                intent = new Intent(context, ProjectInfoActviity.class);
                intent.putExtra("id",id);
                context.startActivity(intent);
                break;
        }
        return true;
    }

}
