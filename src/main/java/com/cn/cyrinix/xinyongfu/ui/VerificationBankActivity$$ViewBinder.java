/*
 * Fills eleven view fields of a VerificationBankActivity and later clears them, using
 * ButterKnife's Finder and Unbinder. bind looks up each view by resource id in source, casts it to
 * the field's type and writes it straight into the target. It then returns an InnerUnbinder
 * holding that target. Calling unbind on the result nulls the same eleven fields and drops the
 * reference, and may be called once only.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VerificationBankActivity$$ViewBinder<T extends VerificationBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through the overridable createUnbinder, so a
    // subclass can return its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. The quoted field description is what Finder reports when the id is
    // missing or the view has the wrong type, so bind throws at the first such view.
    view = finder.findRequiredView(source, R.id.tv_title_iden, "field 'tvTitleIden'");
    target.tvTitleIden = (TextView) finder.castView(view, R.id.tv_title_iden, "field 'tvTitleIden'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (RelativeLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.circle2, "field 'circle2'");
    target.circle2 = (CircleImageView) finder.castView(view, R.id.circle2, "field 'circle2'");
    view = finder.findRequiredView(source, R.id.tvLine1, "field 'tvLine1'");
    target.tvLine1 = (TextView) finder.castView(view, R.id.tvLine1, "field 'tvLine1'");
    view = finder.findRequiredView(source, R.id.tvLine2, "field 'tvLine2'");
    target.tvLine2 = (TextView) finder.castView(view, R.id.tvLine2, "field 'tvLine2'");
    view = finder.findRequiredView(source, R.id.circle1, "field 'circle1'");
    target.circle1 = (CircleImageView) finder.castView(view, R.id.circle1, "field 'circle1'");
    view = finder.findRequiredView(source, R.id.circle3, "field 'circle3'");
    target.circle3 = (CircleImageView) finder.castView(view, R.id.circle3, "field 'circle3'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.rlCircle, "field 'rlCircle'");
    target.rlCircle = (LinearLayout) finder.castView(view, R.id.rlCircle, "field 'rlCircle'");
    view = finder.findRequiredView(source, R.id.iv_overturn, "field 'ivOverturn'");
    target.ivOverturn = (ImageView) finder.castView(view, R.id.iv_overturn, "field 'ivOverturn'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VerificationBankActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of nulling the fields again. target is cleared afterwards
      // so the unbinder no longer keeps the activity reachable.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null every field that bind assigned; a field left out here keeps pointing at its
     * view after unbind.
     */
    protected void unbind(T target) {
      target.tvTitleIden = null;
      target.llTitle = null;
      target.circle2 = null;
      target.tvLine1 = null;
      target.tvLine2 = null;
      target.circle1 = null;
      target.circle3 = null;
      target.tv1 = null;
      target.rlCircle = null;
      target.ivOverturn = null;
      target.btnNext = null;
    }
  }
}
