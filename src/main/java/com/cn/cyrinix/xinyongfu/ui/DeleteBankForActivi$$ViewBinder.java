/*
 * Butter Knife view binder for DeleteBankForActivi. bind finds the iv_back and lv_return_bank
 * views in the source, casts them and stores them in the target's fields, then returns an
 * InnerUnbinder that nulls those same fields. findRequiredView throws when an id is missing from
 * the layout, so both ids must exist.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class DeleteBankForActivi$$ViewBinder<T extends DeleteBankForActivi> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.lv_return_bank = finder.castView(finder.findRequiredView(source, R.id.lv_return_bank, "field 'lv_return_bank'"), R.id.lv_return_bank, "field 'lv_return_bank'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DeleteBankForActivi> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is cleared after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iv_back = null;
      target.lv_return_bank = null;
    }
  }
}
