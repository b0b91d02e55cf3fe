/*
 * Builds and shows an ActionSheetDialog as soon as either constructor runs, then routes a tap on
 * an item to a listener set afterwards. The one-item constructor reports through
 * SelectOnClickListener and the list constructor through SelectOnItemListener, so the setListener
 * overload used must match the constructor, or taps reach no listener.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lanlenex.util.StrUtils;

import java.util.ArrayList;

public class SelectDialog {

    private Context mContext;
    private SelectOnClickListener clickListener;
    private SelectOnItemListener itemListener;
    private ArrayList<String> itemList = new ArrayList<>();
    private String cancelStr = "取消";
    private String titleStr;

    /**
     * 默认需要弹出框弹出
     */
    public SelectDialog(Context context, String titleStr, String itemStr, String cancelStr) {
        this.mContext = context;
        itemList.add(itemStr);
        // When StrUtils.isEmpty rejects cancelStr, the default cancel label stays; the list
        // constructor always uses the default.
        if (!StrUtils.isEmpty(cancelStr)) {
            this.cancelStr = cancelStr;
        }

        String[] items = new String[itemList.size()];
        items = itemList.toArray(items);
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, items, null);
        dialog.title(titleStr).titleTextSize_SP(14.5f).cancelText(this.cancelStr).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so setting it after construction works; the
                // sheet closes only when a listener is present, otherwise a tap leaves it open.
                if (clickListener != null) {
                    clickListener.onClick(itemStr);
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 默认需要弹出框弹出
     */
    public SelectDialog(Context context, String titleStr, ArrayList<String> itemList) {

        this.mContext = context;
        this.itemList = itemList;

        String[] items = new String[itemList.size()];
        items = itemList.toArray(items);
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, items, null);
        dialog.title(titleStr).titleTextSize_SP(14.5f).cancelText(cancelStr).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemListener != null) {
                    // position indexes the same itemList the sheet was built from, so the listener
                    // receives both the index and its label; for example, position 1 of [A, B, C]
                    // gives B.
                    itemListener.onItemClick(position, itemList.get(position));
                    dialog.dismiss();
                }
            }
        });
    }

    public void setListener(SelectOnClickListener listener) {
        this.clickListener = listener;
    }

    public void setListener(SelectOnItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * 单选监听
     */
    public interface SelectOnClickListener {
        void onClick(String titleStr);
    }


    /**
     * item选择监听
     */
    public interface SelectOnItemListener {
        void onItemClick(int position, String titleStr);
    }

}
