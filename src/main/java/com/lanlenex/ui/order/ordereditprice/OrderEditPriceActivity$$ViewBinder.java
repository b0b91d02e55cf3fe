/*
 * Binds the four view fields of the order price editing screen to views found by id in the given
 * source, and returns an unbinder that later clears those same fields. bind must run before the
 * activity touches toolbar, commitBtn, priceTv or recycleView, and the unbinder keeps the target
 * until unbind is called.
 */
package com.lanlenex.ui.order.ordereditprice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.ShopToolbar;

public class OrderEditPriceActivity$$ViewBinder<T extends OrderEditPriceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once if the id is absent, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type, so a layout with a different
    // view type under this id fails here.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderEditPriceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: the target is nulled after clearing, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields bind assigned, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.commitBtn = null;
      target.priceTv = null;
      target.recycleView = null;
    }
  }
}
