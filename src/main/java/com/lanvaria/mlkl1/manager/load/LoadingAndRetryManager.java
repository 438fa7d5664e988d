/*
 * Wraps a target view in a new FrameLayout that takes the target's place, index and layout params
 * in its parent, then switches which child of that frame is visible. The loading, empty and retry
 * layouts are inflated into the frame the first time each is shown, and the listener is told once
 * about the loading and retry views so it can wire them up. The static layout ids must be set
 * before the first show call.
 */
package com.lanvaria.mlkl1.manager.load;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Puts a FrameLayout in the place of the target view (an Activity's content, a Fragment's view or
 * any view with a parent), holding the target and, inflated when first shown, the loading, empty
 * and retry layouts. Exactly one of them is visible; the content is shown at first.
 */
public class LoadingAndRetryManager {

    public static int BASE_RETRY_LAYOUT_ID;
    public static int BASE_EMPTY_LAYOUT_ID;
    public static int BASE_LOADING_LAYOUT_ID;

    private final FrameLayout container;
    private final View contentView;
    private final OnLoadingAndRetryListener listener;
    private View loadingView;
    private View emptyView;
    private View retryView;

    private LoadingAndRetryManager(View contentView, OnLoadingAndRetryListener listener) {
        this.contentView = contentView;
        this.listener = listener;
        // The target must already sit in a ViewGroup parent when the manager is built.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        parent.removeView(contentView);
        container = new FrameLayout(contentView.getContext());
        container.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Reusing the old index and params keeps the frame where the target was, e.g. second of
        // three children in a LinearLayout, with its weight intact.
        parent.addView(container, index, params);
    }

    public static LoadingAndRetryManager generate(Object activityOrFragmentOrView, OnLoadingAndRetryListener listener) {
        View content;
        if (activityOrFragmentOrView instanceof Activity) {
            ViewGroup root = ((Activity) activityOrFragmentOrView).findViewById(android.R.id.content);
            // Takes the first child of the content frame, so setContentView must have run before
            // generate.
            content = root.getChildAt(0);
        } else if (activityOrFragmentOrView instanceof Fragment) {
            // getView is null until the fragment's view exists, so call generate from
            // onViewCreated or later.
            content = ((Fragment) activityOrFragmentOrView).getView();
        } else {
            content = (View) activityOrFragmentOrView;
        }
        return new LoadingAndRetryManager(content, listener);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(BASE_LOADING_LAYOUT_ID);
            if (listener != null) {
                listener.setLoadingEvent(loadingView);
            }
        }
        show(loadingView);
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = inflate(BASE_EMPTY_LAYOUT_ID);
        }
        show(emptyView);
    }

    public void showRetry() {
        if (retryView == null) {
            retryView = inflate(BASE_RETRY_LAYOUT_ID);
            if (listener != null) {
                listener.setRetryEvent(retryView);
            }
        }
        show(retryView);
    }

    private View inflate(int layoutId) {
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.addView(view);
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Hides every other child with GONE, so hidden states take no space; content is
            // visible at first only because it starts as the sole child.
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
