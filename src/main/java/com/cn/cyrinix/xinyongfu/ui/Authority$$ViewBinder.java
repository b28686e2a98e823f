/*
 * Binds three views of Authority, namely the back container, the title container and the button,
 * and returns an unbinder that clears them.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class Authority$$ViewBinder<T extends Authority> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    target.ivBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    // returnRlTitle is required like the others, so the layout must contain return_rl_title even
    // though Authority gives listeners only to ivBack and btBtn.
    target.returnRlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.return_rl_title, "field 'returnRlTitle'"), R.id.return_rl_title, "field 'returnRlTitle'");
    target.btBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_btn, "field 'btBtn'"), R.id.bt_btn, "field 'btBtn'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Authority> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; a second call throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBack = null;
      target.returnRlTitle = null;
      target.btBtn = null;
    }
  }
}
