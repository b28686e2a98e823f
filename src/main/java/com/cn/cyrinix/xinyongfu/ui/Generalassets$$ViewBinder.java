/*
 * Connects the Generalassets screen's view fields to the views of its inflated layout, and later
 * releases them. bind looks up each required view by resource id through the finder. It casts each
 * view to the field's declared type and stores it on the target, then returns an InnerUnbinder
 * that holds that target. Calling unbind on that object nulls the same twelve fields. So bind must
 * run before the fields are used, and unbind may be called at most once per bind.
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

public class Generalassets$$ViewBinder<T extends Generalassets> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it wraps the same target whose fields are
    // filled in below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every line follows the same pattern. findRequiredView fails when the id is absent from
    // source, and the quoted field name appears in that failure. castView then checks the view
    // against the field's type and reports the same field name on a mismatch.
    target.ivBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.JIUHYG = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.JIUHYG, "field 'JIUHYG'"), R.id.JIUHYG, "field 'JIUHYG'");
    target.tvTotalAssets = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_assets, "field 'tvTotalAssets'"), R.id.tv_total_assets, "field 'tvTotalAssets'");
    target.tvCreditavailable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_creditavailable, "field 'tvCreditavailable'"), R.id.tv_creditavailable, "field 'tvCreditavailable'");
    target.tvAccumulatedincome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_accumulatedincome, "field 'tvAccumulatedincome'"), R.id.tv_accumulatedincome, "field 'tvAccumulatedincome'");
    target.tvBalanceShouyi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_shouyi, "field 'tvBalanceShouyi'"), R.id.tv_balance_shouyi, "field 'tvBalanceShouyi'");
    target.tvTerminal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_terminal, "field 'tvTerminal'"), R.id.tv_terminal, "field 'tvTerminal'");
    target.tvTerminalShouyi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_terminal_shouyi, "field 'tvTerminalShouyi'"), R.id.tv_terminal_shouyi, "field 'tvTerminalShouyi'");
    target.terminalManagerMoney = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.terminal_manager_money, "field 'terminalManagerMoney'"), R.id.terminal_manager_money, "field 'terminalManagerMoney'");
    target.remainingManagerMoney = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.remaining_manager_money, "field 'remainingManagerMoney'"), R.id.remaining_manager_money, "field 'remainingManagerMoney'");
    target.iv_generala = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_generala, "field 'iv_generala'"), R.id.iv_generala, "field 'iv_generala'");
    target.re_eye = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_eye, "field 're_eye'"), R.id.re_eye, "field 're_eye'");
    return unbinder;
  }

  /**
   * This is a separate protected hook so a subclass binder can return its own InnerUnbinder
   * subtype, for example one whose unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target only until unbind is called, then drops this object's reference to the
   * activity.
   */
  protected static class InnerUnbinder<T extends Generalassets> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {this.target = target;}

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned. A field added to bind must also be cleared here, or
     * the activity keeps referencing that view after unbinding.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.JIUHYG = null;
      target.tvTotalAssets = null;
      target.tvCreditavailable = null;
      target.tvAccumulatedincome = null;
      target.tvBalanceShouyi = null;
      target.tvTerminal = null;
      target.tvTerminalShouyi = null;
      target.terminalManagerMoney = null;
      target.remainingManagerMoney = null;
      target.iv_generala = null;
      target.re_eye = null;
    }
  }
}
