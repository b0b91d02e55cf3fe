// Stand-in for Android-PickerView (com.bigkoo.pickerview): the bottom dialog shared by the stand-in
// OptionsPickerView and TimePickerView, a bar with 取消 / title / 确定 above a row of NumberPicker wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class BasePickerView {
    final Dialog dialog;
    final TextView titleTv;
    private final LinearLayout wheels;

    BasePickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setPadding(pad, pad, pad, pad);
        ok.setOnClickListener(v -> {
            onSubmit();
            dialog.dismiss();
        });
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(cancel);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        wheels = new LinearLayout(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Adds a wheel of equal width to the row. */
    NumberPicker addWheel() {
        // In this stub the wheels are platform NumberPicker views, whereas the library draws its
        // own WheelView.
        NumberPicker wheel = new NumberPicker(dialog.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called when 确定 is tapped, before the dialog closes. */
    abstract void onSubmit();

    public void show() {
        // This stub always shows a platform Dialog; by default the library adds its view to the
        // activity's decor view instead.
        dialog.show();
    }
}
