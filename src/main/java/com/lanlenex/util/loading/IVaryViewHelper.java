/*
 * Methods to show a replacement view, restore the original, inflate a layout by resource id, and
 * get the current layout, the view and the context.
 */
package com.lanlenex.util.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {
    View getCurrentLayout();

    void restoreView();

    void showLayout(View view);

    View inflate(int layoutResId);

    Context getContext();

    View getView();
}
