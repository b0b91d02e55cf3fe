package com.lanlenex.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlenex.R;

/**
 * Quantity stepper with minus and plus buttons around an editable number. A floating label bounces
 * whenever the value is raised with plus. A button tap changes the count here first and then hands
 * the new count to OnButtonClickListener; minus stops at the minimum (0 unless setMinValue) and
 * then reports nothing. A typed number is handed on the same way, as an add when larger and as a
 * sub when smaller.
 */
public class NumberAddSubView extends LinearLayout {
    private Context mContext;

    private TextView subTv;
    private TextView addTv;
    private TextView showNumTv;
    private EditText showNumEt;
    private RelativeLayout showNumLayout;



    /**
     * True only while setNum is writing the text. This stops the TextWatcher from reacting to
     * programmatic changes and calling setNum again.
     */
    private boolean isChange = false;
    private int num;
    private int minValue = 0;
    private OnButtonClickListener onButtonClickListener;

    public NumberAddSubView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_add_sub_num_view, this);
        init();
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_add_sub_num_view, this);
        init();
    }

    public NumberAddSubView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_add_sub_num_view, this);
        init();
    }

    /**
     * num is reset before initView runs, because initView writes num into both text views.
     */
    private void init() {
        num = 0;
        initView();
        setViewListener();
    }

    private void initView() {
        subTv = (TextView) findViewById(R.id.subTv);
        addTv = (TextView) findViewById(R.id.addTv);
        showNumTv = (TextView) findViewById(R.id.showNumTv);
        showNumEt = (EditText) findViewById(R.id.showNumEt);
        showNumLayout = (RelativeLayout) findViewById(R.id.showNumLayout);

        showNumLayout.setFocusable(true);
        showNumLayout.setFocusableInTouchMode(true);

        setNum(num);
    }

    private void setViewListener() {
        subTv.setOnClickListener(new AddAndSubOnClickListener());
        addTv.setOnClickListener(new AddAndSubOnClickListener());
        showNumEt.addTextChangedListener(new OnTextChangeListener());
    }

    /**
     * Shows the label, slides it 20 px down with a bounce over 200 ms, and hides it when the
     * animation ends.
     */
    private void startAnim() {
        showNumTv.setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(showNumTv,
                "translationY", 0, 20);
        animator.setInterpolator(new BounceInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(200);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showNumTv.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 设置数量
     *
     * @param num
     */
    public void setNum(int num) {
        // isChange must stay true across both setText calls. Clearing it earlier would let
        // afterTextChanged reparse the text and call setNum again.
        this.num = num;
        isChange = true;
        showNumEt.setText("" + this.num);
        showNumTv.setText(""+this.num);
        // Keeps the cursor at the end of the text, where setText would put it at the start, so the
        // next typed digit follows the last one.
        showNumEt.setSelection(showNumEt.getText().toString().length());
        isChange = false;
    }

    public int getNum(){
        return num;
    }

    public void setValue(int value) {
        setNum(value);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
    public void setBtnStyle(int subStyle, int numStyle, int addStyle){
        subTv.setBackgroundResource(subStyle);
        addTv.setBackgroundResource(addStyle);
        showNumEt.setBackgroundResource(numStyle);
    }

    class AddAndSubOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // If the field is empty, any button press resets the count to the minimum.
            String numString = showNumEt.getText().toString();
            if (numString == null || numString.equals("")) {
                setNum(minValue);
                return;
            }

            switch (v.getId()) {
                case R.id.subTv:
                    // Minus stops at the minimum, so the buttons never take the count below it.
                    if (num <= minValue) {
                        setNum(minValue);
                        return;
                    }
                    // --num changes the field first, and setNum then assigns the same value.
                    setNum(--num);
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onButtonSubClick(v, num);
                    }
                    break;
                case R.id.addTv:
                    setNum(++num);
                    startAnim();
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onButtonAddClick(v, num);
                    }
                    break;
            }

        }
    }

    class OnTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ignores edits made by setNum itself.
            if (isChange == true) {
                return;
            }

            String numString = s.toString();
            if (numString == null || numString.equals("")) {
                setNum(0);
                return;
            }

            // Typed text is parsed as an int. Negative values are ignored and leave num unchanged.
            int numInt = Integer.parseInt(numString);
            if (numInt < 0) {
                return;
            }
            int oldNum = num;
            setNum(numInt);
            // A typed number reaches the listener as the buttons' counts do: larger as an add, smaller as a sub.
            if (onButtonClickListener != null && numInt > oldNum) {
                onButtonClickListener.onButtonAddClick(showNumEt, numInt);
            } else if (onButtonClickListener != null && numInt < oldNum) {
                onButtonClickListener.onButtonSubClick(showNumEt, numInt);
            }
        }
    }

    /**
     * value is the count after the tap or the typing.
     */
    public interface OnButtonClickListener {
        void onButtonAddClick(View view, int value);

        void onButtonSubClick(View view, int value);
    }
}
