/*
 * Wires MyHomePageActivity's view fields to the views in its layout, attaches its two click
 * handlers, and can later undo that wiring. bind looks up each required view by id and casts it
 * into the matching field of the target. For the back view and the user icon it also records the
 * view in an InnerUnbinder and sets a debouncing click listener that calls back into the activity.
 * The returned InnerUnbinder is meant to be used once: its unbind clears every field, removes both
 * listeners and drops the target.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.view.HeaderZoomScroll;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyHomePageActivity$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui.MyHomePageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the two clickable views can be stored in it as they
    // are found. findRequiredView throws if no view with the id exists, so a layout lacking any of
    // these ids fails during bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
    view = finder.findRequiredView(source, R.id.credit_score, "field 'credit_score'");
    target.credit_score = finder.castView(view, R.id.credit_score, "field 'credit_score'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.view2131230891 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onuserIconClicked'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    unbinder.view2131233097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onuserIconClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.usermobile, "field 'usermobile'");
    target.usermobile = finder.castView(view, R.id.usermobile, "field 'usermobile'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the two views that got listeners, because unbind has to detach those
   * listeners from the views themselves, not through the fields it is nulling.
   */
  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.MyHomePageActivity> implements Unbinder {
    private T target;

    View view2131230891;

    View view2131233097;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.username = null;
      target.idcard = null;
      target.credit_score = null;
      target.location = null;
      target.ivTop = null;
      target.background = null;
      target.name = null;
      view2131230891.setOnClickListener(null);
      target.back = null;
      view2131233097.setOnClickListener(null);
      target.userIcon = null;
      target.usermobile = null;
    }
  }
}
