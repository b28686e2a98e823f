/*
 * Wires MerchantPayActivity's annotated view fields to the views in its inflated layout and later
 * clears them again. bind looks up each id through the Finder, casts it to the field's type and
 * assigns it, then puts a debounced click listener on the back icon that calls onViewClicked. The
 * returned InnerUnbinder keeps that back view so unbind can detach the listener before nulling
 * every field. bind must run after the layout is set, and unbind at most once per bind.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

/**
 * The type bound lets subclasses of the activity reuse this binder, since every field it writes is
 * declared on MerchantPayActivity.
 */
public class MerchantPayActivity$$ViewBinder<T extends MerchantPayActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the back view can be stored on it while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is the required kind, so the layout must contain every one of these ids;
    // castView then casts the found view to the field's declared type.
    target.ivBackParticulars = finder.castView(finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'"), R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.linearLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.linearLayout_title, "field 'linearLayoutTitle'"), R.id.linearLayout_title, "field 'linearLayoutTitle'");
    target.ivMentou = finder.castView(finder.findRequiredView(source, R.id.iv_mentou, "field 'ivMentou'"), R.id.iv_mentou, "field 'ivMentou'");
    target.tvShopname = finder.castView(finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'"), R.id.tv_shopname, "field 'tvShopname'");
    target.youhui = finder.castView(finder.findRequiredView(source, R.id.youhui, "field 'youhui'"), R.id.youhui, "field 'youhui'");
    target.llAddress = finder.castView(finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'"), R.id.ll_address, "field 'llAddress'");
    target.cndjvndjvnvdvd = finder.castView(finder.findRequiredView(source, R.id.cndjvndjvnvdvd, "field 'cndjvndjvnvdvd'"), R.id.cndjvndjvnvdvd, "field 'cndjvndjvnvdvd'");
    target.etHowMuch = finder.castView(finder.findRequiredView(source, R.id.et_how_much, "field 'etHowMuch'"), R.id.et_how_much, "field 'etHowMuch'");
    target.llMoneyNum = finder.castView(finder.findRequiredView(source, R.id.ll_money_num, "field 'llMoneyNum'"), R.id.ll_money_num, "field 'llMoneyNum'");
    target.agingPay = finder.castView(finder.findRequiredView(source, R.id.aging_pay, "field 'agingPay'"), R.id.aging_pay, "field 'agingPay'");
    target.rateZhe = finder.castView(finder.findRequiredView(source, R.id.rate_zhe, "field 'rateZhe'"), R.id.rate_zhe, "field 'rateZhe'");
    target.spareMoney = finder.castView(finder.findRequiredView(source, R.id.spare_money, "field 'spareMoney'"), R.id.spare_money, "field 'spareMoney'");
    target.realityMoney = finder.castView(finder.findRequiredView(source, R.id.reality_money, "field 'realityMoney'"), R.id.reality_money, "field 'realityMoney'");
    target.reShopDiscounts = finder.castView(finder.findRequiredView(source, R.id.re_shop_discounts, "field 'reShopDiscounts'"), R.id.re_shop_discounts, "field 'reShopDiscounts'");
    target.re_reality_money = finder.castView(finder.findRequiredView(source, R.id.re_reality_money, "field 're_reality_money'"), R.id.re_reality_money, "field 're_reality_money'");
    View view;
    // This view is both assigned to mBack and given the click handler, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // Kept on the unbinder because the activity's mBack is nulled during unbind, yet the listener
    // still has to be removed from the view itself.
    unbinder.view2131231634 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate factory so a subclass binder can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MerchantPayActivity> implements Unbinder {
    private T target;

    View view2131231634;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after unbinding makes a second call hit the null check and throw instead of
     * touching the activity again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.tvTitle = null;
      target.linearLayoutTitle = null;
      target.ivMentou = null;
      target.tvShopname = null;
      target.youhui = null;
      target.llAddress = null;
      target.cndjvndjvnvdvd = null;
      target.etHowMuch = null;
      target.llMoneyNum = null;
      target.agingPay = null;
      target.rateZhe = null;
      target.spareMoney = null;
      target.realityMoney = null;
      target.reShopDiscounts = null;
      target.re_reality_money = null;

      // Removing the listener drops the anonymous handler, which holds a reference to the
      // activity, from the view.
      view2131231634.setOnClickListener(null);
      target.mBack = null;
    }
  }
}
