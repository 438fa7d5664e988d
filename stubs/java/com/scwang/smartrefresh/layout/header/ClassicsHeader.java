// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.header.ClassicsHeader: a
// plain labelled strip that the layout shows above its content while it is pulled or refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("刷新");
    }

    /** Translate is the one style here: the header moves down with the content. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    /** This header shows no last-refresh time, which is what the app asks for (false). */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }

    /** The first colour is the background, the second the text. */
    public ClassicsHeader setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
        return this;
    }
}
