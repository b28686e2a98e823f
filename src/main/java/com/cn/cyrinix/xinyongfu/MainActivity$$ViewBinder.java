/*
 * Binds the eight bottom-bar views of MainActivity, four ImageView and TextView pairs, from the
 * layout into its package-visible fields, and returns an Unbinder that clears the same fields.
 * bind looks up each view by id through the Finder and casts it. The returned unbinder holds the
 * activity until unbind runs once.
 */
package com.cn.cyrinix.xinyongfu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  @CallSuper
  @UiThread
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the quoted field, when the id is missing, so each field is
    // non-null once bind returns; castView checks that the view matches the field's type.
    target.homeImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.home_image, "field 'homeImage'"), R.id.home_image, "field 'homeImage'");
    target.homeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_text, "field 'homeText'"), R.id.home_text, "field 'homeText'");
    target.userImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_image, "field 'userImage'"), R.id.user_image, "field 'userImage'");
    target.userText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_text, "field 'userText'"), R.id.user_text, "field 'userText'");
    target.moneyImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.money_image, "field 'moneyImage'"), R.id.money_image, "field 'moneyImage'");
    target.moneyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_text, "field 'moneyText'"), R.id.money_text, "field 'moneyText'");
    target.mineImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mine_image, "field 'mineImage'"), R.id.mine_image, "field 'mineImage'");
    target.mineText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mine_text, "field 'mineText'"), R.id.mine_text, "field 'mineText'");
    return unbinder;
  }

  /**
   * Protected, so a binder for a subclass of MainActivity can return an unbinder that also clears
   * that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      T target = this.target;
      // The target is nulled after the first call, so a second unbind throws here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind set, in the same order.
     */
    protected void unbind(T target) {
      target.homeImage = null;
      target.homeText = null;
      target.userImage = null;
      target.userText = null;
      target.moneyImage = null;
      target.moneyText = null;
      target.mineImage = null;
      target.mineText = null;
    }
  }
}
