/*
 * Base OkGo callback for the app. Before each request it adds an Authorization bearer header when
 * a token is stored, plus a version header. After the response it turns the body into the
 * subclass's type argument, returning raw text for String and parsing JSON otherwise.
 */
package com.lanvaria.mlkl1.http;

import android.text.TextUtils;

import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.GsonUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Json请求回调，返回实体类
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        HttpHeaders headers = new HttpHeaders();
        String token = UserHelper.getToken();
        LogUtil.d("token:"+token);
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
        headers.put("version", SystemUtil.getBuildVersion());
        request.headers(headers);
        HttpParams params = new HttpParams();
        request.params(params);
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        super.onCacheSuccess(response);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String json = response.body().string();
        Logger.json(json);
        // Takes the first type argument of the runtime class's immediate superclass, e.g. an
        // anonymous new DialogCallback<UserBean>(){} yields UserBean; both casts assume that
        // superclass is generic and that its argument is a plain class.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class<T> clazz = (Class<T>) type;
        if (clazz == String.class) {//如果请求结果为字符串类型，直接返回原始数据
            return (T) json;
        }  else {//其他的按照Json对象解析处理
            T t = GsonUtils.toBean(json, clazz);
            response.close();
            return t;
        }
    }
}
