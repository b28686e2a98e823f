/*
 * Connects AddBankActivity's layout to its fields. bind() finds each required view by id in the
 * source, casts it to the field's widget type and assigns it to the target. It also routes the
 * SMS-code button and the card-list text to the activity's two click methods. The returned
 * InnerUnbinder keeps those two views so that unbind() can detach their listeners and null every
 * field that bind() set. unbind() must follow bind(), and it may run only once.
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

public class AddBankActivity$$ViewBinder<T extends AddBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is not in the layout rather than returning null. The
    // description string names the field in that error, and castView reports a wrong widget type
    // the same way.
    target.mPhoneNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number, "field 'mPhoneNumber'"), R.id.et_phone_number, "field 'mPhoneNumber'");
    target.mEtSmsCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_sms_code, "field 'mEtSmsCode'"), R.id.et_sms_code, "field 'mEtSmsCode'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.get_sms_code, "field 'mGetSmsCode' and method 'onViewClicked'");
    target.mGetSmsCode = (Button) finder.castView(view, R.id.get_sms_code, "field 'mGetSmsCode'");
    // The target's field is nulled on unbind, so the unbinder keeps its own reference to this view
    // in order to remove the listener.
    unbinder.view2131231785 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.careraNext_cardlist, "field 'mCardList' and method 'onView1Clicked'");
    target.mCardList = (TextView) finder.castView(view, R.id.careraNext_cardlist, "field 'mCardList'");
    unbinder.view2131231700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onView1Clicked();
      }
    });
    // These views get no listener here; the activity's initlistener() registers the activity
    // itself as their click handler.
    target.iv_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.addCard_et_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.addCard_et_name, "field 'addCard_et_name'"), R.id.addCard_et_name, "field 'addCard_et_name'");
    target.addCard_et_number = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.addCard_et_number, "field 'addCard_et_number'"), R.id.addCard_et_number, "field 'addCard_et_number'");
    target.tv_bank_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_address, "field 'tv_bank_address'"), R.id.tv_bank_address, "field 'tv_bank_address'");
    target.addCard_btn_sure = (Button) finder.castView((View) finder.findRequiredView(source, R.id.addCard_btn_sure, "field 'addCard_btn_sure'"), R.id.addCard_btn_sure, "field 'addCard_btn_sure'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddBankActivity> implements Unbinder {
    private T target;

    View view2131231785;

    View view2131231700;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind() throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind(): it removes the listeners from the two stored views and resets every field
     * that bind() assigned to null.
     */
    protected void unbind(T target) {
      target.mPhoneNumber = null;
      target.mEtSmsCode = null;
      view2131231785.setOnClickListener(null);
      target.mGetSmsCode = null;
      view2131231700.setOnClickListener(null);
      target.mCardList = null;
      target.iv_back = null;
      target.addCard_et_name = null;
      target.addCard_et_number = null;
      target.tv_bank_address = null;
      target.addCard_btn_sure = null;
    }
  }
}
