/*
 * Connects the hotel fragment's eleven annotated fields to views found by id in the source, and
 * returns an unbinder that nulls the same fields.
 */
package com.lanlenex.ui.home.myhotle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.RawLebelView;
import com.lanlenex.widget.ShopToolbar;

// Generated code from Butter Knife. Do not modify!
public class MyHotelFragment$$ViewBinder<T extends MyHotelFragment> implements ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails, naming the quoted field, if the id is
   * absent, and castView fails the same way if the view is not of the field's type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.myHotelToolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.myHotelToolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.hotelNameTv, "field 'hotelNameTv'");
    target.hotelNameTv = finder.castView(view, R.id.hotelNameTv, "field 'hotelNameTv'");
    view = finder.findRequiredView(source, R.id.checkStatusTv, "field 'checkStatusTv'");
    target.checkStatusTv = finder.castView(view, R.id.checkStatusTv, "field 'checkStatusTv'");
    view = finder.findRequiredView(source, R.id.changeHotelTv, "field 'changeHotelTv'");
    target.changeHotelTv = finder.castView(view, R.id.changeHotelTv, "field 'changeHotelTv'");
    view = finder.findRequiredView(source, R.id.cartLayout, "field 'cartLayout'");
    target.cartLayout = finder.castView(view, R.id.cartLayout, "field 'cartLayout'");
    view = finder.findRequiredView(source, R.id.alwaysBuyLayout, "field 'alwaysBuyLayout'");
    target.alwaysBuyLayout = finder.castView(view, R.id.alwaysBuyLayout, "field 'alwaysBuyLayout'");
    view = finder.findRequiredView(source, R.id.goLayout, "field 'goLayout'");
    target.goLayout = finder.castView(view, R.id.goLayout, "field 'goLayout'");
    view = finder.findRequiredView(source, R.id.llMyWallet, "field 'llMyWallet'");
    target.llMyWallet = finder.castView(view, R.id.llMyWallet, "field 'llMyWallet'");
    view = finder.findRequiredView(source, R.id.storeManagerRv, "field 'storeManagerRv'");
    target.storeManagerRv = finder.castView(view, R.id.storeManagerRv, "field 'storeManagerRv'");
    view = finder.findRequiredView(source, R.id.formManagerRv, "field 'formManagerRv'");
    target.formManagerRv = finder.castView(view, R.id.formManagerRv, "field 'formManagerRv'");
    view = finder.findRequiredView(source, R.id.bindPhoneRv, "field 'bindPhoneRv'");
    target.bindPhoneRv = finder.castView(view, R.id.bindPhoneRv, "field 'bindPhoneRv'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MyHotelFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what makes a repeated unbind detectable, and it stops the
      // unbinder from keeping the fragment reachable.
      target = null;
    }

    /**
     * Clears exactly the eleven fields bind set, so the fragment stops referencing the views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.hotelNameTv = null;
      target.checkStatusTv = null;
      target.changeHotelTv = null;
      target.cartLayout = null;
      target.alwaysBuyLayout = null;
      target.goLayout = null;
      target.llMyWallet = null;
      target.storeManagerRv = null;
      target.formManagerRv = null;
      target.bindPhoneRv = null;
    }
  }
}
