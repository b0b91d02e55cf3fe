/*
 * Binds a BusinessLoginFragment: checkPhoneView is assigned by id from the source, and the
 * agreementLayout view gets a debouncing click listener that calls the fragment's onClick. The
 * unbinder keeps that view so unbind can both clear the field and remove the listener; unbind may
 * run only once.
 */
package com.lanlenex.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.CheckPhoneView;

public class BusinessLoginFragment$$ViewBinder<T extends BusinessLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so agreementLayoutView can be stored on it during binding.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.checkPhoneView, "field 'checkPhoneView'");
    target.checkPhoneView = finder.castView(view, R.id.checkPhoneView, "field 'checkPhoneView'");
    // Required lookup whose description names the onClick method, since this view feeds a method
    // rather than a field.
    view = finder.findRequiredView(source, R.id.agreementLayout, "method 'onClick'");
    // Kept on the unbinder because the fragment has no field for this view, yet unbind needs it to
    // detach the listener.
    unbinder.agreementLayoutView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated taps and forwards each accepted
    // one to target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BusinessLoginFragment> implements Unbinder {
    private T target;

    View agreementLayoutView;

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
      target.checkPhoneView = null;

      // Removing the listener means later taps no longer call into the fragment once bindings are
      // cleared.
      agreementLayoutView.setOnClickListener(null);
    }
  }
}
