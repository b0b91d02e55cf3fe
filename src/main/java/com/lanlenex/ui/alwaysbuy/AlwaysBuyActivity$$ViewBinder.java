/*
 * Binds the six views of AlwaysBuyActivity to its fields and clears them again. bind looks up each
 * id in source through Finder, which fails when a required view is missing. It casts the view to
 * the field's type, assigns it, and returns an InnerUnbinder that remembers the target. Calling
 * unbind on that object sets all six fields back to null, and it can do so only once.
 */
package com.lanlenex.ui.alwaysbuy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.R;
import com.lanlenex.widget.EmptyView;
import com.lanlenex.widget.ShopToolbar;

public class AlwaysBuyActivity$$ViewBinder<T extends AlwaysBuyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is what Finder reports in its error when the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.selectAllCb, "field 'selectAllCb'");
    target.selectAllCb = finder.castView(view, R.id.selectAllCb, "field 'selectAllCb'");
    view = finder.findRequiredView(source, R.id.selectAllLayout, "field 'selectAllLayout'");
    target.selectAllLayout = finder.castView(view, R.id.selectAllLayout, "field 'selectAllLayout'");
    view = finder.findRequiredView(source, R.id.commitTv, "field 'commitTv'");
    target.commitTv = finder.castView(view, R.id.commitTv, "field 'commitTv'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AlwaysBuyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields assigned in bind are cleared; the activity object itself stays usable.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.selectAllCb = null;
      target.selectAllLayout = null;
      target.commitTv = null;
      target.recycleView = null;
      target.emptyView = null;
    }
  }
}
