/*
 * Attaches the views of an OrderDetailInfoFragment's layout to its fields and later clears them.
 * bind looks up each required id in the source, casts the view to the field's declared type and
 * stores it on the target. It then returns an InnerUnbinder that holds the same target. Calling
 * unbind on that object sets all eleven fields back to null, so the fragment stops referencing the
 * old view tree.
 */
package com.lanlenex.ui.order.orderdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

public class OrderDetailInfoFragment$$ViewBinder<T extends OrderDetailInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, through an overridable hook, so a subclass can
    // supply its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description goes into that failure message. A layout missing any of these ids stops binding
    // at that point.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.orderNoTv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.orderNoTv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.orderCreateTimeTv, "field 'orderCreateTimeTv'");
    target.orderCreateTimeTv = finder.castView(view, R.id.orderCreateTimeTv, "field 'orderCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.linkmanTv, "field 'linkmanTv'");
    target.linkmanTv = finder.castView(view, R.id.linkmanTv, "field 'linkmanTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.distributTv, "field 'distributTv'");
    target.distributTv = finder.castView(view, R.id.distributTv, "field 'distributTv'");
    view = finder.findRequiredView(source, R.id.oldPriceTv, "field 'oldPriceTv'");
    target.oldPriceTv = finder.castView(view, R.id.oldPriceTv, "field 'oldPriceTv'");
    view = finder.findRequiredView(source, R.id.remarkTv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remarkTv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout'");
    target.remarkLayout = finder.castView(view, R.id.remarkLayout, "field 'remarkLayout'");
    view = finder.findRequiredView(source, R.id.orderComeTimeTv, "field 'orderComeTimeTv'");
    target.orderComeTimeTv = finder.castView(view, R.id.orderComeTimeTv, "field 'orderComeTimeTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each binding can be released
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list every field assigned in bind; a field left out here keeps its view referenced
     * after unbinding.
     */
    protected void unbind(T target) {
      target.recycleView = null;
      target.addressTv = null;
      target.orderNoTv = null;
      target.orderCreateTimeTv = null;
      target.linkmanTv = null;
      target.phoneTv = null;
      target.distributTv = null;
      target.oldPriceTv = null;
      target.remarkTv = null;
      target.remarkLayout = null;
      target.orderComeTimeTv = null;
    }
  }
}
