/*
 * Connects the activity's view fields to the views in its layout and wires the mChose click to
 * onViewClicked, returning an unbinder that undoes both. bind must run before the activity touches
 * those fields. It looks up each view as required, casts it to the field's type and assigns it.
 * The unbinder keeps the mChose view so that unbind can detach its listener and null every bound
 * field.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class AccountbalancerechargeActivity$$ViewBinder<T extends AccountbalancerechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the mChose view can be recorded on it during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131231634, "field 'back'");
    target.back = finder.castView(view, 2131231634, "field 'back'");
    view = finder.findRequiredView(source, R.id.input_money, "field 'input_money'");
    target.input_money = finder.castView(view, R.id.input_money, "field 'input_money'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, 2131231643, "field 'mBankIcon'");
    target.mBankIcon = finder.castView(view, 2131231643, "field 'mBankIcon'");
    view = finder.findRequiredView(source, 2131231646, "field 'mBankName'");
    target.mBankName = finder.castView(view, 2131231646, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.mChose, "field 'mChose' and method 'onViewClicked'");
    target.mChose = finder.castView(view, R.id.mChose, "field 'mChose'");
    unbinder.mChoseView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener keeps a quick burst of taps from invoking onViewClicked more
        // than once.
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass of this binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AccountbalancerechargeActivity> implements Unbinder {
    private T target;

    View mChoseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first unbind, so a
      // second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.back = null;
      target.input_money = null;
      target.submit = null;
      target.mBankIcon = null;
      target.mBankName = null;

      // The listener is detached through the view stored during bind, since target.mChose is
      // nulled on the next line.
      mChoseView.setOnClickListener(null);
      target.mChose = null;
    }
  }
}
