/*
 * Binds the seven view fields of TransfeXinyongfuActivity to their layout views and clears them
 * again. bind looks up each view by id in the source and assigns it to the target's
 * package-private field. It returns an InnerUnbinder that holds the target until unbind() nulls
 * those same fields.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

/**
 * Called through ButterKnife.bind(this) in the activity's onCreate, after setContentView, so that
 * every id can be found in the inflated layout.
 */
public class TransfeXinyongfuActivity$$ViewBinder<T extends TransfeXinyongfuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not of the field's type; the quoted field name goes into either error message.
    target.iv_xing = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_xing, "field 'iv_xing'"), R.id.iv_xing, "field 'iv_xing'");
    target.tv_gathering_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gathering_name, "field 'tv_gathering_name'"), R.id.tv_gathering_name, "field 'tv_gathering_name'");
    target.et_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    target.et_money = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_money, "field 'et_money'"), R.id.et_money, "field 'et_money'");
    target.transfer = (Button) finder.castView((View) finder.findRequiredView(source, R.id.transfer, "field 'transfer'"), R.id.transfer, "field 'transfer'");
    target.iv_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.transferrecord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.transferrecord, "field 'transferrecord'"), R.id.transferrecord, "field 'transferrecord'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TransfeXinyongfuActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reading into a local and nulling the field afterwards makes a second unbind() call throw
      // instead of silently clearing nothing.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Must null exactly the fields that bind assigned, so the activity holds no view references
     * after unbinding.
     */
    protected void unbind(final T target) {
      target.iv_xing = null;
      target.tv_gathering_name = null;
      target.et_phone = null;
      target.et_money = null;
      target.transfer = null;
      target.iv_back = null;
      target.transferrecord = null;
    }
  }
}
