/*
 * Shows a text message in a centered overlay window that ignores touches and focus, then removes
 * it after a fixed time. The constructor inflates the layout, fills in the text, builds the window
 * parameters and adds the view at once, so makeText returns an instance that is already on screen.
 * Adding the view also posts a delayed message to the handler. When that message arrives, the
 * handler calls cancel, which drops any pending removal and detaches the view.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlenex.R;

public class ShopToast {
    private static final int MESSAGE_OUT = 2;
    private android.view.View mView;
    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    private WorkerHandler mHandler;
    /**
     * Display time in seconds; show converts it to milliseconds, so 1.5 gives a delay of 1500 ms.
     */
    private double time = 1.5;
    private TextView toastTv;

    private ShopToast(Context context,String text) {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mHandler = new WorkerHandler();
        mView = LayoutInflater.from(context).inflate(R.layout.widget_toast, null);
        toastTv = (TextView) mView.findViewById(R.id.toastTv);
        toastTv.setText(text);

        params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.shopToast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");
        params.gravity = Gravity.CENTER;
        // These flags let touches pass through to what lies below and keep input focus off the
        // overlay, while holding the screen on as long as it is shown.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE

                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        show();
    }

    public static ShopToast makeText(Context context, String text) {
        return new ShopToast(context,text);
    }

    public void show() {
        windowManager.addView(mView, params);
        // The cast truncates the product to whole milliseconds.
        mHandler.sendEmptyMessageDelayed(MESSAGE_OUT, (long) (time * 1000));
    }

    public void cancel() {
        // A cancel before the display time ends also drops the pending removal, which would
        // otherwise remove the view a second time.
        mHandler.removeMessages(MESSAGE_OUT);
        windowManager.removeView(mView);
    }
    private class WorkerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MESSAGE_OUT:
                    // The delayed message ends the display through the same path as a manual
                    // cancel.
                    cancel();

                    break;

                default:

                    break;

            }

        }

    }
}
