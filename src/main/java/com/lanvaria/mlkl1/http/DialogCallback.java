/*
 * Wraps JsonCallback with a LoadingDialog bound to an Activity. The dialog shows when the first
 * request starts and is dismissed when the request finishes. Null bodies are dropped before
 * success, and errors show a toast.
 */
package com.lanvaria.mlkl1.http;

import android.app.Activity;

import com.lanvaria.mlkl1.utils.MyToast;
import com.lanvaria.mlkl1.widget.LoadingDialog;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public abstract class DialogCallback<T> extends JsonCallback<T> {

    private  LoadingDialog dialog;

    private Activity activity;

    private int isfirst = 0;

    /**
     * Cleared on the first onStart, so a reused callback shows the dialog only once; passing false
     * to the second constructor suppresses the dialog entirely.
     */
    private Boolean firstLoad = true;


    public DialogCallback(Activity activity) {
        this.activity = activity;
        dialog = new LoadingDialog(activity);
    }

    public DialogCallback(Activity activity, Boolean firstLoad) {
        this.activity = activity;
        dialog = new LoadingDialog(activity);
        this.firstLoad = firstLoad;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (firstLoad) {
            firstLoad = false;
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        T t = response.body();
        if (t == null) return;
        success(t);
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        MyToast.show(activity,"网络连接失败");

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismissal happens on every finish, after success or error, whenever the dialog is
        // showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public abstract void success(T data);
}
