/*
 * Looks up the two RecyclerViews of a GoodsManagerSJFragment by id in the given source and writes
 * them into its fields. It returns an unbinder that later sets the same fields back to null, so
 * the fragment must keep those fields non-private.
 */
package com.lanlenex.ui.home.myshop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

@SuppressWarnings("unchecked")
public class GoodsManagerSJFragment$$ViewBinder<T extends com.lanlenex.ui.home.myshop.GoodsManagerSJFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView throws when the id is missing from source, so the layout must contain both
    // ids.
    view = finder.findRequiredView(source, R.id.rvSJGoodsType, "field 'rvSJGoodsType'");
    target.rvSJGoodsType = finder.castView(view, R.id.rvSJGoodsType, "field 'rvSJGoodsType'");

    view = finder.findRequiredView(source, R.id.rvSJGoods, "field 'rvSJGoods'");
    target.rvSJGoods = finder.castView(view, R.id.rvSJGoods, "field 'rvSJGoods'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lanlenex.ui.home.myshop.GoodsManagerSJFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the first call nulls target after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvSJGoodsType = null;
      target.rvSJGoods = null;
    }
  }
}
