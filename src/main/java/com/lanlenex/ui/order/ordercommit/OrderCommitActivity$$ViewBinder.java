/*
 * Connects OrderCommitActivity's seventeen view fields to their layout views and clears them
 * again. bind looks up each resource id as a required view, casts it to the field's declared type
 * and stores it on the activity. It returns an InnerUnbinder that keeps the activity until unbind
 * is called once, which sets the same seventeen fields back to null. The lookups in bind and the
 * clears in unbind must list the same fields.
 */
package com.lanlenex.ui.order.ordercommit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.RawLebelView;

public class OrderCommitActivity$$ViewBinder<T extends OrderCommitActivity> implements ViewBinder<T> {
  /**
   * Any missing id throws at once, and the quoted field name goes into the error message, so a
   * layout change fails at bind time rather than later as a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and bound to the same target that receives the fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.selectAreaTv, "field 'selectAreaTv'");
    // castView checks the view against the field's type; a layout widget of another type fails
    // here with the field named.
    target.selectAreaTv = finder.castView(view, R.id.selectAreaTv, "field 'selectAreaTv'");
    view = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.addressLayout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.hotelNameTv, "field 'hotelNameTv'");
    target.hotelNameTv = finder.castView(view, R.id.hotelNameTv, "field 'hotelNameTv'");
    view = finder.findRequiredView(source, R.id.hotelPhoneTv, "field 'hotelPhoneTv'");
    target.hotelPhoneTv = finder.castView(view, R.id.hotelPhoneTv, "field 'hotelPhoneTv'");
    view = finder.findRequiredView(source, R.id.hotelAddressTv, "field 'hotelAddressTv'");
    target.hotelAddressTv = finder.castView(view, R.id.hotelAddressTv, "field 'hotelAddressTv'");
    view = finder.findRequiredView(source, R.id.productInfoLayout, "field 'productInfoLayout'");
    target.productInfoLayout = finder.castView(view, R.id.productInfoLayout, "field 'productInfoLayout'");
    view = finder.findRequiredView(source, R.id.photoLayout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photoLayout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.countTv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.countTv, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.priceTopTv, "field 'priceTopTv'");
    target.priceTopTv = finder.castView(view, R.id.priceTopTv, "field 'priceTopTv'");
    view = finder.findRequiredView(source, R.id.deliveryModeView, "field 'deliveryModeView'");
    // deliveryModeView, payModeView and timeView are RawLebelView widgets, so those layout ids
    // must point at that custom class.
    target.deliveryModeView = finder.castView(view, R.id.deliveryModeView, "field 'deliveryModeView'");
    view = finder.findRequiredView(source, R.id.payModeView, "field 'payModeView'");
    target.payModeView = finder.castView(view, R.id.payModeView, "field 'payModeView'");
    view = finder.findRequiredView(source, R.id.timeView, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.timeView, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.remarkTv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remarkTv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.priceCenterTv, "field 'priceCenterTv'");
    target.priceCenterTv = finder.castView(view, R.id.priceCenterTv, "field 'priceCenterTv'");
    view = finder.findRequiredView(source, R.id.priceBottomTv, "field 'priceBottomTv'");
    target.priceBottomTv = finder.castView(view, R.id.priceBottomTv, "field 'priceBottomTv'");
    view = finder.findRequiredView(source, R.id.commitOrderTv, "field 'commitOrderTv'");
    target.commitOrderTv = finder.castView(view, R.id.commitOrderTv, "field 'commitOrderTv'");
    view = finder.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout'");
    target.remarkLayout = finder.castView(view, R.id.remarkLayout, "field 'remarkLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds a strong reference to the activity until unbind runs, then drops it.
   */
  protected static class InnerUnbinder<T extends OrderCommitActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the single-use check cannot be bypassed by a subclass.
     */
    @Override public final void unbind() {
      // A second unbind call throws instead of silently clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the activity and makes any later unbind call throw.
      target = null;
    }

    /**
     * Nulls each bound field so the activity no longer holds its views after teardown; a field
     * added to bind must also be cleared here.
     */
    protected void unbind(T target) {
      target.selectAreaTv = null;
      target.addressLayout = null;
      target.hotelNameTv = null;
      target.hotelPhoneTv = null;
      target.hotelAddressTv = null;
      target.productInfoLayout = null;
      target.photoLayout = null;
      target.countTv = null;
      target.priceTopTv = null;
      target.deliveryModeView = null;
      target.payModeView = null;
      target.timeView = null;
      target.remarkTv = null;
      target.priceCenterTv = null;
      target.priceBottomTv = null;
      target.commitOrderTv = null;
      target.remarkLayout = null;
    }
  }
}
