// Stand-in for OkGo 3's com.lzy.okgo.callback.Callback: the steps of one request, as the app's
// callbacks override them. onStart runs on the calling thread before the request is built,
// convertResponse on OkHttp's thread, the others on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
