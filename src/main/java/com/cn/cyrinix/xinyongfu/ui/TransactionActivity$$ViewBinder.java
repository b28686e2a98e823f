/*
 * Binds the ten view fields of TransactionActivity to their layout ids through ButterKnife's
 * Finder and returns an unbinder that clears the same fields again. bind has to run after the
 * activity's content view is set, since every lookup is required.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class TransactionActivity$$ViewBinder<T extends TransactionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given field description when the id is missing from the
    // layout, and castView checks the found view against the field type; the other nine lookups
    // follow the same pattern.
    target.ivBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.ivFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'"), R.id.iv_flag, "field 'ivFlag'");
    target.tvMoneyTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money_title, "field 'tvMoneyTitle'"), R.id.tv_money_title, "field 'tvMoneyTitle'");
    target.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvStyle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'"), R.id.tv_style, "field 'tvStyle'");
    target.llPayStyle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pay_style, "field 'llPayStyle'"), R.id.ll_pay_style, "field 'llPayStyle'");
    target.tvDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'");
    target.tvBank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'"), R.id.tv_bank, "field 'tvBank'");
    target.llBank = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'"), R.id.ll_bank, "field 'llBank'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TransactionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so a second call throws instead of
      // silently clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field assigned in bind back to null so the activity no longer holds those views
     * through them; this list has to stay in step with bind.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.ivFlag = null;
      target.tvMoneyTitle = null;
      target.tvMoney = null;
      target.tvStyle = null;
      target.llPayStyle = null;
      target.tvDetail = null;
      target.tvBank = null;
      target.llBank = null;
      target.tvTime = null;
    }
  }
}
