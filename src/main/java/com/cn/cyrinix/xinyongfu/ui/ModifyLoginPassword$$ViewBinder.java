/*
 * Binds the seven views of the login-password screen into the activity's fields and hands back an
 * unbinder that clears them later. bind looks up each view by its resource id in the given source,
 * casts it to the field's type and assigns it. Butter Knife's findRequiredView throws when the
 * layout lacks an id, and the field name in the message says which one. InnerUnbinder keeps the
 * target until unbind is called, and a second call then throws.
 */
package com.cn.cyrinix.xinyongfu.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ModifyLoginPassword$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.ModifyLoginPassword> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and only holds the target; createUnbinder is
    // protected, so a subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.et_old_password = finder.castView(finder.findRequiredView(source, R.id.et_old_password, "field 'et_old_password'"), R.id.et_old_password, "field 'et_old_password'");
    target.et_new_password_first = finder.castView(finder.findRequiredView(source, R.id.et_new_password_first, "field 'et_new_password_first'"), R.id.et_new_password_first, "field 'et_new_password_first'");
    target.et_new_password_second = finder.castView(finder.findRequiredView(source, R.id.et_new_password_second, "field 'et_new_password_second'"), R.id.et_new_password_second, "field 'et_new_password_second'");
    target.tv_forget_password = finder.castView(finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'"), R.id.tv_forget_password, "field 'tv_forget_password'");
    target.btn_modify_login_password = finder.castView(finder.findRequiredView(source, R.id.btn_modify_login_password, "field 'btn_modify_login_password'"), R.id.btn_modify_login_password, "field 'btn_modify_login_password'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.llTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    return unbinder;
  }

  /** Creates the unbinder for the given target. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind runs; a null target doubles as the flag that the
   * bindings are gone.
   */
  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.ModifyLoginPassword> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference makes a repeated unbind call hit the IllegalStateException above
      // instead of nulling the fields twice.
      this.target = null;
    }

    /**
     * Nulls the same seven fields that bind assigns, so the activity drops its references to its
     * views.
     */
    protected void unbind(T target) {
      target.et_old_password = null;
      target.et_new_password_first = null;
      target.et_new_password_second = null;
      target.tv_forget_password = null;
      target.btn_modify_login_password = null;
      target.ivBack = null;
      target.llTitle = null;
    }
  }
}
