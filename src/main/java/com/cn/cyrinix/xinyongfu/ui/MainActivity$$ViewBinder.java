/*
 * Copies eight tab-bar views from a MainActivity's layout into its fields, and clears them again
 * later. bind looks up each view by id through the Finder, casts it to the field's type and
 * assigns it. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same eight fields and drops the target, so a second call fails.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from createUnbinder so a subclass can supply its own. The description
    // string passed with each id names the field in the error raised when that view is absent or
    // has the wrong type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity so unbind can clear its fields. The reference becomes null after the
   * first unbind, which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run once, so repeating it throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Override point where subclasses can clear extra bindings; it clears the same eight fields
     * that bind sets.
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
