/*
 * Binds the three view fields of ChangeHotelActivity by id through ButterKnife's Finder and clears
 * them again on unbind. bind looks each view up as required, casts it to the field's type and
 * stores it on the target. It then returns an unbinder that nulls the same three fields.
 */
package com.lanlenex.ui.home.mygeneral.changehotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.ShopToolbar;

public class ChangeHotelActivity$$ViewBinder<T extends ChangeHotelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.currentHotelTv, "field 'currentHotelTv'");
    target.currentHotelTv = finder.castView(view, R.id.currentHotelTv, "field 'currentHotelTv'");
    view = finder.findRequiredView(source, R.id.hotelList, "field 'hotelList'");
    target.hotelList = finder.castView(view, R.id.hotelList, "field 'hotelList'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply its own unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeHotelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of nulling the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.currentHotelTv = null;
      target.hotelList = null;
    }
  }
}
