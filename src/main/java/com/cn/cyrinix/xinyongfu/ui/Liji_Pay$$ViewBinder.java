/*
 * Binds the views of the Liji_Pay screen into its fields and clears them again. bind looks up each
 * of nine required views by id in the given source, casts it to the field's type and stores it on
 * the target. It then returns an InnerUnbinder holding that target. Calling unbind on it nulls the
 * same nine fields and drops the target, so the unbinder can be used once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class Liji_Pay$$ViewBinder<T extends Liji_Pay> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups; subclasses can override createUnbinder to return
    // their own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field description is passed for error reporting if the view is missing or of the
    // wrong type.
    target.iv_back_particulars = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_particulars, "field 'iv_back_particulars'"), R.id.iv_back_particulars, "field 'iv_back_particulars'");
    target.shengyu_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shengyu_money, "field 'shengyu_money'"), R.id.shengyu_money, "field 'shengyu_money'");
    target.ll_commit_apply = (Button) finder.castView((View) finder.findRequiredView(source, R.id.ll_commit_apply, "field 'll_commit_apply'"), R.id.ll_commit_apply, "field 'll_commit_apply'");
    target.etMoneyInto = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_money_into, "field 'etMoneyInto'"), R.id.et_money_into, "field 'etMoneyInto'");
    target.tv_transfer_specification = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_specification, "field 'tv_transfer_specification'"), R.id.tv_transfer_specification, "field 'tv_transfer_specification'");
    target.tv_transfer_deal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_deal, "field 'tv_transfer_deal'"), R.id.tv_transfer_deal, "field 'tv_transfer_deal'");
    target.tv_earnings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_earnings, "field 'tv_earnings'"), R.id.tv_earnings, "field 'tv_earnings'");
    target.manage_money_account = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.manage_money_account, "field 'manage_money_account'"), R.id.manage_money_account, "field 'manage_money_account'");
    target.mTvStartDataAndEndData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvStartDataAndEndData, "field 'mTvStartDataAndEndData'"), R.id.mTvStartDataAndEndData, "field 'mTvStartDataAndEndData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind; nulling target afterwards marks the bindings as
   * released.
   */
  protected static class InnerUnbinder<T extends Liji_Pay> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, rather than clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns, so that none keeps a reference to a view after
     * unbinding.
     */
    protected void unbind(T target) {
      target.iv_back_particulars = null;
      target.shengyu_money = null;
      target.ll_commit_apply = null;
      target.etMoneyInto = null;
      target.tv_transfer_specification = null;
      target.tv_transfer_deal = null;
      target.tv_earnings = null;
      target.manage_money_account = null;
      target.mTvStartDataAndEndData = null;
    }
  }
}
