/*
 * ButterKnife-style view binder for ProductDetailParameterFragment. bind looks up the required
 * wbParams view in source, casts it to a WebView and stores it on the fragment. It returns an
 * unbinder that keeps the fragment so that unbind can later null that field.
 */
package com.lanlenex.ui.shop_des.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

public class ProductDetailParameterFragment$$ViewBinder<T extends ProductDetailParameterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.wbParams, "field 'wbParams'");
    target.wbParams = finder.castView(view, R.id.wbParams, "field 'wbParams'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductDetailParameterFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind can run only once per bind. A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.wbParams = null;
    }
  }
}
