package com.lanvaria.mlkl1.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the current screen density.
 */
public class DensityUtil {

    private DensityUtil() {}

    /**
     * Rounds to the nearest pixel, e.g. 7dp at density 3 gives 21px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
