/*
 * Wires the views of the ForgetPDActivity layout into its fields and hooks the back view to its
 * onViewClicked handler, using ButterKnife's Finder to look up each view by resource id and cast
 * it. bind fills the fields and returns an InnerUnbinder that keeps the target and the back view.
 * Calling unbind on that object nulls the fields and removes the click listener, and a second call
 * throws. bind must run after the layout is set, because every id here is looked up as required.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ForgetPDActivity$$ViewBinder<T extends ForgetPDActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each field is fetched as a required view and cast to its declared type. The quoted text
    // names the field, so a missing id or a wrong view type can be reported against it.
    target.forgetPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.forget_phone, "field 'forgetPhone'"), R.id.forget_phone, "field 'forgetPhone'");
    target.forgetSmscode = (EditText) finder.castView(finder.findRequiredView(source, R.id.forget_smscode, "field 'forgetSmscode'"), R.id.forget_smscode, "field 'forgetSmscode'");
    target.getsmscode = (TextView) finder.castView(finder.findRequiredView(source, R.id.getsmscode, "field 'getsmscode'"), R.id.getsmscode, "field 'getsmscode'");
    target.inputSmscode = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.input_smscode, "field 'inputSmscode'"), R.id.input_smscode, "field 'inputSmscode'");
    target.forgetPassword = (EditText) finder.castView(finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'"), R.id.forget_password, "field 'forgetPassword'");
    target.look = (ImageView) finder.castView(finder.findRequiredView(source, R.id.look, "field 'look'"), R.id.look, "field 'look'");
    target.ok = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ok, "field 'ok'"), R.id.ok, "field 'ok'");
    target.delete = (ImageView) finder.castView(finder.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'");
    // The activity has no field for back, so the unbinder keeps this reference and unbind can
    // later detach the listener.
    unbinder.back = (View) finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    unbinder.back.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbinding, after which target is null. That null is how a repeated
   * unbind is detected.
   */
  protected static class InnerUnbinder<T extends ForgetPDActivity> implements Unbinder {
    private T target;

    View back;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reading into a local and clearing the field afterwards makes this one-shot: a second call
      // finds null and throws IllegalStateException.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * This overridable step does the clearing itself, so the activity no longer references the
     * bound views afterwards.
     */
    protected void unbind(T target) {
      target.forgetPhone = null;
      target.forgetSmscode = null;
      target.getsmscode = null;
      target.inputSmscode = null;
      target.forgetPassword = null;
      target.look = null;
      target.ok = null;
      target.delete = null;

      back.setOnClickListener(null);
    }
  }
}
