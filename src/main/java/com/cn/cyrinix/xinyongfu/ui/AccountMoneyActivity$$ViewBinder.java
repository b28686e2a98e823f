/*
 * Binds the views of AccountMoneyActivity by id into its fields and wires five of them to its
 * click methods. Each view is looked up from `source` through the Finder and cast to the field's
 * type. Every clickable view is also kept in an InnerUnbinder, which `bind` returns. Calling
 * `unbind` on it later detaches those listeners and nulls the fields. `bind` must run before
 * `unbind`, and `unbind` can run only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

/**
 * The type bound `T extends AccountMoneyActivity` lets this binder also fill a subclass of the
 * activity.
 */
public class AccountMoneyActivity$$ViewBinder<T extends AccountMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // `findRequiredView` reports a missing id with the description string, so that string names
    // the field that could not be bound. `castView` then converts the view to the field's declared
    // type.
    target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.balanceBill = finder.castView(finder.findRequiredView(source, R.id.balanceBill, "field 'balanceBill'"), R.id.balanceBill, "field 'balanceBill'");
    target.tv_money = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    target.tv_earnings = finder.castView(finder.findRequiredView(source, R.id.tv_earnings, "field 'tv_earnings'"), R.id.tv_earnings, "field 'tv_earnings'");
    target.tv_able_tixian = finder.castView(finder.findRequiredView(source, R.id.tv_able_tixian, "field 'tv_able_tixian'"), R.id.tv_able_tixian, "field 'tv_able_tixian'");
    target.tv_yestodaymoney = finder.castView(finder.findRequiredView(source, R.id.tv_yestodaymoney, "field 'tv_yestodaymoney'"), R.id.tv_yestodaymoney, "field 'tv_yestodaymoney'");
    target.tv_shouyi_ratio = finder.castView(finder.findRequiredView(source, R.id.tv_shouyi_ratio, "field 'tv_shouyi_ratio'"), R.id.tv_shouyi_ratio, "field 'tv_shouyi_ratio'");
    target.mine_rl_attestation = finder.castView(finder.findRequiredView(source, R.id.mine_rl_attestation, "field 'mine_rl_attestation'"), R.id.mine_rl_attestation, "field 'mine_rl_attestation'");
    target.mine_rl_card = finder.castView(finder.findRequiredView(source, R.id.mine_rl_card, "field 'mine_rl_card'"), R.id.mine_rl_card, "field 'mine_rl_card'");
    target.mine_rl_user = finder.castView(finder.findRequiredView(source, R.id.mine_rl_user, "field 'mine_rl_user'"), R.id.mine_rl_user, "field 'mine_rl_user'");
    // One local is reused for each clickable view, because the view has to be kept for the
    // listener and the unbinder after it is assigned.
    View view;
    // The description names both the field and the handler, since a missing id breaks both.
    view = finder.findRequiredView(source, R.id.mHuzhuan, "field 'mHuzhuan' and method 'onViewClicked'");
    target.mHuzhuan = finder.castView(view, R.id.mHuzhuan, "field 'mHuzhuan'");
    // Kept so that `unbind` can clear this listener later.
    unbinder.mHuzhuanView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so the handler does not run
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the no-argument `onViewClicked`. `mChangeOut` and `mChangeInTo` call the
        // overload that takes the view and switches on its id.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.info, "field 'info' and method 'onClicked'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    unbinder.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mChangeOut, "field 'mChangeOut' and method 'onViewClicked'");
    target.mChangeOut = finder.castView(view, R.id.mChangeOut, "field 'mChangeOut'");
    unbinder.mChangeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mChangeInTo, "field 'mChangeInTo' and method 'onViewClicked'");
    target.mChangeInTo = finder.castView(view, R.id.mChangeInTo, "field 'mChangeInTo'");
    unbinder.mChangeInToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id `iv_eye_open`. No listener is attached here, because the
    // activity's `initClick` sets one.
    target.mIvEyes = finder.castView(finder.findRequiredView(source, R.id.iv_eye_open, "field 'mIvEyes'"), R.id.iv_eye_open, "field 'mIvEyes'");
    view = finder.findRequiredView(source, R.id.mMoneyCenterShow, "field 'mMoneyCenterShow' and method 'onView1Clicked'");
    target.mMoneyCenterShow = finder.castView(view, R.id.mMoneyCenterShow, "field 'mMoneyCenterShow'");
    unbinder.mMoneyCenterShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView1Clicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clicked views until `unbind`. A null target marks bindings that have
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends AccountMoneyActivity> implements Unbinder {
    private T target;

    /**
     * The views below are set only inside `bind`, which assigns all five before it returns.
     */
    View mHuzhuanView;

    View infoView;

    View mChangeOutView;

    View mChangeInToView;

    View mMoneyCenterShowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard against a second call cannot be bypassed. The target is nulled only
     * after the fields are cleared, so a second call throws.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each click view has its listener removed before its target field is nulled. This relies on
     * `bind` having filled every stored view.
     */
    protected void unbind(T target) {
      target.iv_back = null;
      target.balanceBill = null;
      target.tv_money = null;
      target.tv_earnings = null;
      target.tv_able_tixian = null;
      target.tv_yestodaymoney = null;
      target.tv_shouyi_ratio = null;
      target.mine_rl_attestation = null;
      target.mine_rl_card = null;
      target.mine_rl_user = null;
      mHuzhuanView.setOnClickListener(null);
      target.mHuzhuan = null;
      infoView.setOnClickListener(null);
      target.info = null;
      mChangeOutView.setOnClickListener(null);
      target.mChangeOut = null;
      mChangeInToView.setOnClickListener(null);
      target.mChangeInTo = null;
      target.mIvEyes = null;
      mMoneyCenterShowView.setOnClickListener(null);
      target.mMoneyCenterShow = null;
    }
  }
}
