// Stand-in for the Meiqia chat SDK's init callback (com.meiqia.core.callback.OnInitCallback).
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
