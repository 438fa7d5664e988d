/*
 * Parses every reply as a BaseBean through JsonCallback and treats business codes 1 to 20 as a
 * lost login before handing the bean to the subclass's success. Network failures show a toast and
 * then reach the optional error hook.
 */
package com.lanvaria.mlkl1.http;

import android.content.Intent;

import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.MyToast;
import com.lzy.okgo.model.Response;

public abstract class DataCallback<T extends BaseBean> extends JsonCallback<BaseBean> {

    @Override
    public void onSuccess(Response<BaseBean> response) {
        BaseBean bean = response.body();
        // 业务上的错误统一处理
        if (bean.getCode() <=20 && bean.getCode() >0){
           // Only codes 1 through 20 inclusive (e.g. 5) get here; they clear the stored login and
           // broadcast OutOfLogin with the server message, while 0, negative codes and codes of 21
           // and above skip this.
           LogUtil.e("捕获到登录异常信息！清除登录数据:"+bean.getMessage()+"==="+ response.getRawResponse().networkResponse().request().url());
            UserHelper.clearLogin();
            Intent intent = new Intent();
            intent.setAction("OutOfLogin");
            intent.putExtra("outOfMsg",bean.getMessage());
            MyApplication.mApp.sendBroadcast(intent);

        }
        // Runs even after a logout broadcast, so subclasses still receive the error bean.
        success((T)bean);
    }

    @Override
    public void onError(Response<BaseBean> response) {
        super.onError(response);
        if (response !=null){
            LogUtil.e("Error Code:"+response.code()+"\nMessage:"+response.message()+"\nException:"+response.getException().toString());
        }
        MyToast.show(MyApplication.mApp,"网络连接失败");
        error(response);
    }

    protected abstract void success(T data);

    protected void error(Response<BaseBean> response){

    }
}
