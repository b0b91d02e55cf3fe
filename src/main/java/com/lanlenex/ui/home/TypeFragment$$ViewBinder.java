/*
 * Looks up the four views TypeFragment uses from the given source with ButterKnife's Finder, casts
 * each one into the fragment's matching field, and returns an unbinder that sets those same fields
 * back to null. bind has to run before the fragment touches these fields, and the returned
 * unbinder can be used only once.
 */
package com.lanlenex.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.ClearEditText;
import com.lanlenex.widget.ShopToolbar;

public class TypeFragment$$ViewBinder<T extends TypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target from the start, so the fields set below can later be cleared
    // through it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception that carries this description when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rvGoodsType, "field 'rvGoodsType'");
    target.rvGoodsType = finder.castView(view, R.id.rvGoodsType, "field 'rvGoodsType'");
    view = finder.findRequiredView(source, R.id.rvGoods, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rvGoods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.search_text_et, "field 'search_text_et'");
    target.search_text_et = finder.castView(view, R.id.search_text_et, "field 'search_text_et'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TypeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.rvGoodsType = null;
      target.rvGoods = null;
      target.search_text_et = null;
    }
  }
}
