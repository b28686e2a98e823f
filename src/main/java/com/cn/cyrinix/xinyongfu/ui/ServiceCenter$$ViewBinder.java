/*
 * Binds seventeen views of a ServiceCenter screen to its package-private fields, then releases
 * them later. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target. It then returns an InnerUnbinder that holds the same target. Calling
 * unbind on that object nulls every field set here and drops its own reference, so the calls must
 * go bind first, then unbind exactly once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceCenter$$ViewBinder<T extends ServiceCenter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder so a subclass can supply its own
    // type; it captures the target that the lines below fill in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id listed here must exist in it; castView then converts the view to the
    // field's type, here RelativeLayout for ivBack.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view with id linearLayout is cast to the RelativeLayout field, so the cast succeeds only
    // if the layout declares that view with a matching type.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.iv_photo_main, "field 'ivPhotoMain'");
    target.ivPhotoMain = finder.castView(view, R.id.iv_photo_main, "field 'ivPhotoMain'");
    view = finder.findRequiredView(source, R.id.iv_rotate1, "field 'ivRotate1'");
    target.ivRotate1 = finder.castView(view, R.id.iv_rotate1, "field 'ivRotate1'");
    view = finder.findRequiredView(source, R.id.iv_rotate2, "field 'ivRotate2'");
    target.ivRotate2 = finder.castView(view, R.id.iv_rotate2, "field 'ivRotate2'");
    view = finder.findRequiredView(source, R.id.iv_rotate3, "field 'ivRotate3'");
    target.ivRotate3 = finder.castView(view, R.id.iv_rotate3, "field 'ivRotate3'");
    view = finder.findRequiredView(source, R.id.iv_rotate4, "field 'ivRotate4'");
    target.ivRotate4 = finder.castView(view, R.id.iv_rotate4, "field 'ivRotate4'");
    view = finder.findRequiredView(source, R.id.kefu_rexian, "field 'kefuRexian'");
    target.kefuRexian = finder.castView(view, R.id.kefu_rexian, "field 'kefuRexian'");
    view = finder.findRequiredView(source, R.id.guanfang_service, "field 'guanfangService'");
    target.guanfangService = finder.castView(view, R.id.guanfang_service, "field 'guanfangService'");
    view = finder.findRequiredView(source, R.id.guanfang_wangzhan, "field 'guanfangWangzhan'");
    target.guanfangWangzhan = finder.castView(view, R.id.guanfang_wangzhan, "field 'guanfangWangzhan'");
    view = finder.findRequiredView(source, R.id.gongsi_youxiang, "field 'gongsiYouxiang'");
    target.gongsiYouxiang = finder.castView(view, R.id.gongsi_youxiang, "field 'gongsiYouxiang'");
    view = finder.findRequiredView(source, R.id.guanfang_qq, "field 'guanfangQq'");
    target.guanfangQq = finder.castView(view, R.id.guanfang_qq, "field 'guanfangQq'");
    // These five text views are the ones ServiceCenter fills with the values returned by its info
    // request.
    view = finder.findRequiredView(source, R.id.service_mobile, "field 'service_mobile'");
    target.service_mobile = finder.castView(view, R.id.service_mobile, "field 'service_mobile'");
    view = finder.findRequiredView(source, R.id.whect_name, "field 'whect_name'");
    target.whect_name = finder.castView(view, R.id.whect_name, "field 'whect_name'");
    view = finder.findRequiredView(source, R.id.official_website, "field 'official_website'");
    target.official_website = finder.castView(view, R.id.official_website, "field 'official_website'");
    view = finder.findRequiredView(source, R.id.company_mail, "field 'company_mail'");
    target.company_mail = finder.castView(view, R.id.company_mail, "field 'company_mail'");
    view = finder.findRequiredView(source, R.id.tv_QQ, "field 'tv_QQ'");
    target.tv_QQ = finder.castView(view, R.id.tv_QQ, "field 'tv_QQ'");
    return unbinder;
  }

  /**
   * Protected hook for the unbinder that bind hands back; overriding it lets a subclass clear
   * extra fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only between bind and the first unbind; the null reference afterwards marks
   * the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends ServiceCenter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call is rejected with an exception instead of silently doing nothing, because the
      // target reference has already been dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields that bind assigned; a field added to bind but left out here would
     * keep its view referenced after unbind.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.linearLayout = null;
      target.ivPhotoMain = null;
      target.ivRotate1 = null;
      target.ivRotate2 = null;
      target.ivRotate3 = null;
      target.ivRotate4 = null;
      target.kefuRexian = null;
      target.guanfangService = null;
      target.guanfangWangzhan = null;
      target.gongsiYouxiang = null;
      target.guanfangQq = null;
      target.service_mobile = null;
      target.whect_name = null;
      target.official_website = null;
      target.company_mail = null;
      target.tv_QQ = null;
    }
  }
}
