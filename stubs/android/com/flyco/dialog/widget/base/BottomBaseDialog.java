// Stand-in for FlycoDialog's com.flyco.dialog.widget.base.BottomBaseDialog, written from the app's calls
// (subclassed by ui/home/mygeneral/storemanager/CheckFailedDialog) and used by the stand-in ActionSheetDialog:
// a dialog pinned to the bottom of the screen. While it shows, getWindowInAs() plays on animateView (the screen
// behind it); when it closes, getWindowOutAs() does.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends Dialog {
    protected DisplayMetrics mDisplayMetrics;
    protected View mAnimateView;

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        mAnimateView = animateView;
    }

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    /** Builds the content; called once, on the first show. */
    public abstract View onCreateView();

    /** Fills the content; called on every show. */
    public abstract void setUiBeforShow();

    protected BaseAnimatorSet getWindowInAs() {
        return null;
    }

    protected BaseAnimatorSet getWindowOutAs() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(onCreateView());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        playOnAnimateView(getWindowInAs());
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            playOnAnimateView(getWindowOutAs());
        }
        super.dismiss();
    }

    private void playOnAnimateView(BaseAnimatorSet as) {
        if (as != null && mAnimateView != null) {
            as.playOn(mAnimateView);
        }
    }
}
