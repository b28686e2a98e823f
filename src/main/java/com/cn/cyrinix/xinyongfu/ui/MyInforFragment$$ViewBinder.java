/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found by id in the
 * source, and returns an unbinder that nulls the same two fields. findRequiredView fails with the
 * quoted field name when a view is missing, and castView checks that the view has the field's
 * type. An unbinder can clear the fields only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInforFragment$$ViewBinder<T extends MyInforFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinder = createUnbinder(target);
    target.videoRecyleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.video_recyleview, "field 'videoRecyleview'"), R.id.video_recyleview, "field 'videoRecyleview'");
    target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    return viewBinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyInforFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // touching a fragment that has already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.videoRecyleview = null;
      target.refresh = null;
    }
  }
}
