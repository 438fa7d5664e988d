/*
 * Paints a divider for each child of a linear RecyclerView and reserves room for it.
 * getItemOffsets pushes each item's bottom (or right) edge out by the drawable's intrinsic size,
 * and onDraw then fills exactly that gap. The two methods must agree on orientation and size,
 * because onDraw places the divider just past the child's margin without measuring the gap.
 */
package com.lanvaria.mlkl1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable as the divider after each item of a linear list: below the item for
 * VERTICAL (its intrinsic height thick), right of it for HORIZONTAL (its intrinsic width).
 * inset (px) leaves a gap at the divider's start.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    /**
     * Only LinearLayoutManager.VERTICAL is tested for; any other value takes the horizontal
     * branch.
     */
    private final int orientation;
    private final int inset;

    public CustomDecoration(Context context, int orientation, int drawableId, int inset) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
        this.inset = inset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft() + inset;
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The margin puts the divider outside the item's own margin, and the translation
                // keeps it with the item while it animates: bottom 200, margin 8 and translationY
                // -3.4 give top 208 + round(-3.4) = 205.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop() + inset;
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, top, left + divider.getIntrinsicWidth(), bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the bottom offset, the last one included; the top, left and right
            // offsets stay 0.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
