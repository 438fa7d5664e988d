// Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest: a POST whose params go as a url-encoded
// form body.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) {
                body.add(param.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(url).post(body.build());
    }
}
