/*
 * Connects each view field of TransfeXinyongfuActivity1 to its view in the inflated layout and
 * later clears those fields again. bind looks up every id as a required view, casts it to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target. Calling unbind on that object sets the same nine fields back to null and drops its
 * reference, so a second call fails instead of running twice.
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

public class TransfeXinyongfuActivity1$$ViewBinder<T extends TransfeXinyongfuActivity1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after all nine lookups
    // succeed; a missing view or a view of the wrong type makes the finder throw instead.
    TransfeXinyongfuActivity1$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (TextView) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_phone2, "field 'et_phone2'");
    target.et_phone2 = (EditText) finder.castView(view, R.id.et_phone2, "field 'et_phone2'");
    view = finder.findRequiredView(source, R.id.et_money1, "field 'et_money1'");
    target.et_money1 = (EditText) finder.castView(view, R.id.et_money1, "field 'et_money1'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (RelativeLayout) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.transfer, "field 'transfer'");
    target.transfer = (Button) finder.castView(view, R.id.transfer, "field 'transfer'");
    // Field names do not always match the ids: tv_gathering_name fills name, and the id name fills
    // Realname further down.
    view = finder.findRequiredView(source, R.id.tv_gathering_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.tv_gathering_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_xing, "field 'iv_xing'");
    target.iv_xing = (ImageView) finder.castView(view, R.id.iv_xing, "field 'iv_xing'");
    view = finder.findRequiredView(source, R.id.transfer_record, "field 'transfer_record'");
    target.transfer_record = (TextView) finder.castView(view, R.id.transfer_record, "field 'transfer_record'");
    view = finder.findRequiredView(source, R.id.name, "field 'Realname'");
    target.Realname = (TextView) finder.castView(view, R.id.name, "field 'Realname'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder subtype without
   * rewriting bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TransfeXinyongfuActivity1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check turns a repeated call into an
      // IllegalStateException rather than a second pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity holds no view references once
     * unbinding has finished.
     */
    protected void unbind(T target) {
      target.et_phone = null;
      target.et_phone2 = null;
      target.et_money1 = null;
      target.iv_back = null;
      target.transfer = null;
      target.name = null;
      target.iv_xing = null;
      target.transfer_record = null;
      target.Realname = null;
    }
  }
}
