/*
 * Looks up each of the seven views ShopFenQiPay needs in its layout, casts each to its field's
 * declared type and stores it on the activity, then returns an unbinder that sets the same fields
 * back to null. bind must run before the activity touches any of these fields. The unbinder works
 * once, since it drops its target afterwards.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ShopFenQiPay$$ViewBinder<T extends ShopFenQiPay> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target whose fields are written below; a
    // subclass can supply its own through createUnbinder.
    ShopFenQiPay$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is missing, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.ivBackParticulars = finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.linearLayout_title, "field 'linearLayoutTitle'");
    target.linearLayoutTitle = finder.castView(view, R.id.linearLayout_title, "field 'linearLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_fenqi_money, "field 'etFenqiMoney'");
    target.etFenqiMoney = finder.castView(view, R.id.et_fenqi_money, "field 'etFenqiMoney'");
    view = finder.findRequiredView(source, R.id.ll_change_qishu, "field 'llChangeQishu'");
    target.llChangeQishu = finder.castView(view, R.id.ll_change_qishu, "field 'llChangeQishu'");
    view = finder.findRequiredView(source, R.id.aging_fenqi, "field 'agingFenqi'");
    target.agingFenqi = finder.castView(view, R.id.aging_fenqi, "field 'agingFenqi'");
    view = finder.findRequiredView(source, R.id.tv_qishu, "field 'tvQishu'");
    target.tvQishu = finder.castView(view, R.id.tv_qishu, "field 'tvQishu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopFenQiPay> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.tvTitle = null;
      target.linearLayoutTitle = null;
      target.etFenqiMoney = null;
      target.llChangeQishu = null;
      target.agingFenqi = null;
      target.tvQishu = null;
    }
  }
}
