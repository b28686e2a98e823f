/*
 * Connects the views of UserInvestMoneyOutActivity to its fields and gives the activity a way to
 * release them again. bind looks up each view by id through the Finder, casts it to the field's
 * type and assigns it to the activity. The mAll view also gets a click listener that calls
 * onViewClicked. bind returns an InnerUnbinder that keeps the mAll view, so that unbind can later
 * null every field and remove that listener.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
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

public class UserInvestMoneyOutActivity$$ViewBinder<T extends UserInvestMoneyOutActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks one of these ids fails here at bind
   * time. The quoted description names the field in that error message, instead of leaving a null
   * field to fail on first use.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    UserInvestMoneyOutActivity$$ViewBinder.InnerUnbinder<T> viewBinder = createUnbinder(target);
    target.ivBackInvest = finder.castView(finder.<View>findRequiredView(source, 2131231634, "field 'ivBackInvest'"), 2131231634, "field 'ivBackInvest'");
    target.linearLayoutTitleInvest = finder.castView(finder.<View>findRequiredView(source, R.id.linearLayout_title_invest, "field 'linearLayoutTitleInvest'"), R.id.linearLayout_title_invest, "field 'linearLayoutTitleInvest'");
    target.bankName = finder.castView(finder.<View>findRequiredView(source, 2131230903, "field 'bankName'"), 2131230903, "field 'bankName'");
    target.bankcardcode = finder.castView(finder.<View>findRequiredView(source, 2131230904, "field 'bankcardcode'"), 2131230904, "field 'bankcardcode'");
    target.returnRlContentInvest = finder.castView(finder.<View>findRequiredView(source, R.id.return_rl_content_invest, "field 'returnRlContentInvest'"), R.id.return_rl_content_invest, "field 'returnRlContentInvest'");
    target.turnTvMoneyInvest = finder.castView(finder.<View>findRequiredView(source, R.id.turn_tv_money_invest, "field 'turnTvMoneyInvest'"), R.id.turn_tv_money_invest, "field 'turnTvMoneyInvest'");
    target.etMoneyTurnInvest = finder.castView(finder.<View>findRequiredView(source, R.id.et_money_turn_invest, "field 'etMoneyTurnInvest'"), R.id.et_money_turn_invest, "field 'etMoneyTurnInvest'");
    target.turnRlMoneyInvest = finder.castView(finder.<View>findRequiredView(source, R.id.turn_rl_money_invest, "field 'turnRlMoneyInvest'"), R.id.turn_rl_money_invest, "field 'turnRlMoneyInvest'");
    target.agingPayInvest = finder.castView(finder.<View>findRequiredView(source, R.id.aging_pay_invest, "field 'agingPayInvest'"), R.id.aging_pay_invest, "field 'agingPayInvest'");
    target.ll_bank_infos = finder.castView(finder.<View>findRequiredView(source, 2131231539, "field 'll_bank_infos'"), 2131231539, "field 'll_bank_infos'");
    target.chooseBank = finder.castView(finder.<View>findRequiredView(source, R.id.choosebank, "field 'chooseBank'"), R.id.choosebank, "field 'chooseBank'");
    target.mBankIcon = finder.castView(finder.<View>findRequiredView(source, 2131231643, "field 'mBankIcon'"), 2131231643, "field 'mBankIcon'");
    target.mBankInfo = finder.castView(finder.<View>findRequiredView(source, 2131231644, "field 'mBankInfo'"), 2131231644, "field 'mBankInfo'");
    target.mInputMoney = finder.castView(finder.<View>findRequiredView(source, 2131231830, "field 'mInputMoney'"), 2131231830, "field 'mInputMoney'");
    // mAll is looked up into a local first because the same View is used three times: it is cast
    // into the field, stored in the unbinder and given the click listener.
    View view;
    view = finder.<View>findRequiredView(source, R.id.mAll, "field 'mAll' and method 'onViewClicked'");
    target.mAll = finder.castView(view, R.id.mAll, "field 'mAll'");
    viewBinder.mAllView = view;
    // DebouncingOnClickListener folds rapid repeated taps into one doClick, so a double tap fills
    // the amount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSelectBank = finder.castView(finder.<View>findRequiredView(source, R.id.tv_select_bank, "field 'tvSelectBank'"), R.id.tv_select_bank, "field 'tvSelectBank'");
    target.bankIcon = finder.castView(finder.<View>findRequiredView(source, R.id.bankIcon, "field 'bankIcon'"), R.id.bankIcon, "field 'bankIcon'");
    return viewBinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, one that also
   * clears its extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs; the activity is the state that the second unbind
   * call checks.
   */
  protected static class InnerUnbinder<T extends UserInvestMoneyOutActivity> implements Unbinder {
    private T target;

    /**
     * Kept apart from target.mAll so that the listener can still be removed from the view after
     * the field has been nulled.
     */
    View mAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw, not clear an already
     * released activity again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the activity no longer holds its views; the mAll
     * listener is detached through the saved view reference.
     */
    protected void unbind(T target) {
      target.ivBackInvest = null;
      target.linearLayoutTitleInvest = null;
      target.bankName = null;
      target.bankcardcode = null;
      target.returnRlContentInvest = null;
      target.turnTvMoneyInvest = null;
      target.etMoneyTurnInvest = null;
      target.turnRlMoneyInvest = null;
      target.agingPayInvest = null;
      target.ll_bank_infos = null;
      target.chooseBank = null;
      target.mBankIcon = null;
      target.mBankInfo = null;
      target.mInputMoney = null;
      mAllView.setOnClickListener(null);
      target.mAll = null;
      target.tvSelectBank = null;
      target.bankIcon = null;
    }
  }
}
