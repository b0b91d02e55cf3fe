/*
 * Shows a placeholder made of an icon, a message and an action text inflated from base_empty, and
 * configures it from XML attributes. Construction inflates the layout first and reads the
 * attributes second, because the attribute step writes into the views that inflation looks up. A
 * tap on the action text is forwarded to the EmptyViewOnClickListener given to setListener, if one
 * is set.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.util.StrUtils;

/**
 * 空视图
 */
public class EmptyView extends LinearLayout {
    private Context mContext;
    private ImageView emptyIv;
    private TextView emptyTv;
    private TextView doSomethingTv;
    private EmptyViewOnClickListener mListener;

    public EmptyView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    /**
     * Every constructor ends here, so mContext is set before initView uses it; the later
     * assignments in the shorter constructors store the same context again.
     */
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initAttrs(attrs, defStyleAttr);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_empty, this);
        emptyIv = (ImageView) findViewById(R.id.emptyIv);
        emptyTv = (TextView) findViewById(R.id.emptyTv);
        doSomethingTv = (TextView) findViewById(R.id.doSomethingTv);
        doSomethingTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is read at click time, so setListener may be called any time after
                // construction; with none set, taps do nothing.
                if (mListener != null) {
                    mListener.onClickEmpty();
                }
            }
        });
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // With no attributes, as when the view is built in code, nothing is hidden and the icon,
        // texts and visibility from the layout stay as they are.
        if (attrs != null) {
            TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(
                    getContext(), attrs, R.styleable.EmptyView, defStyleAttr, 0);
            // -1 means no image was set, so the default empty icon is used.
            int emptyRes = attributes.getResourceId(R.styleable.EmptyView_emptyIcon, -1);
            if (emptyRes == -1) {
                emptyIv.setBackgroundResource(R.mipmap.icon_empty);
            } else {
                emptyIv.setBackgroundResource(emptyRes);
            }
            String emptyValue = attributes.getString(R.styleable.EmptyView_emptyText);
            // An unset or empty emptyText hides the message instead of leaving blank space;
            // actionText below follows the same rule for the action view.
            if (!StrUtils.isEmpty(emptyValue)) {
                emptyTv.setText(emptyValue);
            } else {
                emptyTv.setVisibility(GONE);
            }
            String doSomethingValue = attributes.getString(R.styleable.EmptyView_actionText);
            if (!StrUtils.isEmpty(doSomethingValue)) {
                doSomethingTv.setText(doSomethingValue);
            } else {
                doSomethingTv.setVisibility(GONE);
            }
            attributes.recycle();
        }
    }

    public void setListener(EmptyViewOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 自定义回调
     */
    public interface EmptyViewOnClickListener {
        public void onClickEmpty();
    }
}
