/*
 * Binds four view fields of ReturnBankActivity to views found in the given source, and returns an
 * unbinder that later sets them back to null. bind creates the unbinder first, then looks up each
 * view by id through the finder. If a required view is missing, the finder raises an error. The
 * returned unbinder may be used only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ReturnBankActivity$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.ReturnBankActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup passes the id and a field description, so a missing view or a wrong type can
        // be reported by field name. The cast must match the declared type of the target field.
        target.ivBack = (RelativeLayout)finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.titleCard = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.title_card, "field 'titleCard'"), R.id.title_card, "field 'titleCard'");
        target.returnTvAdd = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.return_tv_add, "field 'returnTvAdd'"), R.id.return_tv_add, "field 'returnTvAdd'");
        target.returnLlTitle = (RelativeLayout)finder.castView((View) finder.findRequiredView(source, R.id.return_ll_title, "field 'returnLlTitle'"), R.id.return_ll_title, "field 'returnLlTitle'");
        return unbinder;
    }

    /**
     * Kept as a protected factory so a subclass binder can supply its own unbinder that clears
     * more fields.
     */
    protected ReturnBankActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ReturnBankActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.ReturnBankActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a second call fails loudly
            // instead of doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Dropping the reference lets the activity be released, and it arms the
                // double-unbind check above.
                this.target = null;
            }
        }

        /**
         * Every field assigned in bind must also be set to null here, or that view stays
         * referenced.
         */
        protected void unbind(T target) {
            target.ivBack = null;
            target.titleCard = null;
            target.returnTvAdd = null;
            target.returnLlTitle = null;
        }
    }
}
