/*
 * Looks up four required views of a Remaining_Manager_Money screen by resource id, casts each to
 * its field type and stores it on the target, then returns an unbinder that later nulls those same
 * fields. bind must run after the target's layout has been set, because every lookup is required
 * and fails when its id is not found in source.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Remaining_Manager_Money$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.Remaining_Manager_Money> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.linearLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return an InnerUnbinder subclass that
   * clears extra fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.Remaining_Manager_Money> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of passing quietly, because target is set to null
      // after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind sets, so any field added to bind needs a matching
     * null here.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.linearLayout = null;
      target.recyclerView = null;
      target.refresh = null;
    }
  }
}
