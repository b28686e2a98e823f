/*
 * Binds four views of APicCommentFragment by resource id and later clears them. bind looks up each
 * required view in source, casts it to the field's type and stores it on the target, returning an
 * InnerUnbinder that keeps the target. Unbinding nulls the four fields and drops the target, so a
 * second unbind throws.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class APicCommentFragment$$ViewBinder<T extends APicCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, naming the quoted field, when the id is absent from the inflated
    // layout.
    target.allRecommendRecyle = finder.castView(finder.findRequiredView(source, R.id.all_recommend_recyle, "field 'allRecommendRecyle'"), R.id.all_recommend_recyle, "field 'allRecommendRecyle'");
    target.tvCommentNumber = finder.castView(finder.findRequiredView(source, R.id.tv_commentNumber, "field 'tvCommentNumber'"), R.id.tv_commentNumber, "field 'tvCommentNumber'");
    target.ivXing = finder.castView(finder.findRequiredView(source, R.id.iv_xing, "field 'ivXing'"), R.id.iv_xing, "field 'ivXing'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends APicCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.allRecommendRecyle = null;
      target.tvCommentNumber = null;
      target.ivXing = null;
      target.refresh = null;
    }
  }
}
