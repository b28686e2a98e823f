/*
 * Binds five views of a Xinshou_Nvestrecord activity into its fields through ButterKnife's Finder,
 * and returns an Unbinder that later sets those same fields back to null. The Unbinder keeps the
 * target until unbind runs, then drops it, so it can be used only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Xinshou_Nvestrecord$$ViewBinder<T extends Xinshou_Nvestrecord> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any field is assigned, and it keeps its own reference to the
    // target.
    InnerUnbinder<T> viewBinder = createUnbinder(target);
    // findRequiredView fails if the id is absent from the source. castView checks the view type.
    // The quoted field name labels the error message.
    target.iv_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.resultRlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.result_rl_title, "field 'resultRlTitle'"), R.id.result_rl_title, "field 'resultRlTitle'");
    target.licaiRecyleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.licai_recyleview, "field 'licaiRecyleview'"), R.id.licai_recyleview, "field 'licaiRecyleview'");
    target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    return viewBinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Xinshou_Nvestrecord> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing the target after the first call makes any second call throw, so the field
      // clearing runs once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields assigned in bind, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.iv_back = null;
      target.tvTitle = null;
      target.resultRlTitle = null;
      target.licaiRecyleview = null;
      target.refresh = null;
    }
  }
}
