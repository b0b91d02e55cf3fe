// Stand-in for FlycoAnimation's com.flyco.animation.BaseAnimatorSet, written from the app's calls (subclassed in
// ui/home/mygeneral/storemanager/CheckFailedDialog; played by the stand-in BottomBaseDialog).
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    /** Subclasses add their animators to this set in setAnimation. */
    protected AnimatorSet animatorSet;

    public abstract void setAnimation(View view);

    /** Builds the animators for view on a fresh set and starts them. */
    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.start();
    }
}
