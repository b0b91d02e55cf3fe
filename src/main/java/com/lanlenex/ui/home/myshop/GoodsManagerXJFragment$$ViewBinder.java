/*
 * Binds the fragment's two RecyclerView fields to views looked up by id in the given source, and
 * returns an unbinder that later sets both fields back to null. Because findRequiredView is the
 * required-view lookup, a missing id makes binding fail instead of leaving a field null.
 */
package com.lanlenex.ui.home.myshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

public class GoodsManagerXJFragment$$ViewBinder<T extends GoodsManagerXJFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rvXJGoodsType, "field 'rvXJGoodsType'");
    target.rvXJGoodsType = finder.castView(view, R.id.rvXJGoodsType, "field 'rvXJGoodsType'");
    view = finder.findRequiredView(source, R.id.rvXJGoods, "field 'rvXJGoods'");
    target.rvXJGoods = finder.castView(view, R.id.rvXJGoods, "field 'rvXJGoods'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsManagerXJFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder clears only once: the target is nulled right after its fields are cleared,
      // so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvXJGoodsType = null;
      target.rvXJGoods = null;
    }
  }
}
