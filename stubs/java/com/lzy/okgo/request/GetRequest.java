// Stand-in for OkGo 3's com.lzy.okgo.request.GetRequest: a GET whose params go in the query.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) {
                httpUrl.addQueryParameter(param.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(httpUrl.build()).get();
    }
}
