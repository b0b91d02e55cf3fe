/*
 * Binds the four view fields of OrderEditActivity by resource id and clears them again. bind looks
 * up each required view in the source, casts it to the field's type and stores it in the target's
 * package-visible field. It then returns an InnerUnbinder that holds the target. Calling unbind
 * nulls the same four fields and drops the target, so a second call throws IllegalStateException.
 */
package com.lanlenex.ui.order.orderedit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

// Generated code from Butter Knife. Do not modify!
public class OrderEditActivity$$ViewBinder<T extends OrderEditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is required, so the layout bound here must contain every one of these four ids.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.priceLayout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.priceLayout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.buyPriceTv, "field 'buyPriceTv'");
    target.buyPriceTv = finder.castView(view, R.id.buyPriceTv, "field 'buyPriceTv'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    return unbinder;
  }

  /**
   * Protected, so a binder subclass can return its own InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target here is what makes a repeated unbind fail the null check above.
      target = null;
    }

    protected void unbind(T target) {
      target.recycleView = null;
      target.priceLayout = null;
      target.buyPriceTv = null;
      target.commitBtn = null;
    }
  }
}
