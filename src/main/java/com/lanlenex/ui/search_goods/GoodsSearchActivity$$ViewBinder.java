/*
 * Binds the toolbar, search list and search field of GoodsSearchActivity from its layout by id. It
 * returns an unbinder that sets those three fields back to null.
 */
package com.lanlenex.ui.search_goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.ClearEditText;
import com.lanlenex.widget.ShopToolbar;

public class GoodsSearchActivity$$ViewBinder<T extends GoodsSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is missing from the source, so a layout without one of these
    // views cannot bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rvSearch, "field 'rvSearch'");
    target.rvSearch = finder.castView(view, R.id.rvSearch, "field 'rvSearch'");
    view = finder.findRequiredView(source, R.id.search_text_et, "field 'search_text_et'");
    target.search_text_et = finder.castView(view, R.id.search_text_et, "field 'search_text_et'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsSearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws instead of touching
      // the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.rvSearch = null;
      target.search_text_et = null;
    }
  }
}
