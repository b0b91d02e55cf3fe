package com.lanlenex.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

/**
 * Binds the toolbar and recycleView fields of a MessageActivity by view id. Both views are
 * required, so a layout missing either id fails here instead of leaving a field null.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once. The target is cleared after the first call, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.recycleView = null;
    }
  }
}
