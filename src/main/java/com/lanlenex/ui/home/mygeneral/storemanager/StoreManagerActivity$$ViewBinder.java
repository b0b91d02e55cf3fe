/*
 * Binds the thirteen view fields of the store management screen to the views with matching ids in
 * the given source. It returns an unbinder that sets the same thirteen fields back to null.
 * Unbinding clears the held target, so a second unbind throws IllegalStateException.
 */
package com.lanlenex.ui.home.mygeneral.storemanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.CardPhotoView;
import com.lanlenex.widget.SelectAreaView;
import com.lanlenex.widget.ShopToolbar;

public class StoreManagerActivity$$ViewBinder<T extends StoreManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup but returned only after all thirteen succeed; a
    // failing lookup throws, and the caller never receives it.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: a layout lacking any of these ids makes bind fail at that point,
    // leaving earlier fields set and later ones untouched.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.storeNameEt, "field 'storeNameEt'");
    target.storeNameEt = finder.castView(view, R.id.storeNameEt, "field 'storeNameEt'");
    view = finder.findRequiredView(source, R.id.storeCheckStatusTv, "field 'storeCheckStatusTv'");
    target.storeCheckStatusTv = finder.castView(view, R.id.storeCheckStatusTv, "field 'storeCheckStatusTv'");
    view = finder.findRequiredView(source, R.id.storePersonEt, "field 'storePersonEt'");
    target.storePersonEt = finder.castView(view, R.id.storePersonEt, "field 'storePersonEt'");
    // castView follows the declared field type, and storePhoneEt is declared as a TextView rather
    // than an EditText, so the view under this id must be at least a TextView.
    view = finder.findRequiredView(source, R.id.storePhoneEt, "field 'storePhoneEt'");
    target.storePhoneEt = finder.castView(view, R.id.storePhoneEt, "field 'storePhoneEt'");
    // storeAreaTv is cast to the custom SelectAreaView, so despite its name the id must belong to
    // that widget.
    view = finder.findRequiredView(source, R.id.storeAreaTv, "field 'storeAreaTv'");
    target.storeAreaTv = finder.castView(view, R.id.storeAreaTv, "field 'storeAreaTv'");
    view = finder.findRequiredView(source, R.id.storeAreaLayout, "field 'storeAreaLayout'");
    target.storeAreaLayout = finder.castView(view, R.id.storeAreaLayout, "field 'storeAreaLayout'");
    view = finder.findRequiredView(source, R.id.storeAddressEt, "field 'storeAddressEt'");
    target.storeAddressEt = finder.castView(view, R.id.storeAddressEt, "field 'storeAddressEt'");
    // The view under this id must be the custom CardPhotoView that holds the indexed photo cards.
    view = finder.findRequiredView(source, R.id.cardPhotoView, "field 'cardPhotoView'");
    target.cardPhotoView = finder.castView(view, R.id.cardPhotoView, "field 'cardPhotoView'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'checkBtn'");
    target.checkBtn = finder.castView(view, R.id.checkBtn, "field 'checkBtn'");
    view = finder.findRequiredView(source, R.id.failedLayout, "field 'failedLayout'");
    target.failedLayout = finder.castView(view, R.id.failedLayout, "field 'failedLayout'");
    view = finder.findRequiredView(source, R.id.callPhoneTv, "field 'callPhoneTv'");
    target.callPhoneTv = finder.castView(view, R.id.callPhoneTv, "field 'callPhoneTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreManagerActivity> implements Unbinder {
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
     * Clears fields in declaration order; any field added to bind needs a matching line here, or
     * the view stays referenced after unbind.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.storeNameEt = null;
      target.storeCheckStatusTv = null;
      target.storePersonEt = null;
      target.storePhoneEt = null;
      target.storeAreaTv = null;
      target.storeAreaLayout = null;
      target.storeAddressEt = null;
      target.cardPhotoView = null;
      target.mainLayout = null;
      target.checkBtn = null;
      target.failedLayout = null;
      target.callPhoneTv = null;
    }
  }
}
