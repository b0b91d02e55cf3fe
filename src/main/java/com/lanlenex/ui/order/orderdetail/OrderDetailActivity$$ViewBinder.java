/*
 * Wires the order detail activity's view fields to the views in its layout and clears them again.
 * bind looks up each of the ten required views in source by resource id, casts it to the field's
 * declared type and assigns it to the target, then returns an unbinder that holds the target.
 * Calling unbind on that object nulls the same ten fields and drops its reference to the target,
 * so it can be used only once.
 */
package com.lanlenex.ui.order.orderdetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.PagerSlidingTabStrip;
import com.lanlenex.widget.ShopToolbar;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. createUnbinder is protected so a subclass can return
    // its own unbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines follows one pattern: find the required view by id in source, then cast it
    // to the field's type. The quoted field name is the description Butter Knife puts in its error
    // message if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btnLayout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.editOrderBtn, "field 'editOrderBtn'");
    target.editOrderBtn = finder.castView(view, R.id.editOrderBtn, "field 'editOrderBtn'");
    view = finder.findRequiredView(source, R.id.remindBtn, "field 'remindBtn'");
    target.remindBtn = finder.castView(view, R.id.remindBtn, "field 'remindBtn'");
    view = finder.findRequiredView(source, R.id.confirmReceipBtn, "field 'confirmReceipBtn'");
    target.confirmReceipBtn = finder.castView(view, R.id.confirmReceipBtn, "field 'confirmReceipBtn'");
    view = finder.findRequiredView(source, R.id.getOrderBtn, "field 'getOrderBtn'");
    target.getOrderBtn = finder.castView(view, R.id.getOrderBtn, "field 'getOrderBtn'");
    view = finder.findRequiredView(source, R.id.deliverBtn, "field 'deliverBtn'");
    target.deliverBtn = finder.castView(view, R.id.deliverBtn, "field 'deliverBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer keeps those views
     * reachable after unbinding.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.indicator = null;
      target.viewPager = null;
      target.btnLayout = null;
      target.cancelBtn = null;
      target.editOrderBtn = null;
      target.remindBtn = null;
      target.confirmReceipBtn = null;
      target.getOrderBtn = null;
      target.deliverBtn = null;
    }
  }
}
