/*
 * Password dialog that reports through a single listener. The EditText is captured when the dialog
 * is created and is read only when confirm is tapped.
 */
package com.lanvaria.mlkl1.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvaria.mlkl1.R;

/**
 * Asks for the six-digit pay password. Confirm hands the typed digits to the OkClickListener and
 * closes the dialog; cancel only closes it.
 */
public class PayDialog extends Dialog {

    private OkClickListener okClickListener;

    public PayDialog(Context context) {
        super(context);
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay);
        final EditText etPwd = findViewById(R.id.et_pwd);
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
                if (okClickListener != null) {
                    // Whitespace is trimmed before handing over, so " 666666 " arrives as
                    // "666666"; the length is not checked here, so an empty or short entry still
                    // reaches the listener.
                    okClickListener.click(etPwd.getText().toString().trim());
                }
                // The dialog is dismissed after the callback, unlike ExitDialog, so the listener
                // runs while the dialog is still showing.
                dismiss();
            }
        });
    }

    public interface OkClickListener {
        void click(String pwd);
    }
}
