/*
 * Connects the activity's checkPhoneView field to the view with id checkPhoneView in the inflated
 * source, and returns an unbinder that clears that field again; calling unbind a second time
 * throws.
 */
package com.lanlenex.ui.home.mygeneral.changephone;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.CheckPhoneView;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // If the id is missing, the required lookup fails, and the quoted field name only labels that
    // error; castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.checkPhoneView, "field 'checkPhoneView'");
    target.checkPhoneView = finder.castView(view, R.id.checkPhoneView, "field 'checkPhoneView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
    private T target;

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
    }
  }
}
