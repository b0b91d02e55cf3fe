/*
 * Assigns LoginActivity's toolbar, image view, tab strip and view pager from the source by id,
 * each through a required lookup cast to the field's type. The returned unbinder nulls the same
 * four fields and refuses a second unbind. No listeners are attached here; LoginActivity sets up
 * its own in initViews.
 */
package com.lanlenex.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.widget.PagerSlidingTabStrip;
import com.lanlenex.widget.ShopToolbar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target so unbind can clear these same fields later.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The id is my_image_view while the field is myImageView; the error description uses the field
    // name.
    view = finder.findRequiredView(source, R.id.my_image_view, "field 'myImageView'");
    target.myImageView = finder.castView(view, R.id.my_image_view, "field 'myImageView'");
    // indicator and vpContainer are bound here, and LoginActivity later links them in
    // addIndicator.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // The view pager lookup fails with a field-named error if the layout lacks vpContainer.
    view = finder.findRequiredView(source, R.id.vpContainer, "field 'vpContainer'");
    target.vpContainer = finder.castView(view, R.id.vpContainer, "field 'vpContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null right after clearing, a repeat unbind throws
      // IllegalStateException rather than running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the target's references are dropped; the views and any listeners LoginActivity set on
     * them are left as they are.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.myImageView = null;
      target.indicator = null;
      target.vpContainer = null;
    }
  }
}
