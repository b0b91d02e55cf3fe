/*
 * Wires GoodsListActivity's fields to the views of an inflated layout and sends clicks on six of
 * those views to the activity's onClick. bind looks up each required view by id and casts it into
 * the matching target field. For each clickable view it also keeps the view in an InnerUnbinder
 * and attaches a listener that forwards to target.onClick. The returned unbinder is meant to be
 * called once after use: it removes those listeners and nulls the target's fields, and a second
 * call throws.
 */
package com.lanlenex.ui.goods;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.ClearEditText;
import com.lanlenex.widget.ShopToolbar;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ViewBinder<T> {
  /**
   * Lookups run in order, and the finder throws at the first id that is missing or of the wrong
   * type, so the layout must contain every view listed here; fields assigned before that lookup
   * stay set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is the hook a subclass can override to return an InnerUnbinder that also
    // clears its own extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in the finder's error message, naming both the field and
    // the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The view is kept so that unbind can remove this listener later; the activity field that
    // points to it is nulled separately.
    unbinder.toolbarView = view;
    // ButterKnife's debouncing listener drops further clicks until the next frame, so a double tap
    // reaches onClick once; the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rvResult, "field 'rvResult'");
    target.rvResult = finder.castView(view, R.id.rvResult, "field 'rvResult'");
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    unbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber' and method 'onClick'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    unbinder.tvNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    unbinder.tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = finder.castView(view, R.id.tvFilter, "field 'tvFilter'");
    unbinder.tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContentFram, "field 'llContentFram'");
    target.llContentFram = finder.castView(view, R.id.llContentFram, "field 'llContentFram'");
    view = finder.findRequiredView(source, R.id.rightMenu, "field 'rightMenu'");
    target.rightMenu = finder.castView(view, R.id.rightMenu, "field 'rightMenu'");
    view = finder.findRequiredView(source, R.id.dlSearchResult, "field 'dlSearchResult'");
    target.dlSearchResult = finder.castView(view, R.id.dlSearchResult, "field 'dlSearchResult'");
    view = finder.findRequiredView(source, R.id.rvFilter, "field 'rvFilter'");
    target.rvFilter = finder.castView(view, R.id.rvFilter, "field 'rvFilter'");
    view = finder.findRequiredView(source, R.id.search_text_et, "field 'search_text_et'");
    target.search_text_et = finder.castView(view, R.id.search_text_et, "field 'search_text_et'");
    view = finder.findRequiredView(source, R.id.ivPrice, "field 'ivPrice'");
    target.ivPrice = finder.castView(view, R.id.ivPrice, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.ivGoTop, "field 'ivGoTop'");
    target.ivGoTop = finder.castView(view, R.id.ivGoTop, "field 'ivGoTop'");
    // rightIv is bound only for its click: there is no activity field for it, so only the view is
    // kept, for unbinding.
    view = finder.findRequiredView(source, R.id.rightIv, "method 'onClick'");
    unbinder.rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that have click listeners so the bindings can be undone; a null
   * target marks that unbind has already run.
   */
  protected static class InnerUnbinder<T extends GoodsListActivity> implements Unbinder {
    private T target;

    View toolbarView;
    View tvAllView;
    View tvNumberView;
    View tvPriceView;
    View tvFilterView;
    View rightIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of touching views that may already be
      // gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the protected unbind, so an override still receives the live target.
      target = null;
    }

    /**
     * Reverses bind: each view that got a listener has it set to null, and each bound field is set
     * to null so the activity no longer holds on to its views.
     */
    protected void unbind(T target) {
      toolbarView.setOnClickListener(null);
      target.toolbar = null;
      target.rvResult = null;
      tvAllView.setOnClickListener(null);
      target.tvAll = null;
      tvNumberView.setOnClickListener(null);
      target.tvNumber = null;
      tvPriceView.setOnClickListener(null);
      target.tvPrice = null;
      tvFilterView.setOnClickListener(null);
      target.tvFilter = null;
      target.llContentFram = null;
      target.rightMenu = null;
      target.dlSearchResult = null;
      target.rvFilter = null;
      target.search_text_et = null;
      target.ivPrice = null;
      target.ivGoTop = null;
      rightIvView.setOnClickListener(null);
    }
  }
}
