/*
 * Binds the activate button and the back container of ApplyforSuccessActivity to its fields and
 * returns an unbinder that nulls both again.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ApplyforSuccessActivity$$ViewBinder<T extends ApplyforSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // Each view must exist in source and be castable to the field's type, or binding fails with an
    // error that names the field.
    target.bt_activate = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_activate, "field 'bt_activate'"), R.id.bt_activate, "field 'bt_activate'");
    target.iv_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ApplyforSuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears the fields; later calls throw because target has been set to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.bt_activate = null;
      target.iv_back = null;
    }
  }
}
