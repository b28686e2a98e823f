/*
 * Fills PaySucessActivity's five view fields from its layout and attaches no listeners, since the
 * activity wires its own button click. The unbinder only holds the target and, on its single
 * allowed unbind, nulls each field. Calling unbind again throws IllegalStateException because
 * target has been cleared.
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

public class PaySucessActivity$$ViewBinder<T extends PaySucessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // ivBack is bound to R.id.iv_back. The pay_sucess layout must contain every id here, or bind
    // throws naming the field.
    target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.linearLayout = finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
    target.tvBankNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_number, "field 'tvBankNumber'"), R.id.tv_bank_number, "field 'tvBankNumber'");
    target.tvPayMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'"), R.id.tv_pay_money, "field 'tvPayMoney'");
    // btPromptlyPay is the button the activity later gives its finishing click handler, so
    // ButterKnife.bind must run before that setOnClickListener in onCreate.
    target.btPromptlyPay = finder.castView((View) finder.findRequiredView(source, R.id.bt_promptly_pay, "field 'btPromptlyPay'"), R.id.bt_promptly_pay, "field 'btPromptlyPay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySucessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only nulls fields: there are no listeners to detach, unlike the invest-money binder.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.linearLayout = null;
      target.tvBankNumber = null;
      target.tvPayMoney = null;
      target.btPromptlyPay = null;
    }
  }
}
