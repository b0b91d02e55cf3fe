/*
 * Bottom dialog that shows a review-failure message with a close icon. onCreateView inflates the
 * layout and binds failedTv and closeIv. setUiBeforShow then fills those views with the
 * constructor's text and wires the icon to dismiss, so binding must happen before that call. Two
 * inner animator sets, each built once and cached, supply the window-in and window-out animations.
 */
package com.lanlenex.ui.home.mygeneral.storemanager;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.lanlenex.R;

public class CheckFailedDialog  extends BottomBaseDialog<CheckFailedDialog> {
    @BindView(R.id.failedTv)
    TextView failedTv;
    @BindView(R.id.closeIv)
    ImageView closeIv;

    private String failedStr;
    private Context mContext;
    private BaseAnimatorSet mWindowInAs;
    private BaseAnimatorSet mWindowOutAs;

    public CheckFailedDialog(Context context, View animateView,String failedStr) {
        super(context, animateView);
        mContext = context;
        this.failedStr= failedStr;
    }

    public CheckFailedDialog(Context context,String failedStr) {
        super(context);
        mContext = context;
        this.failedStr= failedStr;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_store_manager_failed, null);
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        failedTv.setText(failedStr);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected BaseAnimatorSet getWindowInAs() {
        // Created on the first request and reused afterwards, so each dialog instance holds at
        // most one in-animation object.
        if (mWindowInAs == null) {
            mWindowInAs = new WindowsInAs();
        }
        return mWindowInAs;
    }

    @Override
    protected BaseAnimatorSet getWindowOutAs() {
        if (mWindowOutAs == null) {
            mWindowOutAs = new WindowsOutAs();
        }
        return mWindowOutAs;
    }

    class WindowsInAs extends BaseAnimatorSet{


        @Override
        public void setAnimation(View view) {
                                // The tilt is split in two: 0 to 10 degrees over 200 ms, then this
                                // 10 to 0 over 150 ms starting at 200 ms, so it ends at 350 ms
                                // together with the scale and the lift.
                                ObjectAnimator rotationX = ObjectAnimator.ofFloat(view, "rotationX", 10, 0).setDuration(150);
                                rotationX.setStartDelay(200);
                // Scales to 80% and moves up by a tenth of the display height, e.g. -192 px on a
                // 1920 px tall screen.
                animatorSet.playTogether(
                       ObjectAnimator.ofFloat(view, "scaleX", 1, 0.8f).setDuration(350),
                       ObjectAnimator.ofFloat(view, "scaleY", 1, 0.8f).setDuration(350),
                       ObjectAnimator.ofFloat(view, "rotationX", 0, 10).setDuration(200),
                       rotationX,
                       ObjectAnimator.ofFloat(view, "translationY", 0, -0.1f * mDisplayMetrics.heightPixels).setDuration(350)
               );
        }
    }

    class WindowsOutAs extends BaseAnimatorSet{


        @Override
        public void setAnimation(View view) {
            // Same timing as the in-set, but the scale runs back from 0.8 to 1 and the lift runs
            // from the raised offset back to 0.
            ObjectAnimator rotationX = ObjectAnimator.ofFloat(view, "rotationX", 10, 0).setDuration(150);
            rotationX.setStartDelay(200);
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1).setDuration(350),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1).setDuration(350),
                        ObjectAnimator.ofFloat(view, "rotationX", 0, 10).setDuration(200),
                        rotationX,
                        ObjectAnimator.ofFloat(view, "translationY", -0.1f * mDisplayMetrics.heightPixels, 0).setDuration(350));
        }
    }
}
