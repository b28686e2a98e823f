/*
 * Binds the views of CardParticulars for ButterKnife. bind looks up eight required views by
 * resource id in the source, casts each to its declared widget type and stores it in the
 * activity's package-visible fields. It then returns an InnerUnbinder that holds the target.
 * Calling unbind on that object nulls the same eight fields and drops the target, so the field
 * lists in bind and unbind have to stay in step.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class CardParticulars$$ViewBinder<T extends CardParticulars> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if all eight lookups
    // succeed; if one throws, the caller never receives it.
    CardParticulars$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, and castView fails when the view is not of the cast type, so each id and cast must
    // match the widget in the layout.
    target.ivBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.linearLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
    target.tvShopName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'"), R.id.tv_shopName, "field 'tvShopName'");
    target.tvCardMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_Message, "field 'tvCardMessage'"), R.id.tv_card_Message, "field 'tvCardMessage'");
    target.tvCardDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_Date, "field 'tvCardDate'"), R.id.tv_card_Date, "field 'tvCardDate'");
    target.tvCardStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_Status, "field 'tvCardStatus'"), R.id.tv_card_Status, "field 'tvCardStatus'");
    target.ivCardReCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_Card_ReCode, "field 'ivCardReCode'"), R.id.iv_Card_ReCode, "field 'ivCardReCode'");
    target.btGoPay = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_goPay, "field 'btGoPay'"), R.id.bt_goPay, "field 'btGoPay'");
    return unbinder;
  }

  /**
   * Protected factory hook, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected CardParticulars$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CardParticulars$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CardParticulars> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the single-use guard always runs; subclasses extend the protected
     * unbind(T) instead.
     */
    @Override public final void unbind() {
      // A null target means unbind has already run, so a second call fails loudly rather than
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear every field that bind assigns, so the activity stops holding the views once it is
     * unbound.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.linearLayout = null;
      target.tvShopName = null;
      target.tvCardMessage = null;
      target.tvCardDate = null;
      target.tvCardStatus = null;
      target.ivCardReCode = null;
      target.btGoPay = null;
    }
  }
}
