/*
 * Binds the add-address row and the address RecyclerView of the address list screen into
 * AddressManagerActivity's fields. It returns an unbinder that sets both fields back to null.
 */
package com.lanlenex.ui.order.addressmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.addAddressLayout, "field 'addAddressLayout'");
    target.addAddressLayout = finder.castView(view, R.id.addAddressLayout, "field 'addAddressLayout'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressManagerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: the first call clears target, so calling again throws
      // IllegalStateException instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.addAddressLayout = null;
      target.recycleView = null;
    }
  }
}
