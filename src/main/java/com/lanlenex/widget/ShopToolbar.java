/*
 * A Toolbar subclass that replaces the standard content with an inflated layout holding a left
 * icon, a centered title, a right icon, right text, a message icon and a search box. The
 * three-argument constructor inflates and attaches that layout, then reads XML attributes to
 * decide which parts show. After that, the public setters and show/hide methods change visibility,
 * content and click listeners. Visibility is set per child, and several setters also hide a
 * sibling, so for each child the last call wins.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.util.StrUtils;

public class ShopToolbar extends Toolbar {
    private ImageView leftIv;
    private TextView titleTv;
    private ImageView rightIv;
    private TextView rightTv;
    private LinearLayout llSearchText;
    private View mView;
    private LayoutInflater mInflater;
    private ImageView messageIv;
    /**
     * Stored by every constructor; the shorter constructors store it again after chaining.
     */
    private Context mContext;

    public ShopToolbar(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Goes through the three-argument constructor with the theme's toolbar style, as Toolbar
     * does; that constructor inflates the layout and reads the attributes.
     */
    public ShopToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
        mContext = context;
    }

    public ShopToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        // 初始化默认布局
        initView();
        // 设置内边距
        setContentInsetsRelative(10, 10);
        // 初始化属性
        initAttrs(attrs, defStyleAttr);
    }

    /**
     * 初始化默认xml文件
     */
    private void initView() {
        // The guard makes a second call a no-op, so the layout is inflated and added at most once.
        if (mView == null) {
            mInflater = LayoutInflater.from(getContext());
            // Inflated with no parent, so the layout parameters built below decide how it sits in
            // the toolbar.
            mView = mInflater.inflate(R.layout.widget_toolbar, null);
            llSearchText = (LinearLayout) mView.findViewById(R.id.llSearchText);
            leftIv = (ImageView) mView.findViewById(R.id.leftIv);
            titleTv = (TextView) mView.findViewById(R.id.titleTv);
            rightIv = (ImageView) mView.findViewById(R.id.rightIv);
            rightTv = (TextView) mView.findViewById(R.id.rightTv);
            messageIv = (ImageView) mView.findViewById(R.id.messageIv);
            // 将该布局以水平居中的形式添加至Toolbar
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            addView(mView, lp);
        }
    }

    /**
     * 设置是否显示消息图标
     *
     * @param isShow
     */
    public void setShowMessageIv(boolean isShow) {
        if (isShow) {
            messageIv.setVisibility(View.VISIBLE);
        } else {
            messageIv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化属性
     *
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // With no attributes, as when built from code through the one-argument constructor,
        // nothing is read and every child keeps the visibility from the layout file.
        if (attrs != null) {
            TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.ShopToolBar,
                    defStyleAttr, 0);
            /**
             * 是否显示搜索框，如果是显示搜索框则隐藏所有视图
             */
            boolean isShowSearchView = tintTypedArray.getBoolean(R.styleable.ShopToolBar_showSearchView, false);
            // The steps below run whatever this value is, and each of them sets its own child's
            // visibility again.
            showSearchView(isShowSearchView);
            /**
             * 1.左侧图标资源
             */
            int leftIconId = tintTypedArray.getResourceId(R.styleable.ShopToolBar_leftIcon, -1);
            if (leftIconId != -1) {
                setLeftIcon(leftIconId);
            } else {
                setLeftIcon(R.mipmap.main_back);
            }
            /**
             * 2.title
             */
            String titleText = tintTypedArray.getString(R.styleable.ShopToolBar_titleText);
            // An empty or missing title leaves the layout's title text as it is.
            if (!StrUtils.isEmpty(titleText)) {
                setTitleText(titleText);
            }
            /**
             * 3.右侧图标
             */
            int rightIconId = tintTypedArray.getResourceId(R.styleable.ShopToolBar_rightIcon, -1);
            // Without a right icon attribute the right image view is hidden.
            if(rightIconId!=-1){
                setRightIcon(rightIconId);
            }else{
                rightIv.setVisibility(View.GONE);
            }
            /**
             * 4.右侧字符串
             */
            String rightText = tintTypedArray.getString(R.styleable.ShopToolBar_rightText);
            // Right text, when present, hides the right icon through setRightText, so text wins
            // over an icon given in the same XML.
            if (!StrUtils.isEmpty(rightText)) {
                setRightText(rightText);
            }else{
                rightTv.setVisibility(View.GONE);
            }
            // Returns the array; it must come after the last attribute read.
            tintTypedArray.recycle();

        }
    }

    /**
     * 设置左侧图片
     *
     * @param icon
     */
    public void setLeftIcon(int icon) {
        leftIv.setVisibility(View.VISIBLE);
        // The drawable is set as the view's background, not as its image source.
        leftIv.setBackgroundResource(icon);
    }

    /**
     * 设置左侧图片是否展示
     * @param visible
     */
    public void setLeftIconVisible(int visible){
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        leftIv.setVisibility(visible);
    }

    /**
     * 设置title
     *
     * @param str
     */
    public void setTitleText(String str) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(str);
    }

    /**
     * 设置右侧图片
     *
     * @param icon
     */
    public void setRightIcon(int icon) {
        if(icon==-1){
            rightTv.setVisibility(View.GONE);
        }else{
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setBackgroundResource(icon);
        }
    }

    /**
     * 设置右侧文字
     *
     * @param str
     */
    public void setRightText(String str) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(str);
        // Showing text always hides the right image; a later setRightIcon call makes the image
        // visible again.
        rightIv.setVisibility(View.GONE);
    }

    /**
     * Showing the search box hides the four other children. Hiding it changes only the search box,
     * so the others stay hidden until their own setters or show methods run.
     */
    public void showSearchView(boolean isShow) {
        if (isShow) {
            llSearchText.setVisibility(View.VISIBLE);
            leftIv.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            rightIv.setVisibility(View.GONE);
            rightTv.setVisibility(View.GONE);
        } else {
            llSearchText.setVisibility(View.GONE);
        }

    }

    public void setLeftIvOnClickListener(OnClickListener li) {
        if (leftIv != null) {
            leftIv.setOnClickListener(li);
        }
    }

    public void setRightIvOnClickListener(OnClickListener li){
        rightIv.setOnClickListener(li);
    }

    public void setRightTvOnClickListener(OnClickListener li){
        rightTv.setOnClickListener(li);
    }

    /**
     * Unlike showSearchView(true), these overloads change only the search box and leave the other
     * children as they are.
     */
    public void showSearchView(){
        if(llSearchText!=null){
            llSearchText.setVisibility(View.VISIBLE);
        }
    }
    public void hideSearchView(){
        if(llSearchText!=null){
            llSearchText.setVisibility(View.GONE);
        }
    }

    public void showTitleView(){
        if(titleTv!=null){
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleView(){
        if(titleTv!=null){
            titleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Gives callers the view itself, so they can change it outside the visibility rules kept by
     * the setters.
     */
    public TextView getRightTv(){
        return rightTv;
    }


    public ImageView getRightIv(){
        return rightIv;
    }
}
