/*
 * Adds a clear icon as the right compound drawable of an edit field, shown only while the field
 * has focus and holds text. A text watcher and the focus callback both toggle it, and a touch that
 * ends over the icon empties the text, which in turn hides the icon through the watcher.
 */
package com.lanvaria.mlkl1.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its right end, shown while it has focus and holds text. Tapping
 * the icon empties the field. The icon is the layout's drawableRight, or a plain cross.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable in left, top, right, bottom order, so a drawableRight from
        // XML is kept as the icon before it is hidden below.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // Sized to the text height, e.g. 42px text gives a 42x42 icon; setCompoundDrawables draws
        // it with these bounds as set.
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Acts only while the icon shows; the hit zone runs from the icon's left edge to the
            // view's right edge, padding included: width 600, right padding 20 and icon 42 give x
            // from 538 to 600.
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
