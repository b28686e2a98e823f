/*
 * Wires the four view fields of `MyCardBagActivity` to views found by id in `source`. Binding
 * fails if a required view is missing. It returns an unbinder that later nulls those fields.
 * `bind` must run before the activity touches the fields, and the unbinder can be used once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class MyCardBagActivity$$ViewBinder<T extends MyCardBagActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // `findRequiredView` looks the view up by id, and `castView` converts it to the field's type;
    // the quoted field name goes into the error raised when a lookup or cast fails.
    target.ivBackParticulars = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'"), R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.linearLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
    target.recycle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'"), R.id.recycle, "field 'recycle'");
    target.reNobody = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_nobody, "field 'reNobody'"), R.id.re_nobody, "field 'reNobody'");
    return unbinder;
  }

  /**
   * Kept as an overridable hook so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCardBagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second `unbind` call finds `target` already null and throws, so bindings clear only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields that `bind` set, releasing the view references.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.linearLayout = null;
      target.recycle = null;
      target.reNobody = null;
    }
  }
}
