/*
 * Binds AddBankForFYActivity's back layout, add icon and bank list through ButterKnife, finding
 * each required view by id and casting it into the activity's field. No listeners are attached
 * here, because the activity wires its own clicks. As a result, the InnerUnbinder only nulls the
 * three fields.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class AddBankForFYActivity$$ViewBinder<T extends AddBankForFYActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The id iv_back is cast to a RelativeLayout to match the activity's field type; a view of
    // another type with that id would make castView fail.
    target.iv_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.return_tv_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.return_tv_add, "field 'return_tv_add'"), R.id.return_tv_add, "field 'return_tv_add'");
    target.lv_return_bank = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_return_bank, "field 'lv_return_bank'"), R.id.lv_return_bank, "field 'lv_return_bank'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddBankForFYActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iv_back = null;
      target.return_tv_add = null;
      target.lv_return_bank = null;
    }
  }
}
