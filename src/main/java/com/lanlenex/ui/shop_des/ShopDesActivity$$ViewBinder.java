/*
 * Connects ShopDesActivity's view fields to their layout views and wires the exit button, then
 * undoes that wiring on unbind. bind looks up each id as a required view, casts it to the field's
 * type and assigns it to the target. Only the exit view also gets a debounced click listener
 * forwarding to target.onClick, and the returned InnerUnbinder keeps that view so the listener can
 * be removed later.
 */
package com.lanlenex.ui.shop_des;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

public class ShopDesActivity$$ViewBinder<T extends ShopDesActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails if the id is missing from the layout; the message names the field
    // being bound.
    view = finder.findRequiredView(source, R.id.svBg, "field 'svBg'");
    target.svBg = finder.castView(view, R.id.svBg, "field 'svBg'");
    view = finder.findRequiredView(source, R.id.blurTemplateView, "field 'blurTemplateView'");
    target.blurTemplateView = finder.castView(view, R.id.blurTemplateView, "field 'blurTemplateView'");
    view = finder.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'onClick'");
    target.tvExit = finder.castView(view, R.id.tvExit, "field 'tvExit'");
    // Kept on the unbinder because the listener must be cleared from this view after the target's
    // fields are nulled.
    unbinder.tvExitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rbStars, "field 'rbStars'");
    target.rbStars = finder.castView(view, R.id.rbStars, "field 'rbStars'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.llRating, "field 'llRating'");
    target.llRating = finder.castView(view, R.id.llRating, "field 'llRating'");
    view = finder.findRequiredView(source, R.id.tvGoodsNum, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tvGoodsNum, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tvWorkTime, "field 'tvWorkTime'");
    target.tvWorkTime = finder.castView(view, R.id.tvWorkTime, "field 'tvWorkTime'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvPublic, "field 'tvPublic'");
    target.tvPublic = finder.castView(view, R.id.tvPublic, "field 'tvPublic'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopDesActivity> implements Unbinder {
    private T target;

    View tvExitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding twice throws, since the first call clears target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the exit listener so the views are not referenced after
     * unbinding.
     */
    protected void unbind(T target) {
      target.svBg = null;
      target.blurTemplateView = null;
      tvExitView.setOnClickListener(null);
      target.tvExit = null;
      target.rbStars = null;
      target.tvShopName = null;
      target.llRating = null;
      target.tvGoodsNum = null;
      target.tvOrderNum = null;
      target.tvWorkTime = null;
      target.tvAddress = null;
      target.tvPublic = null;
    }
  }
}
