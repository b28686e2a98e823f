/*
 * Connects the views of MobileApproveActivity to its package-visible fields and clears them again.
 * bind looks up each required view in source by its id, casts it to the field's type and assigns
 * it to target. It then returns an InnerUnbinder that holds target until unbind is called. Fields
 * and unbind must stay in step with the activity's layout ids, or binding fails at runtime.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class MobileApproveActivity$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.MobileApproveActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it holds the same target that the fields are
    // written to.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails at once if the id is absent from source. The text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.return_rl_title, "field 'returnRlTitle'");
    target.returnRlTitle = finder.castView(view, R.id.return_rl_title, "field 'returnRlTitle'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.tv_mobile_address, "field 'tvMobileAddress'");
    target.tvMobileAddress = finder.castView(view, R.id.tv_mobile_address, "field 'tvMobileAddress'");
    view = finder.findRequiredView(source, R.id.et_mobile_pass, "field 'etMobilePass'");
    target.etMobilePass = finder.castView(view, R.id.et_mobile_pass, "field 'etMobilePass'");
    view = finder.findRequiredView(source, R.id.bt_btn, "field 'btBtn'");
    target.btBtn = finder.castView(view, R.id.bt_btn, "field 'btBtn'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.MobileApproveActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds its views. A field
     * added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.returnRlTitle = null;
      target.etMobile = null;
      target.tvMobileAddress = null;
      target.etMobilePass = null;
      target.btBtn = null;
    }
  }
}
