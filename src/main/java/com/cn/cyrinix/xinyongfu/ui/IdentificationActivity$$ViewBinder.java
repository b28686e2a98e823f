/*
 * Binds IdentificationActivity's annotated views and click handlers and returns an unbinder that
 * undoes the binding. bind looks up each required view by id in source, casts it and stores it on
 * the target. The two clickable views, mSendCode and mCardList, also get debouncing listeners that
 * call onViewClicked and onView2Clicked. InnerUnbinder keeps those two views so unbind can remove
 * their listeners, then clears every bound field on the target.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class IdentificationActivity$$ViewBinder<T extends IdentificationActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call is given a description naming the field or method, so a missing id
   * fails with that text. The clickable views are cast once for the field and kept raw on the
   * unbinder for later listener removal.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rlIdentifi = finder.castView(finder.<View>findRequiredView(source, R.id.rl_identifi, "field 'rlIdentifi'"), R.id.rl_identifi, "field 'rlIdentifi'");
    target.mBankPhoneNumber = finder.castView(finder.<View>findRequiredView(source, R.id.mBankPhoneNumber, "field 'mBankPhoneNumber'"), R.id.mBankPhoneNumber, "field 'mBankPhoneNumber'");
    target.mSmsEt = finder.castView(finder.<View>findRequiredView(source, R.id.mSmsEt, "field 'mSmsEt'"), R.id.mSmsEt, "field 'mSmsEt'");
    View view;
    view = finder.findRequiredView(source, R.id.mSendCode, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = finder.castView(view, R.id.mSendCode, "field 'mSendCode'");
    unbinder.sendCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mCardList, "field 'mCardList' and method 'onView2Clicked'");
    target.mCardList = finder.castView(view, R.id.mCardList, "field 'mCardList'");
    unbinder.cardListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView2Clicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IdentificationActivity> implements Unbinder {
    private T target;

    View sendCodeView;

    View cardListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of clearing again. The target reference is nulled only
      // after every field and listener has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rlIdentifi = null;
      target.mBankPhoneNumber = null;
      target.mSmsEt = null;
      sendCodeView.setOnClickListener(null);
      target.mSendCode = null;
      cardListView.setOnClickListener(null);
      target.mCardList = null;
    }
  }
}
