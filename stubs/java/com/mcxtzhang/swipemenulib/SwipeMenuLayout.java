// Stand-in for the swipe menu library's SwipeMenuLayout (com.mcxtzhang.swipemenulib.SwipeMenuLayout):
// a horizontal layout whose first child is the content, as wide as the layout, and whose other
// children are a menu laid out to its right; a swipe left reveals the menu, a swipe right hides it.
// In iOS mode a tap on the content of an open row only closes the menu.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Unlike the library's SwipeMenuLayout, which reads ios, swipeEnable and leftSwipe from XML,
 * animates the menu open and shut, and closes any other open row when one opens, this stub ignores
 * attrs. It keeps the menu on the right side only, and it jumps straight to open or shut with
 * scrollTo while other open rows stay as they are.
 */
public class SwipeMenuLayout extends ViewGroup {

    private boolean ios = true;
    private boolean swipeEnable = true;
    private int menuWidth;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIos(boolean ios) {
        this.ios = ios;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                menuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // Menu children follow the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                dragging = false;
                // A tap on the content of an open row closes it instead of reaching the content.
                if (ios && getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable) {
                    dragging = dragging || Math.abs(ev.getX() - downX) > touchSlop;
                    if (dragging) {
                        int x = (int) (getScrollX() + lastX - ev.getX());
                        scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    }
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The library settles the menu with an animation, but here the row snaps to
                    // fully open or fully shut at once.
                    scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                } else if (getScrollX() > 0) {
                    scrollTo(0, 0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
