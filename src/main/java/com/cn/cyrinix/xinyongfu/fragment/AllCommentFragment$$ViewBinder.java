/*
 * Connects four views of an inflated comment layout to the matching fields of AllCommentFragment
 * and clears them later. bind looks up each required id in the source view, casts it to the
 * field's type and stores it, then returns an unbinder that holds the fragment. Calling unbind on
 * that object nulls the same four fields, and it may be called only once.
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

public class AllCommentFragment$$ViewBinder<T extends AllCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports the quoted field name when the id is absent from the source, so a
    // layout lacking any of these ids cannot be bound.
    target.allRecommendRecyle = finder.castView(finder.<View>findRequiredView(source, R.id.all_recommend_recyle, "field 'allRecommendRecyle'"), R.id.all_recommend_recyle, "field 'allRecommendRecyle'");
    target.tvCommentNumber = finder.castView(finder.<View>findRequiredView(source, R.id.tv_commentNumber, "field 'tvCommentNumber'"), R.id.tv_commentNumber, "field 'tvCommentNumber'");
    target.ivXing = finder.castView(finder.<View>findRequiredView(source, R.id.iv_xing, "field 'ivXing'"), R.id.iv_xing, "field 'ivXing'");
    target.refresh = finder.castView(finder.<View>findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AllCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already nulled and throws instead of touching a released
      // fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
