// Stand-in for FlycoDialog's com.flyco.dialog.widget.ActionSheetDialog, written from the app's calls
// (widget/SelectDialog): a bottom sheet with an optional title, a list of items and a cancel button.
// Tapping an item only reports it to the OnOperItemClickL; the cancel button closes the sheet.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private final String[] mItems;
    private String mTitle;
    private float mTitleTextSize = 14.5f;
    private String mCancelText = "取消";
    private OnOperItemClickL mOnOperItemClickL;
    private TextView mTitleTv;
    private TextView mCancelTv;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        mItems = items;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float size) {
        mTitleTextSize = size;
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        mCancelText = text;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        int pad = (int) (10 * mDisplayMetrics.density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        mTitleTv = new TextView(context);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setPadding(pad, pad, pad, pad);
        mTitleTv.setTextColor(Color.GRAY);
        mTitleTv.setBackgroundColor(Color.WHITE);
        root.addView(mTitleTv);

        // Rows are plain ListView cells here, without the library's rounded corners, item dividers
        // or row layout animation.
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.BLACK);
                return tv;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        root.addView(list);

        mCancelTv = new TextView(context);
        mCancelTv.setGravity(Gravity.CENTER);
        mCancelTv.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
        mCancelTv.setTextColor(Color.BLACK);
        mCancelTv.setBackgroundColor(Color.WHITE);
        mCancelTv.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(mCancelTv, lp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTitleTv.setText(mTitle);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTitleTv.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mCancelTv.setText(mCancelText);
    }
}
