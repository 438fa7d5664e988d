/*
 * Confirmation dialog whose OK button closes it and then calls the registered listener. The
 * listener is read at tap time, so it may be set any time before the tap, and show does nothing
 * once the owning activity is finishing.
 */
package com.lanvaria.mlkl1.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvaria.mlkl1.R;

/**
 * Asks to confirm logging out. "退出" calls the ExitListener; both buttons close the dialog.
 */
public class ExitDialog extends Dialog {

    private Activity context;
    private ExitListener exitListener;

    public ExitDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already gone when the listener runs, for
                // example if the listener finishes the activity.
                dismiss();
                if (exitListener != null) {
                    exitListener.exit();
                }
            }
        });
    }

    @Override
    public void show() {
        // A null or finishing owner makes show do nothing, so callers need no check of their own.
        if (context != null && !context.isFinishing()) {
            super.show();
        }
    }

    public interface ExitListener {
        void exit();
    }
}
