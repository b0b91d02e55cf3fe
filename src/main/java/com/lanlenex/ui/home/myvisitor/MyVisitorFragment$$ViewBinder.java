/*
 * Assigns a MyVisitorFragment's toolbar and loginLayout fields from views looked up by id in the
 * source, then returns an unbinder that clears those two fields. bind must run before the fields
 * are used, and the unbinder may clear them only once.
 */
package com.lanlenex.ui.home.myvisitor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.ShopToolbar;

public class MyVisitorFragment$$ViewBinder<T extends MyVisitorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it holds the same target whose fields are filled below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and its text names the field so a missing id reports which one;
    // castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyVisitorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any second call throws here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.loginLayout = null;
    }
  }
}
