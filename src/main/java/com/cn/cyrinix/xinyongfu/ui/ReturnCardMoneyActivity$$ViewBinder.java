/*
 * Binds the views of ReturnCardMoneyActivity's layout to its package-private view fields and later
 * clears them again, in the Butter Knife view-binder form. bind() looks up each required view by
 * its resource ID, casts it to the field's type and assigns it, then returns an InnerUnbinder that
 * holds the target. Calling unbind() on that object sets every one of those fields back to null
 * once; a second call is refused.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ReturnCardMoneyActivity$$ViewBinder<T extends ReturnCardMoneyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is built before any lookup so that it already holds the target, and it is
        // what the caller keeps in order to release these views later.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted field description when the layout has no view
        // with this ID, and castView fails in the same way when the view is of another type, so a
        // layout change shows up here rather than as a null field later.
        target.iv_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.et_money_turn = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_money_turn, "field 'et_money_turn'"), R.id.et_money_turn, "field 'et_money_turn'");
        target.return_rl_content = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.return_rl_content, "field 'return_rl_content'"), R.id.return_rl_content, "field 'return_rl_content'");
        target.tv_change_periods = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_periods, "field 'tv_change_periods'"), R.id.tv_change_periods, "field 'tv_change_periods'");
        target.tv_redio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_redio, "field 'tv_redio'"), R.id.tv_redio, "field 'tv_redio'");
        target.aging_pay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.aging_pay, "field 'aging_pay'"), R.id.aging_pay, "field 'aging_pay'");
        target.tvChangeBank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_bank, "field 'tvChangeBank'"), R.id.tv_change_bank, "field 'tvChangeBank'");
        target.pleseChangeBank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.plese_change_bank, "field 'pleseChangeBank'"), R.id.plese_change_bank, "field 'pleseChangeBank'");
        target.re_turnbank = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_turnbank, "field 're_turnbank'"), R.id.re_turnbank, "field 're_turnbank'");
        target.return_tv_bank_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.return_tv_bank_name, "field 'return_tv_bank_name'"), R.id.return_tv_bank_name, "field 'return_tv_bank_name'");
        target.return_tv_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.return_tv_number, "field 'return_tv_number'"), R.id.return_tv_number, "field 'return_tv_number'");
        target.return_iv_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.return_iv_logo, "field 'return_iv_logo'"), R.id.return_iv_logo, "field 'return_iv_logo'");
        target.tv_periods = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_periods, "field 'tv_periods'"), R.id.tv_periods, "field 'tv_periods'");
        return unbinder;
    }

    /**
     * Kept as a protected factory so that a subclass of this binder can return its own
     * InnerUnbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ReturnCardMoneyActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the "already unbound" flag: it is non-null only between bind() and
            // the first unbind().
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are cleared first and the reference dropped afterwards, so a throw
                // while clearing leaves target set and a retry can still run.
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls the same fields that bind() filled, one for one; a field added to bind() needs a
         * matching line here.
         */
        protected void unbind(T target) {
            target.iv_back = null;
            target.et_money_turn = null;
            target.return_rl_content = null;
            target.tv_change_periods = null;
            target.tv_redio = null;
            target.aging_pay = null;
            target.tvChangeBank = null;
            target.pleseChangeBank = null;
            target.re_turnbank = null;
            target.return_tv_bank_name = null;
            target.return_tv_number = null;
            target.return_iv_logo = null;
            target.tv_periods = null;
        }
    }
}
