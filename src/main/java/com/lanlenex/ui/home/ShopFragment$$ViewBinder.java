/*
 * Connects each view field of a ShopFragment to the view with the matching id found in a source,
 * and returns an unbinder that later clears those same fields. The bind method creates the
 * unbinder first, then fills all twenty fields in turn. The unbinder keeps the target only until
 * its first unbind call, which sets every field back to null. The Finder and the target are
 * supplied by the caller, so this class holds no state of its own between bind calls.
 */
package com.lanlenex.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder captures the target now but is handed back only after every lookup below has
    // succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up a view that must exist, then casts it to the field's declared type; the
    // quoted string names the field in any failure the Finder reports.
    view = finder.findRequiredView(source, R.id.svBg, "field 'svBg'");
    target.svBg = finder.castView(view, R.id.svBg, "field 'svBg'");
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.headSv, "field 'headSv'");
    target.headSv = finder.castView(view, R.id.headSv, "field 'headSv'");
    view = finder.findRequiredView(source, R.id.llCompany, "field 'llCompany'");
    target.llCompany = finder.castView(view, R.id.llCompany, "field 'llCompany'");
    view = finder.findRequiredView(source, R.id.tvGoShop, "field 'tvGoShop'");
    target.tvGoShop = finder.castView(view, R.id.tvGoShop, "field 'tvGoShop'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The layout id uses an underscore while the field is camel case, so the id and field name
    // differ here only.
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.rvGoodsType, "field 'rvGoodsType'");
    target.rvGoodsType = finder.castView(view, R.id.rvGoodsType, "field 'rvGoodsType'");
    view = finder.findRequiredView(source, R.id.rvGoods, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rvGoods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.ivShopCart, "field 'ivShopCart'");
    target.ivShopCart = finder.castView(view, R.id.ivShopCart, "field 'ivShopCart'");
    view = finder.findRequiredView(source, R.id.tvCartPrice, "field 'tvCartPrice'");
    target.tvCartPrice = finder.castView(view, R.id.tvCartPrice, "field 'tvCartPrice'");
    view = finder.findRequiredView(source, R.id.clMain, "field 'clMain'");
    target.clMain = finder.castView(view, R.id.clMain, "field 'clMain'");
    view = finder.findRequiredView(source, R.id.tvCartNum, "field 'tvCartNum'");
    target.tvCartNum = finder.castView(view, R.id.tvCartNum, "field 'tvCartNum'");
    view = finder.findRequiredView(source, R.id.ivPhone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.ivPhone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvCu, "field 'tvCu'");
    target.tvCu = finder.castView(view, R.id.tvCu, "field 'tvCu'");
    view = finder.findRequiredView(source, R.id.tvZheng, "field 'tvZheng'");
    target.tvZheng = finder.castView(view, R.id.tvZheng, "field 'tvZheng'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can return its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment between bind and unbind; a null target marks bindings that are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ShopFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws, because the first call nulls the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the target reference is dropped, so the protected overload
      // always receives a non-null fragment.
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the twenty fields that bind assigned, so the fragment keeps no view references
     * afterwards; a subclass binding more fields can override this to clear them too.
     */
    protected void unbind(T target) {
      target.svBg = null;
      target.rlTitle = null;
      target.headSv = null;
      target.llCompany = null;
      target.tvGoShop = null;
      target.toolbar = null;
      target.collapsingToolbar = null;
      target.appbar = null;
      target.llSearch = null;
      target.rvGoodsType = null;
      target.rvGoods = null;
      target.rlContent = null;
      target.ivShopCart = null;
      target.tvCartPrice = null;
      target.clMain = null;
      target.tvCartNum = null;
      target.ivPhone = null;
      target.tvShopName = null;
      target.tvCu = null;
      target.tvZheng = null;
    }
  }
}
