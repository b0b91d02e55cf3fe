/*
 * Binds RegularListActivity's toolbar, select-all check box, import button, bottom bar and rvCard
 * fields to the views with matching ids, following butterknife's ViewBinder contract. bind fetches
 * each id from source with findRequiredView, casts the view and stores it on the target, then
 * returns an InnerUnbinder holding that target. unbind later sets the same five fields back to
 * null.
 */
package com.lanlenex.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.ShopToolbar;

public class RegularListActivity$$ViewBinder<T extends RegularListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cbAll, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cbAll, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.btnImport, "field 'btnImport'");
    target.btnImport = finder.castView(view, R.id.btnImport, "field 'btnImport'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rvCard, "field 'rvCard'");
    target.rvCard = finder.castView(view, R.id.rvCard, "field 'rvCard'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can supply an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until unbind; after that target is null, and a repeated unbind
   * throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends RegularListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must cover every field that bind assigns, so each binding added in bind needs a matching
     * null assignment here.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.cbAll = null;
      target.btnImport = null;
      target.rlBottom = null;
      target.rvCard = null;
    }
  }
}
