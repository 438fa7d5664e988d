/*
 * Clips the normal ImageView drawing to a shape rebuilt on every draw from the current size, so a
 * resize needs no extra handling. Both setters invalidate, so the view redraws with the new shape.
 */
package com.lanvaria.mlkl1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvaria.mlkl1.utils.DensityUtil;

/**
 * ImageView whose picture is clipped to a circle (TYPE_CIRCLE) or to a rectangle with rounded
 * corners (TYPE_ROUND, the default; corner radius in dp, 4 by default).
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_ROUND;
    private int borderRadius;
    /**
     * Reused across draws and reset each time, so onDraw allocates nothing.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderRadius = DensityUtil.dip2px(context, 4);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /**
     * @param borderRadius corner radius in dp
     */
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = DensityUtil.dip2px(getContext(), borderRadius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        if (type == TYPE_CIRCLE) {
            // The radius is half the shorter side, so a 200 by 100 view shows a circle 100 wide
            // centred at (100, 50).
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        }
        // Save and restore confine the clip to the image, so later drawing on the same canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
