/*
 * Binds the single RecyclerView with id iv_commodity_recyle into CommodityInfosFragment and
 * returns an unbinder that nulls that field again. findRequiredView fails when the id is missing
 * from the source view, and unbind may be called only once: a second call throws
 * IllegalStateException.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class CommodityInfosFragment$$ViewBinder<T extends CommodityInfosFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivCommodityRecyle = finder.castView(finder.<View>findRequiredView(source, R.id.iv_commodity_recyle, "field 'ivCommodityRecyle'"), R.id.iv_commodity_recyle, "field 'ivCommodityRecyle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommodityInfosFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and releases the fragment.
      target = null;
    }

    protected void unbind(T target) {
      target.ivCommodityRecyle = null;
    }
  }
}
