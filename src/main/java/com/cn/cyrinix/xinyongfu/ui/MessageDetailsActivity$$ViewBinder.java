/*
 * Binds MessageDetailsActivity's four view fields by resource id and returns an Unbinder that
 * nulls them again. Each lookup goes through findRequiredView and castView, whose string names the
 * field for the error raised when a view is missing or of another type.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.ivBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvHeader = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header, "field 'tvHeader'"), R.id.tv_header, "field 'tvHeader'");
        target.tvInfotime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_infotime, "field 'tvInfotime'"), R.id.tv_infotime, "field 'tvInfotime'");
        target.tvBody = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_body, "field 'tvBody'"), R.id.tv_body, "field 'tvBody'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that also clears their own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MessageDetailsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind may run once: it nulls the fields and drops the activity reference, so a
            // second call throws IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.ivBack = null;
            target.tvHeader = null;
            target.tvInfotime = null;
            target.tvBody = null;
        }
    }
}
