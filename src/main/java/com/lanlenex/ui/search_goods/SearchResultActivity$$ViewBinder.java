/*
 * Connects SearchResultActivity to its layout. It fills the activity's view fields and sends taps
 * on ten views to its single onClick method. It returns an Unbinder that undoes all of this. bind
 * looks up each id through the Finder, casts the view to the field's type, and stores in
 * InnerUnbinder each view that gets a click listener. The unbinder keeps the target until unbind
 * runs once. At that point it nulls every field that bind set and removes every listener it added.
 * A second unbind call throws.
 */
package com.lanlenex.ui.search_goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

/**
 * The type bound T is SearchResultActivity or a subclass, so bind can write straight into its
 * package-visible fields and call its onClick.
 */
public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
    /**
     * Lookups run in a fixed order and each one is required, so the first id missing from source
     * makes the Finder fail, and no unbinder is returned. The quoted text names the field or
     * method in that failure message.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
      InnerUnbinder<T> unbinder = createUnbinder(target);
      View view;
      view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
      target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
      view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
      target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
      unbinder.tvAllView = view;
      // The debouncing base class drops a second tap that arrives before the previous click has
      // been handled, so a fast double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber' and method 'onClick'");
      target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
      unbinder.tvNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
      target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
      unbinder.tvPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ivPrice, "field 'ivPrice'");
      target.ivPrice = finder.castView(view, R.id.ivPrice, "field 'ivPrice'");
      view = finder.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onClick'");
      target.tvFilter = finder.castView(view, R.id.tvFilter, "field 'tvFilter'");
      unbinder.tvFilterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.llFilter, "field 'llFilter'");
      target.llFilter = finder.castView(view, R.id.llFilter, "field 'llFilter'");
      view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
      // The field type is plain View, so no cast is needed.
      target.viewLine = view;
      view = finder.findRequiredView(source, R.id.rvResult, "field 'rvResult'");
      target.rvResult = finder.castView(view, R.id.rvResult, "field 'rvResult'");
      view = finder.findRequiredView(source, R.id.ivCart, "field 'ivCart' and method 'onClick'");
      target.ivCart = finder.castView(view, R.id.ivCart, "field 'ivCart'");
      unbinder.ivCartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ivGoTop, "field 'ivGoTop'");
      target.ivGoTop = finder.castView(view, R.id.ivGoTop, "field 'ivGoTop'");
      view = finder.findRequiredView(source, R.id.llContentFram, "field 'llContentFram'");
      target.llContentFram = finder.castView(view, R.id.llContentFram, "field 'llContentFram'");
      view = finder.findRequiredView(source, R.id.rvFilter, "field 'rvFilter'");
      target.rvFilter = finder.castView(view, R.id.rvFilter, "field 'rvFilter'");
      view = finder.findRequiredView(source, R.id.rightMenu, "field 'rightMenu'");
      target.rightMenu = finder.castView(view, R.id.rightMenu, "field 'rightMenu'");
      view = finder.findRequiredView(source, R.id.dlSearchResult, "field 'dlSearchResult'");
      target.dlSearchResult = finder.castView(view, R.id.dlSearchResult, "field 'dlSearchResult'");
      view = finder.findRequiredView(source, R.id.search_text_et, "field 'search_text_et'");
      target.search_text_et = finder.castView(view, R.id.search_text_et, "field 'search_text_et'");
      view = finder.findRequiredView(source, R.id.llSearchText, "field 'llSearchText' and method 'onClick'");
      target.llSearchText = finder.castView(view, R.id.llSearchText, "field 'llSearchText'");
      unbinder.llSearchTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvCartNum, "field 'tvCartNum'");
      target.tvCartNum = finder.castView(view, R.id.tvCartNum, "field 'tvCartNum'");
      // This view has no field on the target; the unbinder's reference is the only way to clear
      // its listener later.
      view = finder.findRequiredView(source, R.id.home_search_img_iv, "method 'onClick'");
      unbinder.homeSearchImgIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rightIv, "method 'onClick'");
      unbinder.rightIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
      unbinder.tvCommitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvReset, "method 'onClick'");
      unbinder.tvResetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The caller keeps this object and must call unbind on it to release the activity's views.
      return unbinder;
    }

    /**
     * Subclasses can override this to return their own InnerUnbinder with extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the target plus each click-bound view, so cleanup does not depend on the target's
     * fields still pointing at those views.
     */
    protected static class InnerUnbinder<T extends SearchResultActivity> implements Unbinder {
      private T target;

      /**
       * The ten fields hold exactly the views that got a click listener in bind, including the
       * three that have no field on the target.
       */
      View tvAllView;
      View tvNumberView;
      View tvPriceView;
      View tvFilterView;
      View ivCartView;
      View llSearchTextView;
      View homeSearchImgIvView;
      View rightIvView;
      View tvCommitView;
      View tvResetView;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // A null target means unbind already ran; calling it twice is an error rather than a
        // silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        // Dropping the reference releases the activity and marks the bindings as cleared for the
        // check above.
        target = null;
      }

      /**
       * Nulls all eighteen view fields that bind set and detaches all ten click listeners, which
       * breaks the references between views and activity.
       */
      protected void unbind(T target) {
        target.toolbar = null;
        target.tvAll = null;
        tvAllView.setOnClickListener(null);
        target.tvNumber = null;
        tvNumberView.setOnClickListener(null);
        target.tvPrice = null;
        tvPriceView.setOnClickListener(null);
        target.ivPrice = null;
        target.tvFilter = null;
        tvFilterView.setOnClickListener(null);
        target.llFilter = null;
        target.viewLine = null;
        target.rvResult = null;
        target.ivCart = null;
        ivCartView.setOnClickListener(null);
        target.ivGoTop = null;
        target.llContentFram = null;
        target.rvFilter = null;
        target.rightMenu = null;
        target.dlSearchResult = null;
        target.search_text_et = null;
        target.llSearchText = null;
        llSearchTextView.setOnClickListener(null);
        target.tvCartNum = null;
        homeSearchImgIvView.setOnClickListener(null);
        rightIvView.setOnClickListener(null);
        tvCommitView.setOnClickListener(null);
        tvResetView.setOnClickListener(null);
      }
    }
  }
