/*
 * Base fragment that keeps a cached root view, the host activity and a LoadingAndRetryManager
 * wrapped around a content view. Subclasses call initloadManager first and then use showLoading,
 * showContent, showEmpty and showRetry, which do nothing until the manager exists. The retry
 * view's reload button calls showLoading and then the subclass's reloadData override.
 * onDestroyView cancels OkGo requests tagged with the fragment and detaches the cached view so it
 * can be attached again.
 */
package com.lanvaria.mlkl1.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.manager.load.LoadingAndRetryManager;
import com.lanvaria.mlkl1.manager.load.OnLoadingAndRetryListener;
import com.lanvaria.mlkl1.utils.MyToast;
import com.lzy.okgo.OkGo;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreate from getActivity, so it is null before onCreate has run.
     */
    protected Activity context;
    protected View mView;
    private LoadingAndRetryManager loadingAndRetryManager;

    /**
     * The loading view handed over by the manager's loading callback; it stays null until that
     * callback runs.
     */
    protected View Viewloading;
    private boolean isResume = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When mView is still null the default Fragment result is returned; otherwise the cached
        // view is reused.
        if (mView==null){
            return super.onCreateView(inflater, container, savedInstanceState);
        }else {
            return mView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context= getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume=false;
    }

    @Override
    public void onDestroyView() {
        // Requests are tagged with the fragment instance, so cancelling here stops their callbacks
        // from touching views that are about to be unbound.
        OkGo.getInstance().cancelTag(this);
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    protected void reloadData(){

    }

    protected void setRetryView(View retry_view) {
        retry_view.findViewById(R.id.tv_reLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                reloadData();

            }
        });
    }

    protected void initloadManager(final View view) {
        loadingAndRetryManager = LoadingAndRetryManager.generate(view, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                setRetryView(retryView);
            }

            @Override
            public void setLoadingEvent(View loadingView) {
                super.setLoadingEvent(loadingView);
                Viewloading=loadingView;
            }
        });
    }

    public void showLoading(){

        if(loadingAndRetryManager!=null){
            loadingAndRetryManager.showLoading();
        }
    }
    public void showContent(){
        if(loadingAndRetryManager!=null){
            loadingAndRetryManager.showContent();
        }
    }
    public void showEmpty(){
        if(loadingAndRetryManager!=null){
            loadingAndRetryManager.showEmpty();
        }
    }

    public void showRetry(){
        if(loadingAndRetryManager!=null){
            loadingAndRetryManager.showRetry();
        }
    }

    protected void showToast(String message){
        MyToast.show(context, message);
    }



    public boolean isDestroy() {
        // getContext returns null once the fragment is detached, so request callbacks use this to
        // skip UI work.
        return getContext() == null;
    }


    public boolean isPause(){
        return !isResume;
    }
}
