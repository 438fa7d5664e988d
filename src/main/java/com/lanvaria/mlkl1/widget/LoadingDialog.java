package com.lanvaria.mlkl1.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.lanvaria.mlkl1.R;

/**
 * Small spinner shown while a request runs. Back still closes it; a tap outside does not.
 */
public class LoadingDialog extends Dialog {

    private Activity context;

    public LoadingDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Skipped once the activity is finishing, so no window is added for it.
     */
    @Override
    public void show() {
        if (context != null && !context.isFinishing()) {
            super.show();
        }
    }
}
