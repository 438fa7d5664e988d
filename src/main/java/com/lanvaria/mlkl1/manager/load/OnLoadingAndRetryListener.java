package com.lanvaria.mlkl1.manager.load;

import android.view.View;

/**
 * Called by LoadingAndRetryManager once each state view is inflated, so the screen can wire it up
 * (the retry button, for example).
 */
public abstract class OnLoadingAndRetryListener {

    public abstract void setRetryEvent(View retryView);

    public void setLoadingEvent(View loadingView) {
    }
}
