/*
 * Binds the views of UserInvestMoneyOutIntoActivity's layout into the activity's package-visible
 * fields and attaches click handlers to two of them. The handlers call onViewClicked and
 * onView1Clicked. bind looks up each view by id and casts it to its field's type. It keeps the two
 * clickable views on an InnerUnbinder so their listeners can be removed later. The returned
 * Unbinder may be used once: unbind nulls every bound field, drops both listeners, and throws if
 * called again.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class UserInvestMoneyOutIntoActivity$$ViewBinder<T extends UserInvestMoneyOutIntoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the two clickable views can be stored on it
        // as they are bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails, quoting the description string, when the id is absent from the
        // layout; castView then casts to the field's declared type, so layout widgets and field
        // types must match.
        target.iv_back_invest = finder.castView((View) finder.findRequiredView(source, R.id.iv_back_invest, "field 'iv_back_invest'"), R.id.iv_back_invest, "field 'iv_back_invest'");

        target.aging_pay_into = finder.castView((View) finder.findRequiredView(source, R.id.aging_pay_into, "field 'aging_pay_into'"), R.id.aging_pay_into, "field 'aging_pay_into'");
        target.etMoneyTurnInto = finder.castView((View) finder.findRequiredView(source, R.id.et_money_turn_into, "field 'etMoneyTurnInto'"), R.id.et_money_turn_into, "field 'etMoneyTurnInto'");

        target.mBankIcon = finder.castView((View) finder.findRequiredView(source, R.id.mBankIcon, "field 'mBankIcon'"), R.id.mBankIcon, "field 'mBankIcon'");

        target.mBankInfo = finder.castView((View) finder.findRequiredView(source, R.id.mBankInfo, "field 'mBankInfo'"), R.id.mBankInfo, "field 'mBankInfo'");

        target.mBankLimit = finder.castView((View) finder.findRequiredView(source, R.id.mBankLimit, "field 'mBankLimit'"), R.id.mBankLimit, "field 'mBankLimit'");

        // The looked-up view is kept in a local because it is needed three times: for the field,
        // for the unbinder and for attaching the listener.
        View view = (View) finder.findRequiredView(source, R.id.mUnite, "field 'mUnite' and method 'onViewClicked'");
        target.mUnite = finder.castView(view, R.id.mUnite, "field 'mUnite'");
        unbinder.uniteView = view;
        // ButterKnife's debouncing listener turns a burst of rapid taps into a single
        // onViewClicked call, so the payment-method picker is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        View view2 = (View) finder.findRequiredView(source, R.id.mCheckPay, "field 'mCheckPay' and method 'onView1Clicked'");
        target.mCheckPay = finder.castView(view2, R.id.mCheckPay, "field 'mCheckPay'");
        unbinder.checkPayView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onView1Clicked();
            }
        });

        target.mTvCheck = finder.castView((View) finder.findRequiredView(source, R.id.mTvCheck, "field 'mTvCheck'"), R.id.mTvCheck, "field 'mTvCheck'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the two views that carry listeners; these view references let unbind
     * clear the listeners independently of the target's fields.
     */
    protected static class InnerUnbinder<T extends UserInvestMoneyOutIntoActivity> implements Unbinder {
        private T target;
        View uniteView;
        View checkPayView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.iv_back_invest = null;
            target.aging_pay_into = null;
            target.etMoneyTurnInto = null;
            target.mBankIcon = null;
            target.mBankInfo = null;
            target.mBankLimit = null;
            // The listener is removed through the stored view rather than target.mUnite, which is
            // nulled on the next line.
            uniteView.setOnClickListener(null);
            target.mUnite = null;

            checkPayView.setOnClickListener(null);
            target.mCheckPay = null;


            target.mTvCheck = null;
        }
    }
}
