// Stand-in for the hedgehog rating bar library (com.hedgehog.ratingbar.RatingBar): a row of five
// drawn stars filled up to the rating (halves shown half filled). A bar given a change listener
// takes taps as input: a tap on the left half of a star rates it n - 0.5, on the right half n,
// and the listener hears the new rating. setStar only shows a value and tells no listener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the hedgehog library's RatingBar, which reads its star count, star images, star size and
 * clickability from XML attributes, this stub passes attrs only to View. It always draws five
 * stars as paths in two fixed colours, sizes them from the view height, and takes taps only once a
 * change listener is set.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private float star;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setStar(float starCount) {
        star = starCount;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private float starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private float gap() {
        return starSize() / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                : (int) (20 * getResources().getDisplayMetrics().density);
        int width = STAR_COUNT * size + (STAR_COUNT - 1) * size / 4 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            starPath(left, top, size);
            canvas.drawPath(path, emptyPaint);
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float top, float size) {
        path.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = starSize();
            float x = event.getX() - getPaddingLeft();
            int index = (int) (x / (size + gap()));
            index = Math.max(0, Math.min(STAR_COUNT - 1, index));
            float inStar = x - index * (size + gap());
            setStar(inStar < size / 2 ? index + 0.5f : index + 1);
            onRatingChangeListener.onRatingChange(star);
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
