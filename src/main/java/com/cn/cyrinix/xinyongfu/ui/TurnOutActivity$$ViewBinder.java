/*
 * Binds the nine views that TurnOutActivity declares to the views in its inflated layout, and
 * returns an unbinder that clears those same fields again. bind looks up each view in source
 * through the Finder, casts it to the field's type and assigns it. createUnbinder lets a subclass
 * supply its own unbinder. The unbinder holds the target until unbind runs once; after that the
 * target is dropped, so a second call throws.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.view.WaterRevealLayout;

public class TurnOutActivity$$ViewBinder<T extends TurnOutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, so it already refers to target, and it is
    // returned only if every lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps. First a required lookup by id, where the quoted text names the
    // field in the error if the view is absent. Then a cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.choose_pay, "field 'choose_pay'");
    target.choose_pay = finder.castView(view, R.id.choose_pay, "field 'choose_pay'");
    view = finder.findRequiredView(source, R.id.input_money, "field 'input_money'");
    target.input_money = finder.castView(view, R.id.input_money, "field 'input_money'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.water, "field 'water'");
    target.water = finder.castView(view, R.id.water, "field 'water'");
    view = finder.findRequiredView(source, 2131230903, "field 'banl_name'");
    target.banl_name = finder.castView(view, 2131230903, "field 'banl_name'");
    view = finder.findRequiredView(source, 2131230904, "field 'bankcardcode'");
    target.bankcardcode = finder.castView(view, 2131230904, "field 'bankcardcode'");
    view = finder.findRequiredView(source, R.id.choosebank, "field 'choosebank'");
    target.choosebank = finder.castView(view, R.id.choosebank, "field 'choosebank'");
    view = finder.findRequiredView(source, 2131231539, "field 'll_bank_infos'");
    target.ll_bank_infos = finder.castView(view, 2131231539, "field 'll_bank_infos'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TurnOutActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder object stays
      // alive.
      target = null;
    }

    protected void unbind(T target) {
      // Clears the same nine fields that bind assigned, so the target holds no view references
      // after unbinding.
      target.back = null;
      target.choose_pay = null;
      target.input_money = null;
      target.submit = null;
      target.water = null;
      target.banl_name = null;
      target.bankcardcode = null;
      target.choosebank = null;
      target.ll_bank_infos = null;
    }
  }
}
