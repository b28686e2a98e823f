/*
 * Binds the WebView and close control of MobileApproveSms to its fields and clears them
 * afterwards. bind requires both ids in source, casts each view to its field type and returns an
 * unbinder that holds target. A second unbind throws because target is already null.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class MobileApproveSms$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.MobileApproveSms>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the returned unbinder refers to the same target the fields are set on.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mobile_webview, "field 'mobileWebview'");
    target.mobileWebview = finder.castView(view, R.id.mobile_webview, "field 'mobileWebview'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.MobileApproveSms> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields bind sets, here the WebView and the close control.
     */
    protected void unbind(T target) {
      target.mobileWebview = null;
      target.ivClose = null;
    }
  }
}
