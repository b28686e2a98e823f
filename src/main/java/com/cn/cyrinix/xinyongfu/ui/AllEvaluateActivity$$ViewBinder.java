/*
 * Binds AllEvaluateActivity's fields by view id through ButterKnife's Finder. Four views are only
 * assigned, while mBtnAll and mBtnPic also get debouncing click listeners that forward to
 * onViewClicked. The returned InnerUnbinder keeps both button views so unbind can detach their
 * listeners and null every bound field.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class AllEvaluateActivity$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.AllEvaluateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error.
    target.ivShopInfos = finder.castView(finder.findRequiredView(source, R.id.iv_shopInfos, "field 'ivShopInfos'"), R.id.iv_shopInfos, "field 'ivShopInfos'");
    target.ivCommodityInfos = finder.castView(finder.findRequiredView(source, R.id.iv_commodityInfos, "field 'ivCommodityInfos'"), R.id.iv_commodityInfos, "field 'ivCommodityInfos'");
    target.flFragment = finder.castView(finder.findRequiredView(source, R.id.fl_fragment, "field 'flFragment'"), R.id.fl_fragment, "field 'flFragment'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    View view;
    view = finder.findRequiredView(source, R.id.mBtnAll, "field 'mBtnAll' and method 'onViewClicked'");
    target.mBtnAll = finder.castView(view, R.id.mBtnAll, "field 'mBtnAll'");
    // Kept so unbind can clear this listener after the target field is nulled.
    unbinder.mBtnAllView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBtnPic, "field 'mBtnPic' and method 'onViewClicked'");
    target.mBtnPic = finder.castView(view, R.id.mBtnPic, "field 'mBtnPic'");
    unbinder.mBtnPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.AllEvaluateActivity> implements Unbinder {
    private T target;

    View mBtnAllView;

    View mBtnPicView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivShopInfos = null;
      target.ivCommodityInfos = null;
      target.flFragment = null;
      target.ivBack = null;
      mBtnAllView.setOnClickListener(null);
      target.mBtnAll = null;
      mBtnPicView.setOnClickListener(null);
      target.mBtnPic = null;
    }
  }
}
