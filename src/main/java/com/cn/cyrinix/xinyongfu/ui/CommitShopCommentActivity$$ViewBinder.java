/*
 * Attaches the seven view fields of CommitShopCommentActivity to views in the inflated layout and
 * clears them again on unbind. bind looks up each id with findRequiredView, casts the view to the
 * field's declared type with castView, and returns an InnerUnbinder that holds the target. Calling
 * unbind on that object nulls the same seven fields and drops the target, so the pair must be kept
 * in step whenever a bound field is added or removed.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ContainsEmojiEditText;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;

/**
 * Binds each view field of the activity by its R.id id. findRequiredView throws if the layout
 * lacks one of them.
 */
public class CommitShopCommentActivity$$ViewBinder<T extends CommitShopCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned. createUnbinder is protected so a
    // subclass can return its own InnerUnbinder with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivBackParticulars = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'"), R.id.iv_back_particulars, "field 'ivBackParticulars'");
    target.etWriteComment = (ContainsEmojiEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_writeComment, "field 'etWriteComment'"), R.id.et_writeComment, "field 'etWriteComment'");
    target.ivAddPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_addPic, "field 'ivAddPic'"), R.id.iv_addPic, "field 'ivAddPic'");
    target.ivXing = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.iv_xing, "field 'ivXing'"), R.id.iv_xing, "field 'ivXing'");
    target.btCommitComment = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_commit_comment, "field 'btCommitComment'"), R.id.bt_commit_comment, "field 'btCommitComment'");
    target.reEtFather = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_etFather, "field 'reEtFather'"), R.id.re_etFather, "field 'reEtFather'");
    target.recyleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyleView, "field 'recyleView'"), R.id.recyleView, "field 'recyleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommitShopCommentActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Null then marks the bindings as already
     * released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws instead of silently doing nothing, because
      // target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, so the activity does not keep references to
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.ivBackParticulars = null;
      target.etWriteComment = null;
      target.ivAddPic = null;
      target.ivXing = null;
      target.btCommitComment = null;
      target.reEtFather = null;
      target.recyleView = null;
    }
  }
}
