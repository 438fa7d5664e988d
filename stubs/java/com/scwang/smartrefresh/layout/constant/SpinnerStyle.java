// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.constant.SpinnerStyle: how
// a header/footer moves with the content. The app only asks for Translate.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
