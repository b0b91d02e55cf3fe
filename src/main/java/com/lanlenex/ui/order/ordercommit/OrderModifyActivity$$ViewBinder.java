/*
 * Binds four views of OrderModifyActivity (toolbar, list, button area and price area) into the
 * target's fields by id, and returns an unbinder that clears those same fields.
 */
package com.lanlenex.ui.order.ordercommit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.ShopToolbar;

public class OrderModifyActivity$$ViewBinder<T extends com.lanlenex.ui.order.ordercommit.OrderModifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so the layout
    // must contain all four views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (ShopToolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = (RecyclerView) finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'");
    target.btnLayout = (LinearLayout) finder.castView(view, R.id.btnLayout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.priceLayout, "field 'priceLayout'");
    target.priceLayout = (LinearLayout) finder.castView(view, R.id.priceLayout, "field 'priceLayout'");
    return unbinder;
  }

  /**
   * Kept protected and overridable so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lanlenex.ui.order.ordercommit.OrderModifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference marks the bindings as cleared for the check above.
      this.target = null;
    }

    /**
     * Nulls exactly the four fields set in bind so the Activity's views can be released.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.recycleView = null;
      target.btnLayout = null;
      target.priceLayout = null;
    }
  }
}
