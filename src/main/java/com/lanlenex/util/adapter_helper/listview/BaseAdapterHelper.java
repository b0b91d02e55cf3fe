package com.lanlenex.util.adapter_helper.listview;

import android.view.View;

/**
 * ListView 一行的 view 持有者
 */
public class BaseAdapterHelper {

    private final View convertView;

    BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getView() {
        return convertView;
    }
}
