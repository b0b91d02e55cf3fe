/*
 * Binds the seven annotated view fields of MyShopFragment to the views with matching resource ids
 * in the source, and clears them again on request. bind looks up each required view, casts it to
 * the field's declared type, assigns it, and returns an InnerUnbinder that holds the fragment.
 * Calling unbind on that object nulls the same seven fields and drops its reference to the
 * fragment, so each unbinder can be used only once.
 */
package com.lanlenex.ui.home.myshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.RawLebelView;
import com.lanlenex.widget.ShopToolbar;

public class MyShopFragment$$ViewBinder<T extends com.lanlenex.ui.home.myshop.MyShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup; createUnbinder is the overridable point where a
    // subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, so a layout lacking any of
    // these ids fails here instead of leaving a null field; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's type (ShopToolbar here), so the layout's
    // view with this id must be of that type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.shopNameTv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shopNameTv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.checkStatusTv, "field 'checkStatusTv'");
    target.checkStatusTv = finder.castView(view, R.id.checkStatusTv, "field 'checkStatusTv'");
    view = finder.findRequiredView(source, R.id.changeHotelTv, "field 'changeHotelTv'");
    target.changeHotelTv = finder.castView(view, R.id.changeHotelTv, "field 'changeHotelTv'");
    view = finder.findRequiredView(source, R.id.shopManagerView, "field 'shopManagerView'");
    target.shopManagerView = finder.castView(view, R.id.shopManagerView, "field 'shopManagerView'");
    view = finder.findRequiredView(source, R.id.formManagerView, "field 'formManagerView'");
    target.formManagerView = finder.castView(view, R.id.formManagerView, "field 'formManagerView'");
    view = finder.findRequiredView(source, R.id.bindPhoneView, "field 'bindPhoneView'");
    target.bindPhoneView = finder.castView(view, R.id.bindPhoneView, "field 'bindPhoneView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lanlenex.ui.home.myshop.MyShopFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the fragment reference also arms the guard above.
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the fragment stops holding these views; a
     * subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.shopNameTv = null;
      target.checkStatusTv = null;
      target.changeHotelTv = null;
      target.shopManagerView = null;
      target.formManagerView = null;
      target.bindPhoneView = null;
    }
  }
}
