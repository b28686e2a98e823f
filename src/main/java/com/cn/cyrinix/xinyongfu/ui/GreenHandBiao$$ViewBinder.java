/*
 * Copies GreenHandBiao's views into its fields and clears them again, as a ButterKnife ViewBinder.
 * bind looks up each required view by id in source, casts it to the field's type and assigns it to
 * the matching field of the target. It then returns an InnerUnbinder that holds the target. That
 * unbinder's unbind nulls the same fields and works only once. The activity gets here through
 * ButterKnife.bind(this) in its onCreate, after setContentView, so every id must already exist in
 * the inflated layout.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

/**
 * Fills the activity's package-visible fields directly, so any field renamed, retyped or made
 * private in GreenHandBiao must be changed here too.
 */
public class GreenHandBiao$$ViewBinder<T extends GreenHandBiao> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only if every lookup below
        // succeeds, because a failing lookup throws out of bind.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent and castView throws when the view is not
        // the field's type; the quoted string names the field in that error message.
        target.iv_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tv_earnings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_earnings, "field 'tv_earnings'"), R.id.tv_earnings, "field 'tv_earnings'");
        target.tv_financing = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_financing, "field 'tv_financing'"), R.id.tv_financing, "field 'tv_financing'");
        target.tv_deadline = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'"), R.id.tv_deadline, "field 'tv_deadline'");
        target.tv_startings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_startings, "field 'tv_startings'"), R.id.tv_startings, "field 'tv_startings'");
        target.tv_residuemoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_residuemoney, "field 'tv_residuemoney'"), R.id.tv_residuemoney, "field 'tv_residuemoney'");
        target.tv_touzi_xianzhi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_touzi_xianzhi, "field 'tv_touzi_xianzhi'"), R.id.tv_touzi_xianzhi, "field 'tv_touzi_xianzhi'");
        target.xinshou_already = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xinshou_already, "field 'xinshou_already'"), R.id.xinshou_already, "field 'xinshou_already'");
        target.liji_pay = (Button) finder.castView((View) finder.findRequiredView(source, R.id.liji_pay, "field 'liji_pay'"), R.id.liji_pay, "field 'liji_pay'");
        target.tv_people = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people, "field 'tv_people'"), R.id.tv_people, "field 'tv_people'");
        // The field name differs from the id here (tvTishi from R.id.tv_tishi), so the message
        // quotes the field, not the id; tvDay, llDaojishi and biaoTitle follow the same pattern.
        target.tvTishi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'"), R.id.tv_tishi, "field 'tvTishi'");
        target.tvDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'"), R.id.tv_day, "field 'tvDay'");
        target.tv_miao = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_miao, "field 'tv_miao'"), R.id.tv_miao, "field 'tv_miao'");
        target.llDaojishi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_daojishi, "field 'llDaojishi'"), R.id.ll_daojishi, "field 'llDaojishi'");
        target.biaoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.biao_title, "field 'biaoTitle'"), R.id.biao_title, "field 'biaoTitle'");
        target.pb_progressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar, "field 'pb_progressbar'"), R.id.pb_progressbar, "field 'pb_progressbar'");
        target.baifenbi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.baifenbi, "field 'baifenbi'"), R.id.baifenbi, "field 'baifenbi'");
        target.end_data = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.end_data, "field 'end_data'"), R.id.end_data, "field 'end_data'");
        target.today_invest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.today_invest, "field 'today_invest'"), R.id.today_invest, "field 'today_invest'");
        target.begin_interest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.begin_interest, "field 'begin_interest'"), R.id.begin_interest, "field 'begin_interest'");
        target.expire_return = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.expire_return, "field 'expire_return'"), R.id.expire_return, "field 'expire_return'");
        target.re_LHB = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_LHB, "field 're_LHB'"), R.id.re_LHB, "field 're_LHB'");
        // All 22 fields are set at this point, and the returned Unbinder is the caller's only
        // handle for clearing them.
        return unbinder;
    }

    /**
     * An overridable hook so a subclass binder can return its own InnerUnbinder subclass that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the bound activity until unbind, then drops it so it is not held after teardown.
     */
    protected static class InnerUnbinder<T extends GreenHandBiao> implements Unbinder {
        /**
         * Becomes null after the first unbind, and that null marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call reaches here with target already null and throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after the fields are nulled, so the overridable unbind(T) still receives a
            // live target.
            target = null;
        }

        /**
         * Must null exactly the 22 fields that bind assigns; a field added to bind but not here
         * keeps its view referenced after unbind.
         */
        protected void unbind(T target) {
            target.iv_back = null;
            target.tv_earnings = null;
            target.tv_financing = null;
            target.tv_deadline = null;
            target.tv_startings = null;
            target.tv_residuemoney = null;
            target.tv_touzi_xianzhi = null;
            target.xinshou_already = null;
            target.liji_pay = null;
            target.tv_people = null;
            target.tvTishi = null;
            target.tvDay = null;
            target.tv_miao = null;
            target.llDaojishi = null;
            target.biaoTitle = null;
            target.pb_progressbar = null;
            target.baifenbi = null;
            target.end_data = null;
            target.today_invest = null;
            target.begin_interest = null;
            target.expire_return = null;
            target.re_LHB = null;
        }
    }
}
