/*
 * Binds the back button and the WebView of SesameIntegralActivity to their fields, and returns an
 * unbinder that clears both; unbind may run only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class SesameIntegralActivity$$ViewBinder<T extends SesameIntegralActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.ivBackParticulars = finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    // The layout id sesame_webview differs from the field name, so the description names the
    // field, webview, for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.sesame_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.sesame_webview, "field 'webview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SesameIntegralActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind set, so the activity no longer refers to its views.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.webview = null;
    }
  }
}
