/*
 * Shows a modal input dialog with a title, a prefilled ClearEditText and cancel and confirm
 * buttons. The constructor only stores its arguments; views are looked up in onCreate, which runs
 * on the first show, and show() then plays a shake animation. Confirm passes the current text to
 * the DialogInputSureListener, and a non-zero input type adds a watcher that keeps the entry in a
 * price-like form.
 */
package com.lanlenex.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ui.listener.NoDoubleClickListener;

/**
 * 输入对话框
 */
public class InputDialog extends Dialog {

    private Context mContext;
    private LinearLayout mainLayout;
    private TextView titleTv;
    private ClearEditText inputEt;
    private TextView cancelTv;
    private TextView sureTv;
    private DialogInputSureListener listener;
    private String titleStr;
    private String inputStr;
    private AnimatorSet animatorSet;
    private int inputType;

    public InputDialog(Context context, String titleStr, String inputStr, int inputType) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.titleStr = titleStr;
        this.inputStr = inputStr;
        this.inputType = inputType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_input_dialog);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        titleTv = (TextView) findViewById(R.id.titleTv);
        inputEt = (ClearEditText) findViewById(R.id.inputEt);
        // 0 selects plain text input; every other value turns on the price filter and leaves the
        // layout's input type in place.
        if (inputType == 0) {
            inputEt.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            setInputPrice();
        }
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        sureTv = (TextView) findViewById(R.id.sureTv);
        initView();
    }

    private void initView() {
        titleTv.setText(titleStr);
        inputEt.setText(inputStr);
        // The cursor moves to the end of any prefilled text; with an empty or null initial string
        // there is nothing to move past.
        if (inputEt.getText().toString().length() > 0) {
            inputEt.setSelection(inputEt.getText().toString().length());
        }
        cancelTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog closes on confirm whether or not a listener is set.
                if (listener != null) {
                    listener.onClickSure(inputEt.getText().toString());
                }
                dismiss();
            }
        });
    }

    /**
     * 出现动画
     */
    @Override
    public void show() {
        // super.show() comes first because it runs onCreate on the first call, which is where
        // mainLayout is found; the animator needs it non-null.
        super.show();
        /** 设置抖动动画 **/
        animatorSet = new AnimatorSet();
        // Alpha stays at 1, so only rotation is visible: over 800 ms the layout swings through 10,
        // -10, 6, -6, 3 and -3 degrees and back to 0, a shake that dies down.
        animatorSet.playTogether(ObjectAnimator.ofFloat(mainLayout, "alpha",
                        1, 1, 1, 1, 1, 1, 1, 1).setDuration(800),
                ObjectAnimator.ofFloat(mainLayout, "rotation",
                        0, 10, -10, 6, -6, 3, -3, 0).setDuration(800));
        animatorSet.start();
    }

    public void setListener(DialogInputSureListener listener) {
        this.listener = listener;
    }

    /**
     * 确认输入监听
     */
    public interface DialogInputSureListener {
        public void onClickSure(String str);
    }

    private void setInputPrice() {
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // 删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Trims the entry to two decimals: for "12.345" the dot is at index 2 and 6 -
                    // 1 - 2 = 3 exceeds 2, so the text becomes subSequence(0, 5), "12.34". Calling
                    // setText here runs the watcher again on the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        inputEt.setText(s);
                        inputEt.setSelection(s.length());
                    }
                }
                // 如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    inputEt.setText(s);
                    inputEt.setSelection(2);
                }

                // 如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        inputEt.setText(s.subSequence(0, 1));
                        inputEt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
