/*
 * Binds three views of the shop photo album screen onto that activity's fields by resource id, and
 * returns an unbinder that clears them again. bind looks up each required view through the Finder
 * and casts it to the field's type. The InnerUnbinder it returns holds the target until unbind
 * sets the same three fields to null.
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

public class ShopPhotoAlbumActivity$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.ShopPhotoAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    target.recyleShopImage = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyle_shop_image, "field 'recyleShopImage'"), R.id.recyle_shop_image, "field 'recyleShopImage'");
    target.ivBackParticulars = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'"), R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    return inner;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own unbinder subclass that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.ShopPhotoAlbumActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call on the same unbinder throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyleShopImage = null;
      target.ivBackParticulars = null;
      target.refresh = null;
    }
  }
}
