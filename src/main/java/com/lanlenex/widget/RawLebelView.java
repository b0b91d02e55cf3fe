/*
 * Shows one row with optional left and right icons and left and right labels, inflated from
 * widget_rowview_label and configured from XML attributes or the public setters. The icons are
 * Fresco SimpleDraweeViews: the resource setters put a drawable in the background, the URL setters
 * load into the image, and each setter makes its icon visible again. Construction inflates first
 * and reads attributes second, since the attribute step calls the same setters on the views that
 * inflation finds.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.util.PixelUtil;
import com.lanlenex.util.StrUtils;

public class RawLebelView extends LinearLayout {
    private Context mContext;
    private SimpleDraweeView leftIv;
    private SimpleDraweeView rightIv;
    private TextView leftTv;
    private TextView rightTv;

    public RawLebelView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public RawLebelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    /**
     * All constructors chain here, which sets mContext before initView and the dp conversion in
     * setLeftIconSize use it.
     */
    public RawLebelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initAttrs(attrs, defStyleAttr);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_rowview_label, this);
        leftIv = (SimpleDraweeView) findViewById(R.id.leftIv);
        rightIv = (SimpleDraweeView) findViewById(R.id.rightIv);
        leftTv = (TextView) findViewById(R.id.leftTv);
        rightTv = (TextView) findViewById(R.id.rightTv);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // When attrs is null nothing is hidden or changed, so both icons and labels stay as the
        // layout defines them until a setter is called.
        if (attrs != null) {
            TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(
                    getContext(), attrs, R.styleable.RawLabelView, defStyleAttr, 0);

            // -1 marks an unset attribute and hides the matching icon.
            int leftIcon = attributes.getResourceId(R.styleable.RawLabelView_leftIcon, -1);
            if (leftIcon != -1) {
                setLeftIcon(leftIcon);
            } else {
                leftIv.setVisibility(GONE);
            }
            // The size is read as a plain integer and treated as dp by setLeftIconSize, which
            // gives width and height the same value; the right icon has no such attribute.
            int leftIconSize = attributes.getInt(R.styleable.RawLabelView_leftIconSize, -1);
            if (leftIconSize != -1) {
                setLeftIconSize(leftIconSize);
            }
            int rightIcon = attributes.getResourceId(R.styleable.RawLabelView_rightIcon, -1);
            if (rightIcon != -1) {
                setRightIcon(rightIcon);
            } else {
                rightIv.setVisibility(GONE);
            }

            String leftText = attributes.getString(R.styleable.RawLabelView_leftText);
            if (!StrUtils.isEmpty(leftText)) {
                setLeftText(leftText);
            }
            // The text size attribute is a dimension, applied in pixels.
            int leftTextSize = attributes.getDimensionPixelSize(R.styleable.RawLabelView_leftTextSize, -1);
            if (leftTextSize != -1) {
                leftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            }
            // 0x666666 serves as the unset marker, so a colour attribute equal to exactly that
            // value is skipped and the layout's colour stays; the same holds for the right text
            // colour.
            int leftTextColor = attributes.getColor(R.styleable.RawLabelView_leftTextColor, 0x666666);
            if (leftTextColor != 0x666666) {
                setLeftTextColor(leftTextColor);
            }
            String rightText = attributes.getString(R.styleable.RawLabelView_rightText);
            if (!StrUtils.isEmpty(rightText)) {
                setRightText(rightText);
            }
            int rightTextSize = attributes.getDimensionPixelSize(R.styleable.RawLabelView_rightTextSize, -1);
            if (rightTextSize != -1) {
                rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            }
            int rightTextColor = attributes.getColor(R.styleable.RawLabelView_rightTextColor, 0x666666);
            if (rightTextColor != 0x666666) {
                setRightTextColor(rightTextColor);
            }
            attributes.recycle();
        }
    }

    /**
     * 设置左侧图标
     */
    public void setLeftIcon(int resource) {
        leftIv.setVisibility(VISIBLE);
        leftIv.setBackgroundResource(resource);
    }

    /**
     * 设置左侧图标大小
     */
    public void setLeftIconSize(int resource) {
        // The cast requires leftIv's parent in the inflated layout to be a RelativeLayout; the
        // same value is converted once for the width and once for the height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftIv.getLayoutParams();
        lp.width = PixelUtil.dpTopx(mContext, resource);
        lp.height = PixelUtil.dpTopx(mContext, resource);
        leftIv.setLayoutParams(lp);
    }

    /**
     * 设置左侧图标
     */
    public void setLeftIcon(String url) {
        // The URL form loads into the image, while the resource form sets the background, so both
        // can show at once. The icon is reshown, because the XML path hides leftIv when no left
        // icon is given.
        leftIv.setVisibility(VISIBLE);
        leftIv.setImageURI(Uri.parse(url));
    }

    /**
     * 设置右侧图标
     */
    public void setRightIcon(int resource) {
        rightIv.setVisibility(VISIBLE);
        rightIv.setBackgroundResource(resource);
    }

    /**
     * 设置右侧图标
     */
    public void setRightIcon(String url) {
        rightIv.setVisibility(VISIBLE);
        rightIv.setImageURI(Uri.parse(url));
    }

    /**
     * 设置左侧标题
     */
    public void setLeftText(String leftText) {
        leftTv.setText(leftText);
    }

    /***
     * 获取左侧标题
     */
    public String getLeftText() {
        // Returns the label as currently shown, so when no leftText was given it returns whatever
        // text the layout supplied.
        return leftTv.getText().toString();
    }

    /**
     * 设置左侧标题大小
     */
    public void setLeftTextSize(int textSize) {
        // Unlike the XML path, which sets pixels, this uses the default unit of setTextSize,
        // scaled pixels, so 14 here means 14sp.
        leftTv.setTextSize(textSize);
    }

    /**
     * 设置左侧标题颜色
     */
    public void setLeftTextColor(int textColor) {
        leftTv.setTextColor(textColor);
    }

    /**
     * 设置右侧标题
     */
    public void setRightText(String rightText) {
        rightTv.setText(rightText);
    }

    /***
     * 获取右侧标题
     */
    public String getRightText() {
        return rightTv.getText().toString();
    }

    /**
     * 设置右侧标题大小
     */
    public void setRightTextSize(int textSize) {
        // Like setLeftTextSize, the value is taken in sp, not the pixels used by the XML path.
        rightTv.setTextSize(textSize);
    }

    /**
     * 设置右侧标题颜色
     */
    public void setRightTextColor(int textColor) {
        rightTv.setTextColor(textColor);
    }
}
