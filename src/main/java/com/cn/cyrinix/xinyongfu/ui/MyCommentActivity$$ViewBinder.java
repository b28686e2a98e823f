/*
 * Binds four views of a MyCommentActivity to its fields and returns an object that clears those
 * fields again. bind first gets an unbinder from createUnbinder. It then looks up each required
 * view by resource id through the Finder, casts it to the field's type and assigns it. Calling
 * unbind on the returned object later sets the same four fields back to null.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class MyCommentActivity$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.MyCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set. createUnbinder is protected, so a subclass
    // can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivBackParticulars = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'"), R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.linearLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
    target.recyle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyle, "field 'recyle'"), R.id.recyle, "field 'recyle'");
    target.tvAllComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment'"), R.id.tv_all_comment, "field 'tvAllComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.MyCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here rather than
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.linearLayout = null;
      target.recyle = null;
      target.tvAllComment = null;
    }
  }
}
