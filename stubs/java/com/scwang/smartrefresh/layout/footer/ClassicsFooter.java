// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.footer.ClassicsFooter: a
// plain labelled strip that the layout shows below its content while it is pulled up or loading.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("加载更多");
    }

    /** Translate is the one style here: the footer moves up with the content. */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    /** The first colour is the background, the second the text. */
    public ClassicsFooter setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
        return this;
    }
}
