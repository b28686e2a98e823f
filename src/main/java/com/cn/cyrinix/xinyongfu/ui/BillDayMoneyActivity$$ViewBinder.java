/*
 * Binds three views of BillDayMoneyActivity's layout into its package-visible fields and returns
 * an Unbinder that nulls them again. bind looks up each id in the source through the Finder, casts
 * it to the field's type and stores it. The InnerUnbinder holds the target until unbind runs once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillDayMoneyActivity$$ViewBinder<T extends BillDayMoneyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only after all three views
        // are found, so a failed lookup leaves the caller without one.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the id is absent from the layout; R.id.recycle binds to
        // recyclerView.
        target.iv_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'"), R.id.recycle, "field 'recyclerView'");
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply its own InnerUnbinder subclass that clears
     * more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BillDayMoneyActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws here instead of passing a null target on to unbind(T).
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.iv_back = null;
            target.recyclerView = null;
            target.refresh = null;
        }
    }
}
