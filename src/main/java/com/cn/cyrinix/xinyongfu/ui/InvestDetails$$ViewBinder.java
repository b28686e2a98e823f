/*
 * Binds the views of the InvestDetails screen into that activity's fields, and clears them again
 * later. bind looks up each of the 22 view ids in the source, casts each view to its field's
 * declared type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target, and that unbinder nulls the same 22 fields. bind must run before the activity touches
 * any of these fields, and each unbinder can clear the fields only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

/**
 * T is bounded by InvestDetails so that the binder can assign that class's view fields directly,
 * which requires those fields to be at least package-visible.
 */
public class InvestDetails$$ViewBinder<T extends InvestDetails> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. Each findRequiredView throws if its id is absent
   * from source, quoting the field description in the message. A missing id therefore stops bind
   * partway, and the fields assigned before it keep their views.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, because each view is only needed until it is cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts to the field's declared type, such as RelativeLayout here or ProgressBar
    // for pbProgressbar1, so a layout whose view has a different type fails during binding rather
    // than at first use.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.biao_name, "field 'biaoName'");
    target.biaoName = finder.castView(view, R.id.biao_name, "field 'biaoName'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings'");
    target.tvEarnings = finder.castView(view, R.id.tv_earnings, "field 'tvEarnings'");
    view = finder.findRequiredView(source, R.id.tv_financing, "field 'tvFinancing'");
    target.tvFinancing = finder.castView(view, R.id.tv_financing, "field 'tvFinancing'");
    view = finder.findRequiredView(source, R.id.tv_sumber_day, "field 'tvSumberDay'");
    target.tvSumberDay = finder.castView(view, R.id.tv_sumber_day, "field 'tvSumberDay'");
    view = finder.findRequiredView(source, R.id.JHGFBBHJ, "field 'JHGFBBHJ'");
    target.JHGFBBHJ = finder.castView(view, R.id.JHGFBBHJ, "field 'JHGFBBHJ'");
    view = finder.findRequiredView(source, R.id.touzi_shijian, "field 'touziShijian'");
    target.touziShijian = finder.castView(view, R.id.touzi_shijian, "field 'touziShijian'");
    view = finder.findRequiredView(source, R.id.pb_progressbar1, "field 'pbProgressbar1'");
    target.pbProgressbar1 = finder.castView(view, R.id.pb_progressbar1, "field 'pbProgressbar1'");
    view = finder.findRequiredView(source, R.id.daoqi_shijian, "field 'daoqiShijian'");
    target.daoqiShijian = finder.castView(view, R.id.daoqi_shijian, "field 'daoqiShijian'");
    view = finder.findRequiredView(source, R.id.JIGBH, "field 'JIGBH'");
    target.JIGBH = finder.castView(view, R.id.JIGBH, "field 'JIGBH'");
    view = finder.findRequiredView(source, R.id.usedlimit, "field 'usedlimit'");
    target.usedlimit = finder.castView(view, R.id.usedlimit, "field 'usedlimit'");
    view = finder.findRequiredView(source, R.id.KCLDH, "field 'KCLDH'");
    target.KCLDH = finder.castView(view, R.id.KCLDH, "field 'KCLDH'");
    view = finder.findRequiredView(source, R.id.tv_startings, "field 'tvStartings'");
    target.tvStartings = finder.castView(view, R.id.tv_startings, "field 'tvStartings'");
    view = finder.findRequiredView(source, R.id.LFIFBHDJ, "field 'LFIFBHDJ'");
    target.LFIFBHDJ = finder.castView(view, R.id.LFIFBHDJ, "field 'LFIFBHDJ'");
    view = finder.findRequiredView(source, R.id.dmekfjen, "field 'dmekfjen'");
    target.dmekfjen = finder.castView(view, R.id.dmekfjen, "field 'dmekfjen'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tv_deadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tv_test'");
    target.tv_test = finder.castView(view, R.id.tv_test, "field 'tv_test'");
    view = finder.findRequiredView(source, R.id.tv_test2, "field 'tv_test2'");
    target.tv_test2 = finder.castView(view, R.id.tv_test2, "field 'tv_test2'");
    view = finder.findRequiredView(source, R.id.tv_risk_type, "field 'tv_risk_type'");
    target.tv_risk_type = finder.castView(view, R.id.tv_risk_type, "field 'tv_risk_type'");
    view = finder.findRequiredView(source, R.id.tv_invest_state, "field 'tv_invest_state'");
    target.tv_invest_state = finder.castView(view, R.id.tv_invest_state, "field 'tv_invest_state'");
    // The returned unbinder is the only handle that can undo these assignments.
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder subclass that
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a strong reference to the bound activity until unbind runs, then drops it.
   */
  protected static class InnerUnbinder<T extends InvestDetails> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot guard cannot be bypassed: the first call clears the fields and drops
     * the target, and any later call finds null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is cleared only after the fields are nulled, because unbind(T) needs the
      // target.
      target = null;
    }

    /**
     * Must mirror bind field for field; a field that is bound but not listed here keeps its view
     * after unbinding.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.linearLayout = null;
      target.biaoName = null;
      target.tvState = null;
      target.tvEarnings = null;
      target.tvFinancing = null;
      target.tvSumberDay = null;
      target.JHGFBBHJ = null;
      target.touziShijian = null;
      target.pbProgressbar1 = null;
      target.daoqiShijian = null;
      target.JIGBH = null;
      target.usedlimit = null;
      target.KCLDH = null;
      target.tvStartings = null;
      target.LFIFBHDJ = null;
      target.dmekfjen = null;
      target.tvDeadline = null;
      target.tv_test = null;
      target.tv_test2 = null;
      target.tv_risk_type = null;
      target.tv_invest_state = null;
    }
  }
}
