/*
 * Binds the four views that AllPlanActivity uses to its fields and returns an Unbinder that clears
 * them again. bind looks up each id through the Finder, requires the view to exist and casts it to
 * the field's type. The inner unbinder nulls the same four fields, and it can do this only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllPlanActivity$$ViewBinder<T extends AllPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // has the wrong type; the quoted text names the field in either error.
    target.ivBackParticulars = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'"), R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.tvJibi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jibi, "field 'tvJibi'"), R.id.tv_jibi, "field 'tvJibi'");
    target.allListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.all_listView, "field 'allListView'"), R.id.all_listView, "field 'allListView'");
    target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllPlanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, because target is set to null after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear further fields; the list here must stay in step
     * with the four fields assigned in bind.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.tvJibi = null;
      target.allListView = null;
      target.refresh = null;
    }
  }
}
