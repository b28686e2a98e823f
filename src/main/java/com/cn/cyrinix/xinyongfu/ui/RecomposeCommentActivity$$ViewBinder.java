/*
 * Attaches the views of the comment-editing screen to fields of a RecomposeCommentActivity and
 * later clears them again. bind looks up each view by its resource id in the source, casts it to
 * the field's type and stores it on the target, then returns an InnerUnbinder holding that same
 * target. Calling unbind on that object nulls every bound field and drops the target reference.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ContainsEmojiEditText;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;

public class RecomposeCommentActivity$$ViewBinder<T extends RecomposeCommentActivity> implements ViewBinder<T> {
  /**
   * Each required view is looked up and then cast, so a layout that lacks one of these ids, or
   * holds a view of a different type, makes binding fail at that field and not later at first use.
   * The description string names the field in that failure message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.ivBackParticulars = (RelativeLayout) finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = (RelativeLayout) finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (ContainsEmojiEditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.iv_addPic, "field 'ivAddPic'");
    target.ivAddPic = (ImageView) finder.castView(view, R.id.iv_addPic, "field 'ivAddPic'");
    view = finder.findRequiredView(source, R.id.ll_evaluatePic, "field 'llEvaluatePic'");
    target.llEvaluatePic = (LinearLayout) finder.castView(view, R.id.ll_evaluatePic, "field 'llEvaluatePic'");
    view = finder.findRequiredView(source, R.id.iv_evaluateXing, "field 'ivEvaluateXing'");
    target.ivEvaluateXing = (RatingBar) finder.castView(view, R.id.iv_evaluateXing, "field 'ivEvaluateXing'");
    view = finder.findRequiredView(source, R.id.bt_commit_comment, "field 'btCommitComment'");
    target.btCommitComment = (Button) finder.castView(view, R.id.bt_commit_comment, "field 'btCommitComment'");
    view = finder.findRequiredView(source, R.id.recyleView, "field 'recyleView'");
    target.recyleView = (RecyclerView) finder.castView(view, R.id.recyleView, "field 'recyleView'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecomposeCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only one unbind is allowed: the target reference is nulled after clearing, so a second call
     * finds null and throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the eight fields that bind assigned, so the activity no longer holds
     * references to its views.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.linearLayout = null;
      target.etComment = null;
      target.ivAddPic = null;
      target.llEvaluatePic = null;
      target.ivEvaluateXing = null;
      target.btCommitComment = null;
      target.recyleView = null;
    }
  }
}
