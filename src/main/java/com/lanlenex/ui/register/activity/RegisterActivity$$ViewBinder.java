/*
 * Wires RegisterActivity's annotated fields to views in its layout. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it to the target. The commit
 * button also gets a debounced click listener that calls target.onClick(). The returned
 * InnerUnbinder keeps the target and the button view, so unbind() can null every field and detach
 * that listener. Unbinding a second time throws IllegalStateException.
 */
package com.lanlenex.ui.register.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.CardPhotoView;
import com.lanlenex.widget.SelectAreaView;
import com.lanlenex.widget.ShopToolbar;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description names
    // the field in the resulting error.
    view = finder.findRequiredView(source, R.id.selectAddressLayout, "field 'selectAddressLayout'");
    target.selectAddressLayout = finder.castView(view, R.id.selectAddressLayout, "field 'selectAddressLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.selectAddressTv, "field 'selectAddressTv'");
    target.selectAddressTv = finder.castView(view, R.id.selectAddressTv, "field 'selectAddressTv'");
    view = finder.findRequiredView(source, R.id.companyNameTv, "field 'companyNameTv'");
    target.companyNameTv = finder.castView(view, R.id.companyNameTv, "field 'companyNameTv'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.cardPhotoView, "field 'cardPhotoView'");
    target.cardPhotoView = finder.castView(view, R.id.cardPhotoView, "field 'cardPhotoView'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    // The button view is stored separately so that unbind can remove its click listener, even
    // though target.commitBtn is cleared in the same step.
    unbinder.commitBtnView = view;
    // The debouncing listener ignores rapid repeated taps, which keeps a double tap from
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * This is the single place the unbinder is created, so a subclass can override it to supply its
   * own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;
    View commitBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after clearing, which marks the bindings as released and makes any
     * later call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.selectAddressLayout = null;
      target.toolbar = null;
      target.selectAddressTv = null;
      target.companyNameTv = null;
      target.addressTv = null;
      target.nameTv = null;
      target.phoneTv = null;
      target.cardPhotoView = null;

      // This relies on bind having set commitBtnView; the listener is removed before the field is
      // nulled.
      commitBtnView.setOnClickListener(null);
      target.commitBtn = null;
    }
  }
}
