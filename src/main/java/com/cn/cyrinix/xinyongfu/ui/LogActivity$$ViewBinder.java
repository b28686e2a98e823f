/*
 * Fills LogActivity's view fields from the inflated layout and clears them again. bind looks up
 * each required view by id through the Finder, casts it to the field's declared type and assigns
 * it, then returns an InnerUnbinder that holds the activity. Calling unbind on that object sets
 * the same twelve fields back to null and refuses a second call.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LogActivity$$ViewBinder<T extends LogActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description such as "field 'phone'", so a missing or wrongly typed view
   * fails with a message naming the field. The unbinder is created before any field is assigned,
   * and the assignment order here matches the clearing order in unbind.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.logPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.log_password, "field 'logPassword'"), R.id.log_password, "field 'logPassword'");
    target.look = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.look, "field 'look'"), R.id.look, "field 'look'");
    target.loging = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loging, "field 'loging'"), R.id.loging, "field 'loging'");
    target.regist = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.regist, "field 'regist'"), R.id.regist, "field 'regist'");
    target.forgetpassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.forgetpassword, "field 'forgetpassword'"), R.id.forgetpassword, "field 'forgetpassword'");
    target.getsmscode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.getsmscode, "field 'getsmscode'"), R.id.getsmscode, "field 'getsmscode'");
    target.inputSmscode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.input_smscode, "field 'inputSmscode'"), R.id.input_smscode, "field 'inputSmscode'");
    target.getinputsmscode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.getinputsmscode, "field 'getinputsmscode'"), R.id.getinputsmscode, "field 'getinputsmscode'");
    target.ivDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"), R.id.iv_delete, "field 'ivDelete'");
    target.face = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.face, "field 'face'"), R.id.face, "field 'face'");
    target.llFather = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_father, "field 'llFather'"), R.id.ll_father, "field 'llFather'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder that also clears its
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LogActivity> implements Unbinder {
    /**
     * Goes to null after the first unbind; that null is the only marker that the bindings are
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null check and the reset always wrap the field clearing. A second call throws
     * IllegalStateException instead of touching the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the activity no longer holds its views after unbinding;
     * subclasses override this to clear more.
     */
    protected void unbind(T target) {
      target.phone = null;
      target.logPassword = null;
      target.look = null;
      target.loging = null;
      target.regist = null;
      target.forgetpassword = null;
      target.getsmscode = null;
      target.inputSmscode = null;
      target.getinputsmscode = null;
      target.ivDelete = null;
      target.face = null;
      target.llFather = null;
    }
  }
}
