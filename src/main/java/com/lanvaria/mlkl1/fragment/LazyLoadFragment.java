package com.lanvaria.mlkl1.fragment;

/**
 * Base for pager pages: requestData() runs once, when the page is first resumed while visible to
 * the user or first made visible while resumed. A new view (after onDestroyView) loads again.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isLoaded = false;

    protected abstract void requestData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    private void lazyLoad() {
        if (!isLoaded) {
            isLoaded = true;
            requestData();
        }
    }
}
