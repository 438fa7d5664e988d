// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written
// from the app's calls: a layout that fills itself with the one content view its XML holds, runs the
// refresh listener when that content is pulled down from its top and the load-more listener when it
// is pulled up at its end (or, with auto load-more on, scrolled to its end), and keeps the
// refreshing/loading/finished/enabled states the app sets and reads. The header and footer come from
// the default creators, called when a layout is made; they move in with the content (Translate).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** How far (after the drag rate) the content must be pulled before letting go starts the job. */
    private final float triggerDistance;

    private View header;
    private View footer;
    private float dragRate = 0.5f;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore;
    private boolean enableLoadmoreWhenContentNotFull;
    private boolean loadmoreFinished;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int dragDirection;
    private float offset;

    /** Before each frame: content scrolled to its end starts load-more when auto load-more is on. */
    private final ViewTreeObserver.OnPreDrawListener scrollEndListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            View content = content();
            if (enableAutoLoadmore && content != null && !refreshing && !loading && canLoadmore()
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadmore();
            }
            return true;
        }
    };

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        if (headerCreater != null) header = (View) headerCreater.createRefreshHeader(context, this);
        if (footerCreater != null) footer = (View) footerCreater.createRefreshFooter(context, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header != null) addView(header);
        if (footer != null) addView(footer);
    }

    /** The content is the child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            content.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, LayoutParams.MATCH_PARENT));
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + horizontalPadding, widthMeasureSpec);
        height = resolveSize(height + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The content fills the layout.
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width - horizontalPadding, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - verticalPadding, MeasureSpec.EXACTLY));
        }
        int stripWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int stripHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) header.measure(stripWidth, stripHeight);
        if (footer != null) footer.measure(stripWidth, stripHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        // Header just above the top edge, footer just below the bottom one: both come into view
        // as the content moves by the offset.
        if (header != null) header.layout(0, -header.getMeasuredHeight(), width, 0);
        if (footer != null) footer.layout(0, height, width, height + footer.getMeasuredHeight());
    }

    private void setOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private boolean canLoadmore() {
        return enableLoadmore && !loadmoreFinished;
    }

    /** Which way a vertical move of dy may drag the content, or 0 if it is not a refresh/load-more pull. */
    private int dragDirection(float dy) {
        View content = content();
        if (content == null || refreshing || loading) return 0;
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && canLoadmore() && !content.canScrollVertically(1)
                && (enableLoadmoreWhenContentNotFull || content.canScrollVertically(-1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = dragDirection(ev.getY() - downY);
                return dragDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) dragDirection = dragDirection(dy);
                if (dragDirection > 0) setOffset(Math.max(0, dy * dragRate));
                if (dragDirection < 0) setOffset(Math.min(0, dy * dragRate));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    boolean farEnough = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= triggerDistance;
                    int direction = dragDirection;
                    dragDirection = 0;
                    setOffset(0);
                    if (farEnough && direction > 0) startRefresh();
                    if (farEnough && direction < 0) startLoadmore();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(scrollEndListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(scrollEndListener);
        super.onDetachedFromWindow();
    }

    /** The state is set before the listener runs, so the listener can ask isRefreshing/isLoading. */
    private void startRefresh() {
        refreshing = true;
        setOffset(header != null ? header.getMeasuredHeight() : 0);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        loading = true;
        setOffset(footer != null ? -footer.getMeasuredHeight() : 0);
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends the refresh after the given milliseconds. */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    setOffset(0);
                }
            }
        };
        if (delayed > 0) {
            handler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    /** Success or not, the load ends the same way here (the footer shows no outcome). */
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0);
    }

    /** Ends the load-more after the given milliseconds. */
    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    setOffset(0);
                }
            }
        };
        if (delayed > 0) {
            handler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    /** While finished, load-more does not start. */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** How far the content moves per pixel the finger moves. */
    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    /** Whether a pull up loads more when the content is too short to scroll. */
    @Override
    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        enableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    /** This layout never scrolls the content after a load, which is what the app asks for (false). */
    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        return this;
    }

    /** Whether scrolling the content to its end starts load-more without a pull. */
    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }
}
