/*
 * Binds the views of the payment-choice screen's layout to its fields by id. It wires the close
 * icon to onViewClicked and returns an unbinder that undoes the work. bind and
 * InnerUnbinder.unbind mirror each other: every field set in one is nulled in the other. The close
 * view's click listener is also removed on unbind.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class TransfePayDialogActivity$$ViewBinder<T extends TransfePayDialogActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so it can record, as binding goes on, the
        // views whose listeners must be cleared later.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an error naming the quoted field if the layout lacks the id.
        // castView then casts the found view to the field's declared type, so a widget of another
        // class fails here rather than at first use.
        target.repayment = finder.castView((View) finder.findRequiredView(source, R.id.repayment, "field 'repayment'"), R.id.repayment, "field 'repayment'");
        target.account_balance = finder.castView((View) finder.findRequiredView(source, R.id.account_balance, "field 'account_balance'"), R.id.account_balance, "field 'account_balance'");
        target.financial_balance = finder.castView((View) finder.findRequiredView(source, R.id.financial_balance, "field 'financial_balance'"), R.id.financial_balance, "field 'financial_balance'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'");
        target.addback = finder.castView((View) finder.findRequiredView(source, R.id.addback, "field 'addback'"), R.id.addback, "field 'addback'");
        target.installment = finder.castView((View) finder.findRequiredView(source, R.id.installment, "field 'installment'"), R.id.installment, "field 'installment'");
        target.validbalance = finder.castView((View) finder.findRequiredView(source, R.id.validbalance, "field 'validbalance'"), R.id.validbalance, "field 'validbalance'");
        target.finalcialbalance = finder.castView((View) finder.findRequiredView(source, R.id.finalcialbalance, "field 'finalcialbalance'"), R.id.finalcialbalance, "field 'finalcialbalance'");
        target.bankIcon = finder.castView((View) finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'"), R.id.bank_icon, "field 'bankIcon'");
        target.addbank = finder.castView((View) finder.findRequiredView(source, R.id.addbank, "field 'addbank'"), R.id.addbank, "field 'addbank'");
        View view;
        // The close view goes into a local first because it gets both a field and a click
        // listener, and the unbinder needs the view itself to remove that listener.
        view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = finder.castView(view, R.id.finish, "field 'finish'");
        unbinder.finishView = view;
        // ButterKnife's DebouncingOnClickListener filters taps that arrive in quick succession, so
        // a double tap on the close icon reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.titleTop = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titleTop'"), R.id.title, "field 'titleTop'");
        target.keyong1 = finder.castView((View) finder.findRequiredView(source, R.id.keyong1, "field 'keyong1'"), R.id.keyong1, "field 'keyong1'");
        target.keyong2 = finder.castView((View) finder.findRequiredView(source, R.id.keyong2, "field 'keyong2'"), R.id.keyong2, "field 'keyong2'");
        target.keyong3 = finder.castView((View) finder.findRequiredView(source, R.id.keyong3, "field 'keyong3'"), R.id.keyong3, "field 'keyong3'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder subclass with extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TransfePayDialogActivity> implements Unbinder {
        private T target;

        /**
         * Held apart from target.finish so the listener can still be removed after that field is
         * nulled.
         */
        View finishView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws here instead of
            // writing into the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every field that bind assigned. The close view's listener is cleared just before
         * its field, so the view no longer holds a callback into the activity.
         */
        protected void unbind(T target) {
            target.repayment = null;
            target.account_balance = null;
            target.financial_balance = null;
            target.recyclerView = null;
            target.addback = null;
            target.installment = null;
            target.validbalance = null;
            target.finalcialbalance = null;
            target.bankIcon = null;
            target.addbank = null;
            finishView.setOnClickListener(null);
            target.finish = null;
            target.titleTop = null;
            target.keyong1 = null;
            target.keyong2 = null;
            target.keyong3 = null;
        }
    }
}
