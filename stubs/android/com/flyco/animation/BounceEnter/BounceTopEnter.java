// Stand-in for FlycoAnimation's com.flyco.animation.BounceEnter.BounceTopEnter, written from the app's calls
// (constructed in settings/SettingActivity and ordercommit/AddressAddActivity): drops in from above with a bounce.
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float d = view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", -250 * d, 30, -10, 0));
        animatorSet.setDuration(1000);
    }
}
