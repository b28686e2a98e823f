/*
 * Copies views from the activity's inflated layout into its package-visible fields, and clears
 * them again on request. bind looks up each of the eight views by resource id through the Finder
 * and casts it to the matching field's type. It returns an InnerUnbinder that keeps the target
 * until unbind is called. After unbind, every bound field is null and the unbinder cannot be
 * reused.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class CreditLimitActivity$$ViewBinder<T extends CreditLimitActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls finds a view that must exist, then casts it to the field's declared type.
   * The quoted field name is the label Butter Knife uses in its error if the view is missing or
   * has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_able_money, "field 'tvAbleMoney'");
    target.tvAbleMoney = finder.castView(view, R.id.tv_able_money, "field 'tvAbleMoney'");
    view = finder.findRequiredView(source, R.id.used_money, "field 'usedMoney'");
    target.usedMoney = finder.castView(view, R.id.used_money, "field 'usedMoney'");
    view = finder.findRequiredView(source, R.id.month_return_money, "field 'monthReturnMoney'");
    target.monthReturnMoney = finder.castView(view, R.id.month_return_money, "field 'monthReturnMoney'");
    view = finder.findRequiredView(source, R.id.month_return, "field 'monthReturn'");
    target.monthReturn = finder.castView(view, R.id.month_return, "field 'monthReturn'");
    view = finder.findRequiredView(source, R.id.apply_money, "field 'applyMoney'");
    target.applyMoney = finder.castView(view, R.id.apply_money, "field 'applyMoney'");
    view = finder.findRequiredView(source, R.id.tv_month_return, "field 'tv_Month_Return'");
    target.tv_Month_Return = finder.castView(view, R.id.tv_month_return, "field 'tv_Month_Return'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CreditLimitActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after clearing, so calling unbind a second time throws instead of
     * silently doing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns; a field added to bind but not here
     * would keep its view reference after unbinding.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.linearLayout = null;
      target.tvAbleMoney = null;
      target.usedMoney = null;
      target.monthReturnMoney = null;
      target.monthReturn = null;
      target.applyMoney = null;
      target.tv_Month_Return = null;
    }
  }
}
