/*
 * Butter Knife binder for BillDetailsActivity. bind looks up each required view in the given
 * source by resource id, casts it where the field type needs it, and assigns it to the matching
 * package-visible field of the activity. It returns an InnerUnbinder that holds the activity and,
 * on unbind, nulls every field that bind set. Call bind first and unbind at most once, since a
 * second unbind throws.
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

public class BillDetailsActivity$$ViewBinder<T extends BillDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through a protected hook, so a subclass can
    // supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field
    // description is the text that failure reports; the same pattern repeats for every field
    // below.
    view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.ivBackParticulars = finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_jibi, "field 'tvJibi'");
    target.tvJibi = finder.castView(view, R.id.tv_jibi, "field 'tvJibi'");
    // view and view2 are declared as plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.tv_Money_sum, "field 'tvMoneySum'");
    target.tvMoneySum = finder.castView(view, R.id.tv_Money_sum, "field 'tvMoneySum'");
    view = finder.findRequiredView(source, R.id.tv_jibi2, "field 'tvJibi2'");
    target.tvJibi2 = finder.castView(view, R.id.tv_jibi2, "field 'tvJibi2'");
    view = finder.findRequiredView(source, R.id.ll_go_pay, "field 'llGoPay'");
    target.llGoPay = finder.castView(view, R.id.ll_go_pay, "field 'llGoPay'");
    view = finder.findRequiredView(source, R.id.ll_numberSum2, "field 'llNumberSum2'");
    target.llNumberSum2 = finder.castView(view, R.id.ll_numberSum2, "field 'llNumberSum2'");
    view = finder.findRequiredView(source, R.id.lv_bill_details, "field 'lvBillDetails'");
    target.lvBillDetails = finder.castView(view, R.id.lv_bill_details, "field 'lvBillDetails'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    return unbinder;
  }

  /**
   * Subclass hook; the default wraps the target in a fresh InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BillDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the second call finds target already null and throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
       unbind(target);
       this.target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns; a field added to bind but left out here
     * would keep its view reference after unbinding.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.linearLayout = null;
      target.tvJibi = null;
      target.view = null;
      target.tvDate = null;
      target.linearLayout2 = null;
      target.view2 = null;
      target.tvMoneySum = null;
      target.tvJibi2 = null;
      target.llGoPay = null;
      target.llNumberSum2 = null;
      target.lvBillDetails = null;
      target.cbAll = null;
    }
  }
}
