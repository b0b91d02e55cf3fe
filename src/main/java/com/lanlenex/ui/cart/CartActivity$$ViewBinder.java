/*
 * Wires CartActivity's layout views into its fields with ButterKnife. bind looks up each required
 * view in the source and casts it into the matching target field. For the four clickable views it
 * also installs a debouncing listener that forwards to target.onClick. The returned InnerUnbinder
 * keeps its own references to those four views, so unbind can detach their listeners and then null
 * every field that bind set; unbind may run only once.
 */
package com.lanlenex.ui.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.EmptyView;

/**
 * The type bound on T lets bind assign straight into CartActivity's package-visible view fields
 * and call its onClick.
 */
public class CartActivity$$ViewBinder<T extends CartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent, so every view listed
    // here must exist in the layout; the description names both the field and the handler for
    // views that also get a click listener.
    view = finder.findRequiredView(source, R.id.editOrCompleteTv, "field 'editOrCompleteTv' and method 'onClick'");
    target.editOrCompleteTv = finder.castView(view, R.id.editOrCompleteTv, "field 'editOrCompleteTv'");
    unbinder.editOrCompleteView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so fast
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopNameTv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shopNameTv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.selectAllCb, "field 'selectAllCb'");
    target.selectAllCb = finder.castView(view, R.id.selectAllCb, "field 'selectAllCb'");
    view = finder.findRequiredView(source, R.id.selectAllLayout, "field 'selectAllLayout' and method 'onClick'");
    target.selectAllLayout = finder.castView(view, R.id.selectAllLayout, "field 'selectAllLayout'");
    unbinder.selectAllLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.priceLayout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.priceLayout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.createOrderTv, "field 'createOrderTv' and method 'onClick'");
    target.createOrderTv = finder.castView(view, R.id.createOrderTv, "field 'createOrderTv'");
    unbinder.createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onClick'");
    target.deleteTv = finder.castView(view, R.id.deleteTv, "field 'deleteTv'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'");
    target.editLayout = finder.castView(view, R.id.editLayout, "field 'editLayout'");
    view = finder.findRequiredView(source, R.id.rvCard, "field 'rvCard'");
    target.rvCard = finder.castView(view, R.id.rvCard, "field 'rvCard'");
    view = finder.findRequiredView(source, R.id.shopLayout, "field 'shopLayout'");
    target.shopLayout = finder.castView(view, R.id.shopLayout, "field 'shopLayout'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // Only the four click views are recorded on the unbinder; the other fields are cleared through
    // the target alone.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends CartActivity> implements Unbinder {
    private T target;

    /**
     * Kept apart from the target field so the listener can still be removed after the field is set
     * to null.
     */
    View editOrCompleteView;

    View selectAllLayoutView;

    View createOrderView;

    View deleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed through the stored view before the matching target field is
      // nulled.
      editOrCompleteView.setOnClickListener(null);
      target.editOrCompleteTv = null;
      target.shopNameTv = null;
      target.selectAllCb = null;
      selectAllLayoutView.setOnClickListener(null);
      target.selectAllLayout = null;
      target.priceLayout = null;
      target.priceTv = null;
      createOrderView.setOnClickListener(null);
      target.createOrderTv = null;
      deleteView.setOnClickListener(null);
      target.deleteTv = null;
      target.editLayout = null;
      target.rvCard = null;
      target.shopLayout = null;
      target.emptyView = null;
    }
  }
}
