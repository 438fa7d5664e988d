package com.lanvaria.mlkl1.http;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

/**
 * Static entry points over OkGo. Every request runs asynchronously and reports through the given
 * callback.
 */
public class HttpManager {


    /**
     * GET请求，自带请求头和参数
     *
     * @param url      连接地址
     * @param headers  请求头
     * @param params   请求参数
     * @param tag      唯一标示
     * @param callback 回调
     */
    public static void get(String url, HttpHeaders headers, HttpParams params, Object tag, Callback callback) {
        // An empty or null url fails fast with a RuntimeException naming the tag, before any
        // request is built.
        if (TextUtils.isEmpty(url)) throw new RuntimeException("url is empty or null! the tag is " + tag);
        // The String type argument only types the builder. The callback's convertResponse decides
        // what the body becomes.
        GetRequest request = OkGo.<String>get(url);
        // Headers, params and tag are optional, and a null one is simply not set. The tag lets
        // OkGo cancel the request by tag.
        if (headers != null) request.headers(headers);
        if (params != null) request.params(params);
        if (tag != null) request.tag(tag);
        request.execute(callback);
    }
    /**
     * GET请求
     *
     * @param url      连接地址
     * @param tag      唯一标示
     * @param callback 回调
     */
    public static void get(String url, Object tag, Callback callback) {
        get(url, null, null, tag, callback);
    }

    /**
     * GET请求，自带请求参数
     *
     * @param url      连接地址
     * @param params   请求参数
     * @param tag      唯一标示
     * @param callback 回调
     */
    public static void get(String url, HttpParams params, Object tag, Callback callback) {
        get(url, null, params, tag, callback);
    }

    /**
     * POST请求，自带请求头和请求参数
     *
     * @param url      连接地址
     * @param headers  请求头
     * @param params   请求参数
     * @param tag      唯一标示
     * @param callback 回调
     */
    public static void post(String url, HttpHeaders headers, HttpParams params, Object tag, Callback callback) {
        if (TextUtils.isEmpty(url)) throw new RuntimeException("url is empty or null! the tag is " + tag);
        PostRequest request = OkGo.<String>post(url);
        if (headers != null) request.headers(headers);
        if (params != null) request.params(params);
        if (tag != null) request.tag(tag);
        request.execute(callback);
    }

    /**
     * POST请求，自带请求参数
     *
     * @param url      连接地址
     * @param params   请求参数
     * @param tag      唯一标示
     * @param callback 回调
     */
    public static void post(String url, HttpParams params, Object tag, Callback callback) {
        // Same as the five-argument post, without extra headers.
        post(url, null, params, tag, callback);
    }

    /**
     * 下载文件
     *
     * @param url      下载地址
     * @param tag      唯一标示
     * @param callback 回调
     */
    public static void download(String url, Object tag, FileCallback callback) {
        if (TextUtils.isEmpty(url)) throw new RuntimeException("url is empty or null! the tag is " + tag);
        OkGo.<File>get(url).tag(tag).execute(callback);
    }

    /**
     * 上传文件
     *
     * @param url      连接地址
     * @param params   请求参数
     * @param tag      唯一标示
     * @param callback 回调
     */
    public static void upload(String url, HttpParams params, Object tag, Callback callback) {
        if (TextUtils.isEmpty(url)) throw new RuntimeException("url is empty or null! the tag is " + tag);
        // Files travel inside params as part of a plain POST.
        PostRequest request = OkGo.<String>post(url);
        if (params != null) request.params(params);
        if (tag != null) request.tag(tag);
        request.execute(callback);
    }

}
