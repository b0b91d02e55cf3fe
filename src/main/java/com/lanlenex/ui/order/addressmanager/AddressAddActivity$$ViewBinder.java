/*
 * Binds the six views of the add/edit address screen, looked up by resource id, into the matching
 * fields of AddressAddActivity, and returns an unbinder that clears them. bind fetches each view
 * with findRequiredView, casts it to the field's type with castView, and stores it on the target.
 * The returned InnerUnbinder keeps the target only until unbind runs.
 */
package com.lanlenex.ui.order.addressmanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.AreaThreeView;
import com.lanlenex.widget.ShopToolbar;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.linkNameEt, "field 'linkNameEt'");
    target.linkNameEt = finder.castView(view, R.id.linkNameEt, "field 'linkNameEt'");
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.selectAreaView, "field 'selectAreaView'");
    target.selectAreaView = finder.castView(view, R.id.selectAreaView, "field 'selectAreaView'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can override it to return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: after the first call target is null, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target lets this unbinder flag a repeated call and no longer holds the
      // activity.
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.linkNameEt = null;
      target.phoneEt = null;
      target.selectAreaView = null;
      target.addressTv = null;
      target.commitBtn = null;
    }
  }
}
