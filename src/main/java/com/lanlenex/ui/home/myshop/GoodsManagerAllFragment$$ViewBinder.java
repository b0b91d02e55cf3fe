/*
 * Binds the two RecyclerView fields of GoodsManagerAllFragment from a source view and returns an
 * unbinder that clears them. bind looks up each id as a required view and casts it to the field's
 * type. The unbinder holds the target until unbind is called once.
 */
package com.lanlenex.ui.home.myshop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlenex.R;

public class GoodsManagerAllFragment$$ViewBinder<T extends GoodsManagerAllFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rvAllGoodsType, "field 'rvAllGoodsType'");
        target.rvAllGoodsType = finder.castView(view, R.id.rvAllGoodsType, "field 'rvAllGoodsType'");
        view = finder.findRequiredView(source, R.id.rvAllGoods, "field 'rvAllGoods'");
        target.rvAllGoods = finder.castView(view, R.id.rvAllGoods, "field 'rvAllGoods'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GoodsManagerAllFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, since target is nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.rvAllGoodsType = null;
            target.rvAllGoods = null;
        }
    }
}
