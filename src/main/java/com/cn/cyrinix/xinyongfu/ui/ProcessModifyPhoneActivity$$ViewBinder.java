/*
 * Looks up five views in the layout source and assigns them to fields of a
 * ProcessModifyPhoneActivity, then returns an unbinder that later sets those same fields back to
 * null. bind has to run after the layout is inflated, because each findRequiredView call fails
 * when its id is absent. The InnerUnbinder keeps the target only until its first unbind.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ProcessModifyPhoneActivity$$ViewBinder<T extends ProcessModifyPhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.ivBackParticulars = (RelativeLayout) finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    view = finder.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone'");
    target.etNewPhone = (EditText) finder.castView(view, R.id.et_new_phone, "field 'etNewPhone'");
    view = finder.findRequiredView(source, R.id.et_secure_code, "field 'etSecureCode'");
    target.etSecureCode = (EditText) finder.castView(view, R.id.et_secure_code, "field 'etSecureCode'");
    view = finder.findRequiredView(source, R.id.btn_secure_code, "field 'btnSecureCode'");
    target.btnSecureCode = (Button) finder.castView(view, R.id.btn_secure_code, "field 'btnSecureCode'");
    // The layout id btn_next12 is bound to the field btnNext, so the id and the field name differ
    // here.
    view = finder.findRequiredView(source, R.id.btn_next12, "field 'btnNext'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next12, "field 'btnNext'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProcessModifyPhoneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind. A field added to bind must also be cleared here,
     * or the activity's views stay referenced.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.etNewPhone = null;
      target.etSecureCode = null;
      target.btnSecureCode = null;
      target.btnNext = null;
    }
  }
}
