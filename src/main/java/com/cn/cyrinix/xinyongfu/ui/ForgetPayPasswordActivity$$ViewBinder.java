/*
 * Binds the forgot-pay-password screen's views into its activity's fields, and later clears them.
 * bind looks up each of ten required views in the source by resource id, casts each one to its
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target. Calling unbind on that object later sets the same ten fields back to null.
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

public class ForgetPayPasswordActivity$$ViewBinder<T extends ForgetPayPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built through the overridable createUnbinder before any lookup, so a
    // subclass can return its own InnerUnbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception that names the quoted field when the id is absent
    // from the source, so every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.ivBackParticulars = finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    view = finder.findRequiredView(source, R.id.user_mobile, "field 'userMobile'");
    target.userMobile = finder.castView(view, R.id.user_mobile, "field 'userMobile'");
    view = finder.findRequiredView(source, R.id.user_bank, "field 'userBank'");
    target.userBank = finder.castView(view, R.id.user_bank, "field 'userBank'");
    view = finder.findRequiredView(source, R.id.et_bankdard, "field 'etBankdard'");
    target.etBankdard = finder.castView(view, R.id.et_bankdard, "field 'etBankdard'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");
    view = finder.findRequiredView(source, R.id.cnjncvdk, "field 'cnjncvdk'");
    target.cnjncvdk = finder.castView(view, R.id.cnjncvdk, "field 'cnjncvdk'");
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'etSmscode'");
    target.etSmscode = finder.castView(view, R.id.et_smscode, "field 'etSmscode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.bt_btn, "field 'btBtn'");
    target.btBtn = finder.castView(view, R.id.bt_btn, "field 'btBtn'");
    view = finder.findRequiredView(source, R.id.get_sms, "field 'getSms'");
    target.getSms = finder.castView(view, R.id.get_sms, "field 'getSms'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPayPasswordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can clear the
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after the fields are nulled is what makes the next call hit the
      // check above.
      target = null;
    }

    /**
     * Must clear the same set of fields that bind assigns, or a cleared screen would keep
     * references to its old views.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.userMobile = null;
      target.userBank = null;
      target.etBankdard = null;
      target.etIdcard = null;
      target.cnjncvdk = null;
      target.etSmscode = null;
      target.etPassword = null;
      target.btBtn = null;
      target.getSms = null;
    }
  }
}
