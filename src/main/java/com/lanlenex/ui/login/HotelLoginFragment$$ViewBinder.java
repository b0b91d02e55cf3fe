/*
 * Binds a HotelLoginFragment by assigning checkPhoneView from the source and attaching a
 * debouncing listener on agreementLayout that calls the fragment's onClick. The agreementLayout
 * view is held by the unbinder, not the fragment, so unbind can clear checkPhoneView and detach
 * the listener; a second unbind throws.
 */
package com.lanlenex.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.CheckPhoneView;

public class HotelLoginFragment$$ViewBinder<T extends HotelLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made first so the agreement view can be recorded on it as binding proceeds.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.checkPhoneView, "field 'checkPhoneView'");
    target.checkPhoneView = finder.castView(view, R.id.checkPhoneView, "field 'checkPhoneView'");
    // The description names the method onClick because this view is bound to a handler, not to a
    // field.
    view = finder.findRequiredView(source, R.id.agreementLayout, "method 'onClick'");
    unbinder.agreementLayoutView = view;
    // Debounced so a burst of taps reaches target.onClick() only once, and target is captured by
    // this listener.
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

  protected static class InnerUnbinder<T extends HotelLoginFragment> implements Unbinder {
    /**
     * Cleared after the first unbind, which is what lets the final unbind detect repeat calls.
     */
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

      // Dropping the listener cuts the path from the view back into the fragment after unbinding.
      agreementLayoutView.setOnClickListener(null);
    }
  }
}
