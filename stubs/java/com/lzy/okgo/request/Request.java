// Stand-in for OkGo 3's com.lzy.okgo.request.Request: a request being put together (url, tag,
// params, headers) and run on OkGo's OkHttpClient. execute calls onStart on the calling thread,
// then builds the request and enqueues it; convertResponse runs on OkHttp's thread; onSuccess (2xx
// and converted) or onError (no response, another status, or convertResponse threw), then onFinish,
// run on the main thread. A call cancelled by its tag delivers nothing.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        // The app's urls carry a leading space.
        this.url = url.trim();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The app passes no flag: a value always replaces the name's earlier values. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(HttpParams params) {
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            this.params.urlParamsMap.put(param.getKey(), new ArrayList<>(param.getValue()));
        }
        return (R) this;
    }

    /** Adds every value under the one name, after any it has (a POST sends e.g. src[]=a&src[]=b). */
    public R addUrlParams(String key, List<String> values) {
        for (String value : values) {
            if (value == null) continue;
            List<String> list = params.urlParamsMap.get(key);
            if (list == null) {
                params.put(key, value);
            } else {
                list.add(value);
            }
        }
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    /** The method, url and body for this kind of request, from url and params. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback callback) {
        callback.onStart(this);
        okhttp3.Request.Builder builder = generateRequest();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        builder.tag(tag);
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, call, callback, Response.error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response response;
                try {
                    if (rawResponse.isSuccessful()) {
                        response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                    } else {
                        response = Response.error(new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message()), rawResponse);
                    }
                } catch (Throwable e) {
                    response = Response.error(e, rawResponse);
                } finally {
                    rawResponse.close();
                }
                deliver(main, call, callback, response);
            }
        });
    }

    private static void deliver(Handler main, final Call call, final Callback callback, final Response response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
