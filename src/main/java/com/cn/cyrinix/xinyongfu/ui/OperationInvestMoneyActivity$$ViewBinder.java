/*
 * Wires OperationInvestMoneyActivity's layout views into its fields and sends clicks on the
 * recharge and withdraw views to one handler, onView1Clicked. bind looks up each required view in
 * the source, casts it to the field's type and stores it on the target. It keeps the two clickable
 * views inside the unbinder so their listeners can be removed later. The returned unbinder holds
 * the target until unbind is called once, which detaches both listeners and nulls every bound
 * field.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class OperationInvestMoneyActivity$$ViewBinder<T extends OperationInvestMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.tv_invest_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_invest_money, "field 'tv_invest_money'"), R.id.tv_invest_money, "field 'tv_invest_money'");
    View view;
    view = finder.findRequiredView(source, R.id.mRecharge, "field 'mRecharge' and method 'onView1Clicked'");
    target.mRecharge = finder.castView(view, R.id.mRecharge, "field 'mRecharge'");
    // Kept on the unbinder so unbind can detach the listener from the view itself, whatever later
    // happens to the target's field.
    unbinder.rechargeView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive while an earlier one is still
    // pending, so a quick double tap reaches onView1Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView1Clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mPutForward, "field 'mPutForward' and method 'onView1Clicked'");
    target.mPutForward = finder.castView(view, R.id.mPutForward, "field 'mPutForward'");
    unbinder.putForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView1Clicked(p0);
      }
    });
    target.mIvEyes = finder.castView((View) finder.findRequiredView(source, R.id.mIvEyes, "field 'mIvEyes'"), R.id.mIvEyes, "field 'mIvEyes'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OperationInvestMoneyActivity> implements Unbinder {
    private T target;

    View rechargeView;

    View putForwardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a second call fail instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iv_back = null;
      target.tv_invest_money = null;
      rechargeView.setOnClickListener(null);
      target.mRecharge = null;
      putForwardView.setOnClickListener(null);
      target.mPutForward = null;
      target.mIvEyes = null;
    }
  }
}
