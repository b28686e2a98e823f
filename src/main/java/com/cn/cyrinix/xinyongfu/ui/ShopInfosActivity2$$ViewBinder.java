/*
 * Binds the back button and the two tab icons of ShopInfosActivity2 to their fields by id, and
 * returns an unbinder that sets them back to null. bind must finish before the activity registers
 * click listeners on these fields. The unbinder can be used once, and a second unbind throws.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class ShopInfosActivity2$$ViewBinder<T extends ShopInfosActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShopInfosActivity2$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name in its message if the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_shopInfos, "field 'ivShopInfos'");
    target.ivShopInfos = finder.castView(view, R.id.iv_shopInfos, "field 'ivShopInfos'");
    view = finder.findRequiredView(source, R.id.iv_commodityInfos, "field 'ivCommodityInfos'");
    target.ivCommodityInfos = finder.castView(view, R.id.iv_commodityInfos, "field 'ivCommodityInfos'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopInfosActivity2> implements Unbinder {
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

    protected void unbind(T target) {
      target.ivBack = null;
      target.ivShopInfos = null;
      target.ivCommodityInfos = null;
    }
  }
}
