/*
 * Binds the settings screen's two labelled rows and the logout layout into the activity's fields.
 * No listeners are attached here, since the activity sets its own in initViews, so the unbinder
 * keeps no view references. Unbinding only nulls the three fields, and it may be done once: after
 * the first call the target is gone and a second call throws.
 */
package com.lanlenex.ui.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;
import com.lanlenex.widget.RawLebelView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error that findRequiredView raises when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.clearCacheView, "field 'clearCacheView'");
    target.clearCacheView = finder.castView(view, R.id.clearCacheView, "field 'clearCacheView'");
    view = finder.findRequiredView(source, R.id.aboutUsView, "field 'aboutUsView'");
    target.aboutUsView = finder.castView(view, R.id.aboutUsView, "field 'aboutUsView'");
    view = finder.findRequiredView(source, R.id.exitLoginLayout, "field 'exitLoginLayout'");
    target.exitLoginLayout = finder.castView(view, R.id.exitLoginLayout, "field 'exitLoginLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so a repeat call throws instead of nulling
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target lets the activity be collected and arms the guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.clearCacheView = null;
      target.aboutUsView = null;
      target.exitLoginLayout = null;
    }
  }
}
