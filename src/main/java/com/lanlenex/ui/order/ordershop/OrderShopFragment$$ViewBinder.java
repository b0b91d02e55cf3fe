/*
 * Binds the order fragment's list view and empty-state view by id, and returns an unbinder that
 * clears those same two fields later. bind looks up each required view in source, casts it to the
 * field's type, and stores it straight into the fragment's package-visible fields. The unbinder
 * keeps the fragment until its first unbind.
 */
package com.lanlenex.ui.order.ordershop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.R;
import com.lanlenex.widget.EmptyView;

public class OrderShopFragment$$ViewBinder<T extends OrderShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any field is set; subclasses can override createUnbinder to
    // return their own subtype.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when no view has this id, so both ids must
    // exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.<LRecyclerView>castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.<EmptyView>castView(view, R.id.emptyView, "field 'emptyView'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderShopFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also acts as the already-unbound flag: it is nulled after the first call, so a
      // second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleView = null;
      target.emptyView = null;
    }
  }
}
