/*
 * Shows a message with one or two buttons in a card. Callers set the text, listeners, animation
 * flag and left-button visibility through setters before calling show. onCreate copies these
 * values into the inflated views. Each button runs its listener, if any, and then dismisses the
 * dialog.
 */
package com.lanvaria.mlkl1.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanvaria.mlkl1.R;

public class SelectDialog extends Dialog {

    /**
     * Both show and dismiss check that this activity exists and is not finishing before touching
     * the window.
     */
    private Activity context;
    private boolean openAnim=false;
    private String desc;
    private String rightTxt;
    private String leftTxt;
    private TextView tvDesc,tvLeft,tvRight;
    private CardView card;
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;
    /**
     * Read only in onCreate, where true makes the left button's container GONE rather than just
     * hiding the text.
     */
    private boolean HideLeft=false;

    public SelectDialog(Activity context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate once, on the first show, so setter calls made after that do not
        // reach the views.
        setContentView(R.layout.dialog_select);
        card= (CardView) findViewById(R.id.card);
        tvDesc= (TextView) findViewById(R.id.tv_desc);
        tvLeft= (TextView) findViewById(R.id.tv_left);
        tvRight= (TextView) findViewById(R.id.tv_right);
        LinearLayout ll_left= (LinearLayout) findViewById(R.id.ll_left);
        tvDesc.setText(desc);
        tvLeft.setText(leftTxt);
        tvRight.setText(rightTxt);
        ll_left.setVisibility(HideLeft?View.GONE:View.VISIBLE);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog as showing.
                if(leftClickListener!=null)
                    leftClickListener.onClick();
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rightClickListener!=null)
                    rightClickListener.onClick();
                dismiss();
            }
        });
        // The colour's alpha byte is zero, so the window behind the card draws transparently and
        // only the card's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00006000));
        // Window animations are set here only when openAnim(true) was called before the first
        // show.
        if(openAnim)
            getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    /**
     * 动画
     * @param openAnim
     */
    public void openAnim(boolean openAnim) {
        this.openAnim = openAnim;
    }

    /**
     * 设置描述
     * @param desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 设置左边按钮
     * @param txt
     */
    public void setLeftButton(String txt,OnClickListener listener) {
        this.leftTxt=txt;
        this.leftClickListener=listener;
    }

    /**
     * 设置右边的按钮
     * @param txt
     */
    public void setRightButton(String txt,OnClickListener listener) {
        this.rightTxt=txt;
        this.rightClickListener=listener;
    }

    @Override
    public void show() {
        // Null and "" both count as empty, so a dialog without a description fails loudly instead
        // of showing a blank card.
        if(TextUtils.isEmpty(desc))
            throw new RuntimeException("请输入弹窗内容描述!");
        if(context!=null && !context.isFinishing())
            super.show();
    }

    public interface OnClickListener{
        void onClick();
    }

    @Override
    public void dismiss() {
        // If the activity is already finishing, the call is skipped and the window is left to go
        // away with the activity.
        if(context!=null && !context.isFinishing())
            super.dismiss();
    }

    /**
     * 是否隐藏左边的按钮
     * @param hideLeft
     */
    public void hideLeft(boolean hideLeft){
        this.HideLeft=hideLeft;
    }
}
