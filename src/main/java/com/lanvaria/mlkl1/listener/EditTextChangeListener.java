/*
 * Keeps a price typed into an EditText to at most two decimals by rewriting the text inside
 * onTextChanged. It also turns a lone dot into 0. and drops a leading zero that is followed by
 * another digit.
 */
package com.lanvaria.mlkl1.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

//价格输入 小数点后有两位
public  class EditTextChangeListener implements TextWatcher {
    private EditText et;
    public EditTextChangeListener(EditText editText){
        this.et=editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //处理小数位数
        if (s.toString().contains(".")) {
            // Digits after the dot, e.g. "3.456": length 5, dot at 1, 5-1-1=3 > 2, so the text is
            // cut to index 4, giving "3.45".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                et.setText(s);
                et.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            et.setText(s);
            et.setSelection(2);
        }

        // E.g. "05" becomes "0", while "0.5" is left alone.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            et.setText(s.subSequence(0, 1));
            et.setSelection(1);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {



    }
}
