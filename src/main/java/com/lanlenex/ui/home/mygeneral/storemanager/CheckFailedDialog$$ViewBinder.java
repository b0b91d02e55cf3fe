/*
 * Binds the dialog's failedTv and closeIv fields to their views in the given source, and returns
 * an unbinder that nulls both; a second unbind throws IllegalStateException.
 */
package com.lanlenex.ui.home.mygeneral.storemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

public class CheckFailedDialog$$ViewBinder<T extends CheckFailedDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if its id is absent, so the inflated layout must contain both views; the
    // field's declared type decides the cast.
    view = finder.findRequiredView(source, R.id.failedTv, "field 'failedTv'");
    target.failedTv = finder.castView(view, R.id.failedTv, "field 'failedTv'");
    view = finder.findRequiredView(source, R.id.closeIv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.closeIv, "field 'closeIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CheckFailedDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target here is what makes a repeated call reach the exception above.
      target = null;
    }

    protected void unbind(T target) {
      target.failedTv = null;
      target.closeIv = null;
    }
  }
}
