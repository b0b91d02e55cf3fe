/*
 * ButterKnife-style binder for SplashActivity. bind stores svSplash and roundProgressBar on the
 * activity and wires a click on the progress bar to SplashActivity.onClick. The returned unbinder
 * keeps the clicked view so that unbind can detach the listener before nulling both fields.
 */
package com.lanlenex.ui.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.widget.RoundProgressBar;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.svSplash, "field 'svSplash'");
    target.svSplash = finder.castView(view, R.id.svSplash, "field 'svSplash'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings in its error.
    view = finder.findRequiredView(source, R.id.roundProgressBar, "field 'roundProgressBar' and method 'onClick'");
    target.roundProgressBar = finder.castView(view, R.id.roundProgressBar, "field 'roundProgressBar'");
    // The view is kept on the unbinder so that unbind can detach the listener itself.
    unbinder.roundProgressBarView = view;
    // The debouncing listener swallows clicks that arrive straight after a previous one, limiting
    // repeated finishCountdown calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    /**
     * Set only in bind; unbind dereferences it, so unbind is valid only after a bind.
     */
    View roundProgressBarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.svSplash = null;
      // The listener is removed before the field is cleared, so a late click can no longer reach
      // onClick on a released activity.
      roundProgressBarView.setOnClickListener(null);
      target.roundProgressBar = null;
    }
  }
}
