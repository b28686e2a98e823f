/*
 * Binds the eight views that MonthReturnActivity declares as fields, and later clears them. bind
 * looks up each view by resource id through the Finder, casts it to the field's type and assigns
 * it, then returns an InnerUnbinder that holds the target. Calling unbind on that object sets the
 * same eight fields to null. bind must run before any of these fields is read, and the returned
 * Unbinder can clear the bindings only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

@SuppressWarnings("all")
public class MonthReturnActivity$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.MonthReturnActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can supply its own. It
    // only stores the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so each listed view must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'iv_back_particulars'");
    // castView checks the found view against the field's declared type and uses the same
    // description in its error if the type does not match.
    target.iv_back_particulars = (RelativeLayout) finder.castView(view, R.id.iv_back_particulars, "field 'iv_back_particulars'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cb_all'");
    target.cb_all = (CheckBox) finder.castView(view, R.id.cb_all, "field 'cb_all'");
    view = finder.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select'");
    target.tv_all_select = (TextView) finder.castView(view, R.id.tv_all_select, "field 'tv_all_select'");
    view = finder.findRequiredView(source, R.id.tv_Money_sum, "field 'tv_Money_sum'");
    target.tv_Money_sum = (TextView) finder.castView(view, R.id.tv_Money_sum, "field 'tv_Money_sum'");
    view = finder.findRequiredView(source, R.id.ll_go_pay, "field 'll_go_pay'");
    target.ll_go_pay = (LinearLayout) finder.castView(view, R.id.ll_go_pay, "field 'll_go_pay'");
    view = finder.findRequiredView(source, R.id.tv_jibi2, "field 'tv_jibi2'");
    target.tv_jibi2 = (TextView) finder.castView(view, R.id.tv_jibi2, "field 'tv_jibi2'");
    view = finder.findRequiredView(source, R.id.month_return_recyle, "field 'month_return_recyle'");
    target.month_return_recyle = (RecyclerView) finder.castView(view, R.id.month_return_recyle, "field 'month_return_recyle'");
    view = finder.findRequiredView(source, R.id.tv_jibi, "field 'tv_jibi'");
    target.tv_jibi = (TextView) finder.castView(view, R.id.tv_jibi, "field 'tv_jibi'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.MonthReturnActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; a second call detects this.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity stops holding references to
     * its views.
     */
    protected void unbind(T target) {
      target.iv_back_particulars = null;
      target.cb_all = null;
      target.tv_all_select = null;
      target.tv_Money_sum = null;
      target.ll_go_pay = null;
      target.tv_jibi2 = null;
      target.month_return_recyle = null;
      target.tv_jibi = null;
    }
  }
}
