/*
 * Attaches the single RecyclerView of an OrderDetailStatusFragment's layout to its recycleView
 * field and, through the returned InnerUnbinder, sets it back to null. bind fails through
 * findRequiredView if the id is absent. unbind may be called only once, because the second call
 * finds target cleared and throws IllegalStateException.
 */
package com.lanlenex.ui.order.orderdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

public class OrderDetailStatusFragment$$ViewBinder<T extends OrderDetailStatusFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailStatusFragment> implements Unbinder {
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
      target.recycleView = null;
    }
  }
}
