/*
 * Generated Butter Knife binder for SubmitSuccessActivity: it finds the back layout and the submit
 * button by id, assigns them to the activity's fields, and returns an unbinder that clears them
 * once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SubmitSuccessActivity$$ViewBinder<T extends SubmitSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails if the id is absent, and castView checks that the view fits the
    // field type.
    view = finder.findRequiredView(source, R.id.iv_actionBar_left, "field 'ivActionBarLeft'");
    target.ivActionBarLeft = finder.castView(view, R.id.iv_actionBar_left, "field 'ivActionBarLeft'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubmitSuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls both bound fields so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.ivActionBarLeft = null;
      target.btSubmit = null;
    }
  }
}
