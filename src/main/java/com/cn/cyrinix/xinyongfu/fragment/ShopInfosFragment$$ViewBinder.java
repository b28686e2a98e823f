/*
 * Connects ShopInfosFragment's four ButterKnife fields to views in an inflated layout and later
 * clears them. bind looks up each id in source through the Finder, casts the view to the field's
 * type and assigns it, then returns an InnerUnbinder that holds the target. unbind nulls the same
 * four fields and drops the target, so a second unbind throws.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ShopInfosFragment$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.fragment.ShopInfosFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field when the id is absent, so the
    // source layout must contain all four ids.
    target.recommendRecyle = finder.castView(finder.findRequiredView(source, R.id.recommend_recyle, "field 'recommendRecyle'"), R.id.recommend_recyle, "field 'recommendRecyle'");
    target.ivShoucang = finder.castView(finder.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang'"), R.id.iv_shoucang, "field 'ivShoucang'");
    target.btGoPay = finder.castView(finder.findRequiredView(source, R.id.bt_goPay, "field 'btGoPay'"), R.id.bt_goPay, "field 'btGoPay'");
    target.tvNoRecommend = finder.castView(finder.findRequiredView(source, R.id.tv_no_recommend, "field 'tvNoRecommend'"), R.id.tv_no_recommend, "field 'tvNoRecommend'");
    return unbinder;
  }

  /**
   * Kept apart from bind so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.fragment.ShopInfosFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, since the field is nulled after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.recommendRecyle = null;
      target.ivShoucang = null;
      target.btGoPay = null;
      target.tvNoRecommend = null;
    }
  }
}
