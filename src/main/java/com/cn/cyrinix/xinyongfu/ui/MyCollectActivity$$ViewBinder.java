/*
 * Wires three views of MyCollectActivity (the back button container, the list and the refresh
 * layout) to their fields by id, then returns an unbinder that sets all three back to null. bind
 * needs the layout already set, and unbind may run only once.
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

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ViewBinder<T> {


    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups, and the fields are assigned one after
        // another; a missing required view throws and stops the remaining assignments.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
        target.ivBackParticulars = finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");
        view = finder.findRequiredView(source, R.id.collect_recyle, "field 'collectRecyle'");
        target.collectRecyle = finder.castView(view, R.id.collect_recyle, "field 'collectRecyle'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyCollectActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call fails because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }
        /**
         * Clears the same three fields that bind set, so the activity no longer holds those views
         * after unbinding.
         */
        protected void unbind(T target) {
            target.ivBackParticulars = null;
            target.collectRecyle = null;
            target.refresh = null;
        }
    }
}
