/*
 * Binds the about screen's four views into the activity's fields and routes clicks on two of them
 * to the activity's onClick. bind looks up each view by id and casts it into its field. Only the
 * two clickable views are also stored in the returned unbinder, so their listeners can be removed
 * later. The unbinder may be used once: unbind clears the listeners and fields, and a second call
 * throws.
 */
package com.lanlenex.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.RawLebelView;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.serviceProtocolView, "field 'serviceProtocolView' and method 'onClick'");
    target.serviceProtocolView = finder.castView(view, R.id.serviceProtocolView, "field 'serviceProtocolView'");
    unbinder.serviceProtocolView = view;
    // DebouncingOnClickListener passes taps to doClick, which forwards the tapped view to
    // target.onClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkVersionView, "field 'checkVersionView' and method 'onClick'");
    target.checkVersionView = finder.castView(view, R.id.checkVersionView, "field 'checkVersionView'");
    unbinder.checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // phoneTv and versionTv get no listener here, so the unbinder keeps no reference to them and
    // only nulls their fields.
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.versionTv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.versionTv, "field 'versionTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> implements Unbinder {
    private T target;

    View serviceProtocolView;

    View checkVersionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a repeated unbind fails fast instead of
      // touching views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after unbinding lets the activity be collected and arms the guard
      // above.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are nulled, while the stored view references are
      // still valid.
      serviceProtocolView.setOnClickListener(null);
      target.serviceProtocolView = null;

      checkVersionView.setOnClickListener(null);
      target.checkVersionView = null;

      target.phoneTv = null;
      target.versionTv = null;
    }
  }
}
