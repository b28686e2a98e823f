/*
 * Binds the activity's four required views by id into its fields and routes clicks on next to
 * onViewClicked through a debouncing listener. bind returns an InnerUnbinder that keeps the next
 * view, so unbind can detach that listener and null every bound field. A second unbind throws,
 * because the target has already been cleared.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class AbleBankActivity$$ViewBinder<T extends AbleBankActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the source, so each of these fields is
    // non-null once bind returns.
    target.ivBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.linearLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
    target.recyle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyle, "field 'recyle'"), R.id.recyle, "field 'recyle'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = (RelativeLayout) finder.castView(view, R.id.next, "field 'next'");
    // Stored on the unbinder so that unbind can remove the click listener from this exact view.
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AbleBankActivity> implements Unbinder {
    private T target;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBack = null;
      target.linearLayout = null;
      target.recyle = null;
      nextView.setOnClickListener(null);
      target.next = null;
    }
  }
}
