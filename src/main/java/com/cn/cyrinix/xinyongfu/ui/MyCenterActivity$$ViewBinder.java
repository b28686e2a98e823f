/*
 * Binds the activity's tvApprove field to the view with id tv_approve and returns an unbinder that
 * later sets that field back to null. Binding must come before unbinding, and unbinding twice
 * throws.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class MyCenterActivity$$ViewBinder<T extends MyCenterActivity> implements ViewBinder<T> {


    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the source has no tv_approve view, and the quoted field name
        // is the description used in that failure.
        view = finder.findRequiredView(source, R.id.tv_approve, "field 'tvApprove'");
        target.tvApprove = finder.castView(view, R.id.tv_approve, "field 'tvApprove'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyCenterActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already released, so a second unbind call
            // fails instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }
        protected void unbind(T target) {
            target.tvApprove = null;
        }
    }
}
