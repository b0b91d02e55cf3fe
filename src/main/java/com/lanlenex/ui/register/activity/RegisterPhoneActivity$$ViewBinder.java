/*
 * Binds RegisterPhoneActivity's toolbar and checkPhoneView fields by looking up each required id
 * in the source and casting it to the field's type. No listeners are attached. The returned
 * unbinder nulls both fields and then drops its target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.lanlenex.ui.register.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.CheckPhoneView;
import com.lanlenex.widget.ShopToolbar;

public class RegisterPhoneActivity$$ViewBinder<T extends RegisterPhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup fails if the id is absent from the layout, and the quoted description names the
    // field in the resulting error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.checkPhoneView, "field 'checkPhoneView'");
    target.checkPhoneView = finder.castView(view, R.id.checkPhoneView, "field 'checkPhoneView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterPhoneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.checkPhoneView = null;
    }
  }
}
