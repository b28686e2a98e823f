/*
 * Binds the six views of the pay-password screen into the activity's fields and returns an
 * unbinder that clears them again. Each lookup goes through findRequiredView, which throws with
 * the field name in its message when the layout lacks the id. castView then assigns the view with
 * the field's type. InnerUnbinder holds the target until its single permitted unbind call.
 */
package com.cn.cyrinix.xinyongfu.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ModifyPayPassword$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.ModifyPayPassword> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook that lets a subclass supply its own InnerUnbinder; it is
    // called before the lookups.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.et_old_password = finder.castView(finder.findRequiredView(source, R.id.et_old_password, "field 'et_old_password'"), R.id.et_old_password, "field 'et_old_password'");
    target.et_new_password_first = finder.castView(finder.findRequiredView(source, R.id.et_new_password_first, "field 'et_new_password_first'"), R.id.et_new_password_first, "field 'et_new_password_first'");
    target.et_new_password_second = finder.castView(finder.findRequiredView(source, R.id.et_new_password_second, "field 'et_new_password_second'"), R.id.et_new_password_second, "field 'et_new_password_second'");
    target.tv_forget_password = finder.castView(finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'"), R.id.tv_forget_password, "field 'tv_forget_password'");
    target.btn_modify_pay_password = finder.castView(finder.findRequiredView(source, R.id.btn_modify_pay_password, "field 'btn_modify_pay_password'"), R.id.btn_modify_pay_password, "field 'btn_modify_pay_password'");
    target.ivBackParticulars = finder.castView(finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'"), R.id.iv_back_particulars, "field 'ivBackParticulars'");
    return unbinder;
  }

  /** Creates the unbinder for the given target. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.ModifyPayPassword> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of quietly
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Mirrors bind field by field, nulling the six references so the activity no longer holds its
     * views.
     */
    protected void unbind(T target) {
      target.et_old_password = null;
      target.et_new_password_first = null;
      target.et_new_password_second = null;
      target.tv_forget_password = null;
      target.btn_modify_pay_password = null;
      target.ivBackParticulars = null;
    }
  }
}
